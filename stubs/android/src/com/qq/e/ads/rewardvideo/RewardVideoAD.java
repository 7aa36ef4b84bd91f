package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.qq.e.comm.util.AdError;
import com.vv.jingcai.stubads.AdBox;
import java.util.HashMap;

/** Stand-in for the GDT rewarded video: the placeholder over the activity; its close ends the video with the reward. */
public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean valid;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdBox.post(() -> {
            if (posId == null || posId.isEmpty()) { listener.onError(AdError.noAd()); return; }
            valid = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return valid;
    }

    public void showAD() {
        if (!(context instanceof Activity)) return;
        valid = false;
        // Closing grants the reward at once; GDT rewards only after the video is watched long
        // enough.
        View box = AdBox.make(context, AdBox.GDT, listener::onADClick, "关闭", () -> {
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
        AdBox.onShown(box, listener::onADExpose);
        AdBox.overActivity((Activity) context, box);
        listener.onADShow();
    }
}
