package com.shuyu.gsyvideoplayer.utils;

/** Stand-in for GSYVideoPlayer's OrientationOption: the sensor angles OrientationUtils turns the screen at. */
public class OrientationOption {
    /**
     * These angles are fixed in this stub, unlike GSYVideoPlayer's OrientationOption, which also
     * has setters for them.
     */
    private int mNormalLandAngleStart = 230;
    private int mNormalLandAngleEnd = 310;
    private int mNormalPortraitAngleStart = 30;
    private int mNormalPortraitAngleEnd = 330;

    public int getNormalLandAngleStart() { return mNormalLandAngleStart; }

    public int getNormalLandAngleEnd() { return mNormalLandAngleEnd; }

    public int getNormalPortraitAngleStart() { return mNormalPortraitAngleStart; }

    public int getNormalPortraitAngleEnd() { return mNormalPortraitAngleEnd; }
}
