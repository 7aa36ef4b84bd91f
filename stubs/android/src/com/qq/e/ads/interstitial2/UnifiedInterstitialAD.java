package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import com.qq.e.comm.util.AdError;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for the GDT interstitial (popup or full screen): the placeholder over the activity, with a close button. */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdBox.post(() -> {
            if (posId == null || posId.isEmpty()) { listener.onNoAD(AdError.noAd()); return; }
            valid = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Shows the same full-screen placeholder; GDT shows this kind as a smaller popup window.
     */
    public void showAsPopupWindow() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity on) {
        if (on == null) return;
        valid = false;
        View box = AdBox.make(on, AdBox.GDT, listener::onADClicked, "关闭", listener::onADClosed);
        AdBox.onShown(box, listener::onADExposure);
        AdBox.overActivity(on, box);
        listener.onADOpened();
    }
}
