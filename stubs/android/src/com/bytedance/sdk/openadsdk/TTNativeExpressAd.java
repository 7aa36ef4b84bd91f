package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for a CSJ express (banner/feed) ad: render() gives the placeholder view; shown once on screen. */
public final class TTNativeExpressAd {
    private final Context context;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    public void render() {
        AdBox.post(() -> {
            View[] box = new View[1];
            box[0] = AdBox.make(context, AdBox.CSJ, () -> listener.onAdClicked(box[0], 1), null, null);
            AdBox.onShown(box[0], () -> listener.onAdShow(box[0], 1));
            // The fixed sizes -1 and -2 are passed here, where the SDK reports the size the ad
            // rendered at.
            listener.onRenderSuccess(box[0], -1, -2);
        });
    }
}
