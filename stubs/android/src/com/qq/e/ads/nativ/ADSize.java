package com.qq.e.ads.nativ;

/** Stand-in for the GDT express ad size. */
public final class ADSize {
    public final int width, height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
