package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for a CSJ splash ad: the placeholder with a skip button, shown in the given container. */
public final class CSJSplashAd {
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener l) {
        listener = l;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) return;
        // Unlike the SDK's splash, there is no countdown: it closes only through the skip button.
        View box = AdBox.make(container.getContext(), AdBox.CSJ, () -> listener.onSplashAdClick(this),
            "跳过", () -> listener.onSplashAdClose(this, 1));
        AdBox.onShown(box, () -> listener.onSplashAdShow(this));
        container.addView(box);
    }
}
