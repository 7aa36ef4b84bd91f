package com.bytedance.sdk.dp;

/** Stand-in for the Pangle content SDK: makes the draw (short video) and drama home widgets. */
public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createDramaHome(DPWidgetDramaHomeParams params);
}
