package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for a Kuaishou interstitial: the placeholder over the activity; its skip button skips and closes it. */
public final class KsInterstitialAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClosed();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    /**
     * The config is ignored and no video plays, so onVideoPlayEnd never fires; only skip closes
     * it.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null) return;
        View box = AdBox.make(activity, AdBox.KS, () -> listener.onAdClicked(), "跳过", () -> {
            listener.onSkippedAd();
            listener.onAdClosed();
            listener.onPageDismiss();
        });
        AdBox.onShown(box, () -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
        });
        AdBox.overActivity(activity, box);
    }
}
