package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for a CSJ rewarded video: the placeholder over the activity; its close ends the video with the reward. */
public final class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null) return;
        // Closing at once grants the reward here, while the real ad grants it only after enough of
        // the video plays.
        View box = AdBox.make(activity, AdBox.CSJ, () -> listener.onAdVideoBarClick(), "关闭", () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        });
        AdBox.onShown(box, () -> listener.onAdShow());
        AdBox.overActivity(activity, box);
    }
}
