package com.bytedance.sdk.dp;

import android.content.Context;

/**
 * Stand-in for the Pangle content SDK: init succeeds and starts it; its factory gives widgets
 * whose fragment shows a placeholder page. The factory is refused until the SDK was started.
 */
public final class DPSdk {
    private static boolean started;

    private DPSdk() {
    }

    public static void init(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        if (!started) throw new IllegalStateException("DPSdk is not started");
        return new IDPWidgetFactory() {
            @Override
            public IDPWidget createDraw(DPWidgetDrawParams params) {
                // The params are ignored here, unlike the real factory, which applies them to the
                // widget.
                return () -> PlaceholderPageFragment.newInstance("短视频");
            }

            @Override
            public IDPWidget createDramaHome(DPWidgetDramaHomeParams params) {
                return () -> PlaceholderPageFragment.newInstance("短剧");
            }
        };
    }
}
