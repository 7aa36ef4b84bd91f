package com.baidu.mobads.sdk.api;

import android.view.View;
import java.util.List;

/** Stand-in for the Baidu feed SDK: one loaded feed ad. */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    /** The ad's image; the stand-in's placeholder ads have none. */
    String getImageUrl();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener);

    void setAdPrivacyListener(AdPrivacyListener listener);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int errorCode);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    interface AdPrivacyListener {
        void onADFunctionClick();

        void onADPermissionClose();

        void onADPermissionShow();

        void onADPrivacyClick();
    }
}
