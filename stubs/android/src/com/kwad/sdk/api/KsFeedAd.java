package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for a Kuaishou feed ad: render() gives the placeholder view (its close is the dislike button). */
public final class KsFeedAd {
    private final Context context;
    private AdInteractionListener listener;

    KsFeedAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }

    public interface AdRenderListener {
        void onAdRenderSuccess(View view);
        void onAdRenderFailed(int code, String msg);
    }

    public void setAdInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    /**
     * The config is ignored here; the Kuaishou SDK applies it to the feed's video.
     */
    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {}

    public void render(AdRenderListener l) {
        AdBox.post(() -> {
            View box = AdBox.make(context, AdBox.KS, () -> listener.onAdClicked(), "关闭",
                () -> listener.onDislikeClicked());
            AdBox.onShown(box, () -> listener.onAdShow());
            l.onAdRenderSuccess(box);
        });
    }
}
