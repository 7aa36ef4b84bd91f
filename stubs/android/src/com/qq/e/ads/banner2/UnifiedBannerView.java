package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.comm.util.AdError;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for the GDT banner: loadAD fills this view with the placeholder (with a close button). */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdBox.post(() -> {
            // Only an empty id fails here; the SDK may report no ad for any id.
            if (posId == null || posId.isEmpty()) { listener.onNoAD(AdError.noAd()); return; }
            View box = AdBox.make(getContext(), AdBox.GDT, listener::onADClicked, "关闭", listener::onADClosed);
            AdBox.onShown(box, listener::onADExposure);
            removeAllViews();
            addView(box);
            listener.onADReceive();
        });
    }
}
