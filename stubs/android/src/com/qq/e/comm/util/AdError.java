package com.qq.e.comm.util;

/** Stand-in for the GDT SDK load error. */
public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }

    /** The stand-ins' answer to an empty position id. */
    public static AdError noAd() {
        return new AdError(5004, "no ad for empty position id");
    }
}
