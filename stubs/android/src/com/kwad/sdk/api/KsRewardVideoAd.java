package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for a Kuaishou rewarded video: the placeholder over the activity; its close ends the video with the reward. */
public final class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoSkipToEnd(long playDuration);
        void onVideoPlayStart();
        void onRewardVerify();
        void onRewardStepVerify(int taskType, int currentTaskStatus);
        void onExtraRewardVerify(int extraRewardType);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null) return;
        // Closing here ends the video and grants the reward at once; the SDK rewards only after
        // enough playback.
        View box = AdBox.make(activity, AdBox.KS, () -> listener.onAdClicked(), "关闭", () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
        AdBox.onShown(box, () -> listener.onVideoPlayStart());
        AdBox.overActivity(activity, box);
    }
}
