package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for a Kuaishou splash ad: getView gives the placeholder with a skip button. */
public final class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int code, String msg);
        void onAdShowEnd();
        void onAdShowStart();
        void onSkippedAd();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogCancel();
    }

    /**
     * No timer here, so onAdShowEnd never fires, unlike the SDK's counting splash.
     */
    public View getView(Context context, SplashScreenAdInteractionListener l) {
        View box = AdBox.make(context, AdBox.KS, l::onAdClicked, "跳过", l::onSkippedAd);
        AdBox.onShown(box, l::onAdShowStart);
        return box;
    }
}
