/*
 * Nothing is fetched here: the placeholder loads at once with an expiry fixed at 30 minutes, while
 * the real SplashAD loads an ad over the network before any callback.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import com.qq.e.comm.util.AdError;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for the GDT splash: fetchAndShowIn puts the placeholder with a skip button in the container. */
public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdBox.post(() -> {
            if (posId == null || posId.isEmpty() || container == null) { listener.onNoAD(AdError.noAd()); return; }
            listener.onADLoaded(SystemClock.elapsedRealtime() + 1800_000);
            View box = AdBox.make(container.getContext(), AdBox.GDT, listener::onADClicked, "跳过", listener::onADDismissed);
            AdBox.onShown(box, listener::onADExposure);
            container.addView(box);
            listener.onADPresent();
        });
    }
}
