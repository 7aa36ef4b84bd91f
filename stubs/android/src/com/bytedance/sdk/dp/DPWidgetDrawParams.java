package com.bytedance.sdk.dp;

/** Stand-in for the Pangle content SDK: options of the draw widget. */
public class DPWidgetDrawParams {
    public boolean mIsHideClose;
    public int mTitleTopMargin;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }
}
