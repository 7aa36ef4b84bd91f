package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for a Kuaishou full-screen video: the placeholder over the activity, with a skip button. */
public final class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        listener = l;
    }

    /**
     * The config is ignored and no video plays, so onVideoPlayEnd never fires; only the skip
     * button closes it.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null) return;
        View box = AdBox.make(activity, AdBox.KS, () -> listener.onAdClicked(), "跳过", () -> {
            listener.onSkippedVideo();
            listener.onPageDismiss();
        });
        AdBox.onShown(box, () -> listener.onVideoPlayStart());
        AdBox.overActivity(activity, box);
    }
}
