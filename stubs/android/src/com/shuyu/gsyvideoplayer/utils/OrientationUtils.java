package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity to landscape and back, on a
 * click or, while enabled, when the device is turned past the option's angles.
 */
public class OrientationUtils {
    private final Activity mActivity;
    private final OrientationOption mOption;
    private final OrientationEventListener mListener;
    private boolean mEnable = true;
    /** 0 portrait, 1 landscape. */
    private int mIsLand = 0;

    /**
     * The player argument is ignored in this stub, unlike the real class, which reads it when it
     * turns the screen.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player, OrientationOption option) {
        mActivity = activity;
        mOption = option != null ? option : new OrientationOption();
        mListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!mEnable || rotation < 0) {
                    return;
                }
                // Only one landscape range is handled, so mIsLand is only ever 0 or 1; the real
                // class also turns to reverse landscape and uses 2 for it.
                if (rotation >= mOption.getNormalLandAngleStart() && rotation <= mOption.getNormalLandAngleEnd()) {
                    if (mIsLand == 0) {
                        resolveByClick();
                    }
                } else if (rotation <= mOption.getNormalPortraitAngleStart() || rotation >= mOption.getNormalPortraitAngleEnd()) {
                    backToProtVideo();
                }
            }
        };
        mListener.enable();
    }

    /** Switches between portrait and landscape. */
    public void resolveByClick() {
        if (mIsLand == 0) {
            mIsLand = 1;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mIsLand = 0;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Goes back to portrait; returns a delay in ms the caller may wait for the turn (0 if already portrait). */
    public int backToProtVideo() {
        if (mIsLand > 0) {
            mIsLand = 0;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 300;
        }
        return 0;
    }

    public int getIsLand() { return mIsLand; }

    public void setEnable(boolean enable) { mEnable = enable; }

    public boolean isEnable() { return mEnable; }

    public void releaseListener() { mListener.disable(); }
}
