package com.bytedance.sdk.dp;

/** Stand-in for the Pangle content SDK: options of the drama home widget. */
public class DPWidgetDramaHomeParams {
    public boolean mShowPageTitle;
    public int mTopOffset;

    public static DPWidgetDramaHomeParams obtain() {
        return new DPWidgetDramaHomeParams();
    }
}
