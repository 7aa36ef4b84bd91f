package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for a CSJ full-screen video ad: the placeholder over the activity, with a skip button. */
public final class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        listener = l;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (activity == null) return;
        // No video plays here, so onVideoComplete is never called; the SDK calls it when its video
        // ends.
        View box = AdBox.make(activity, AdBox.CSJ, () -> listener.onAdVideoBarClick(), "跳过", () -> {
            listener.onSkippedVideo();
            listener.onAdClose();
        });
        AdBox.onShown(box, () -> listener.onAdShow());
        AdBox.overActivity(activity, box);
    }
}
