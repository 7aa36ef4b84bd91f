package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu feed SDK's loader: a feed load answers on the main thread with a batch of
 * placeholder ads (their views show the word 广告), or, after {@link #setNoFill(boolean)}, with
 * "no ad". It fetches nothing.
 */
public class BaiduNativeManager {
    public static final int BATCH = 3;
    private static boolean noFill;
    private static int served;

    private final String placeId;

    public BaiduNativeManager(Context context, String placeId, boolean isCacheVideo) {
        this.placeId = placeId;
    }

    /** Makes the following loads find no ad (a stand-in switch for tests). */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    /**
     * Empty in this stub, while the real manager applies this Wi-Fi caching choice; setAppSid
     * below is likewise a no-op.
     */
    public void setCacheVideoOnlyWifi(boolean onlyWifi) {
    }

    public void setAppSid(String appSid) {
    }

    /**
     * The parameters, including the requested size, are never read in this stub, unlike the real
     * loader, which sends them with its request.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill || placeId == null || placeId.isEmpty()) {
                listener.onNoAd(-1, "no fill");
                return;
            }
            List<NativeResponse> ads = new ArrayList<>();
            for (int i = 0; i < BATCH; i++) {
                ads.add(new PlaceholderResponse(++served));
            }
            listener.onNativeLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNoAd(int code, String msg);

        void onNativeFail(int code, String msg);

        void onVideoDownloadFailed();

        void onLpClosed();

        void onVideoDownloadSuccess();
    }

    static class PlaceholderResponse implements NativeResponse {
        private final int number;
        AdInteractionListener interactionListener;

        PlaceholderResponse(int number) {
            this.number = number;
        }

        @Override
        public String getTitle() {
            return "广告 " + number;
        }

        @Override
        public String getDesc() {
            return "占位广告";
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                AdInteractionListener listener) {
            interactionListener = listener;
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }

        @Override
        public void setAdPrivacyListener(AdPrivacyListener listener) {
        }
    }
}
