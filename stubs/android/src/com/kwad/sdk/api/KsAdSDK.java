package com.kwad.sdk.api;

import android.content.Context;
import com.vv.jingcai.stubads.AdBox;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK entry: init always succeeds (its callback on the main thread);
 * the loader answers every load on the main thread with one placeholder ad, or with an error for
 * position id 0.
 */
public final class KsAdSDK {
    private static KsLoadManager loadManager;
    static Context appContext;

    /**
     * Always true here, with a success callback; the real init can fail and report it.
     */
    public static boolean init(Context context, SdkConfig config) {
        appContext = context.getApplicationContext();
        loadManager = new Loader();
        if (config.initCallback != null) AdBox.post(config.initCallback::onSuccess);
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    private static final class Loader implements KsLoadManager {
        private static final int NO_AD = 40003;

        private static void answer(KsScene scene, ErrorSink onError, Runnable onAd) {
            AdBox.post(() -> {
                if (scene.posId == 0) onError.onError(NO_AD, "no ad for position 0");
                else onAd.run();
            });
        }

        private interface ErrorSink { void onError(int code, String msg); }

        @Override public void loadConfigFeedAd(KsScene s, FeedAdListener l) {
            answer(s, l::onError, () -> l.onFeedAdLoad(Collections.singletonList(new KsFeedAd(appContext))));
        }

        @Override public void loadFullScreenVideoAd(KsScene s, FullScreenVideoAdListener l) {
            answer(s, l::onError, () -> {
                List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
                l.onFullScreenVideoResult(ads);
                l.onFullScreenVideoAdLoad(ads);
            });
        }

        @Override public void loadInterstitialAd(KsScene s, InterstitialAdListener l) {
            answer(s, l::onError, () -> {
                l.onRequestResult(1);
                l.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            });
        }

        @Override public void loadRewardVideoAd(KsScene s, RewardVideoAdListener l) {
            answer(s, l::onError, () -> {
                List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
                l.onRewardVideoResult(ads);
                l.onRewardVideoAdLoad(ads);
            });
        }

        @Override public void loadSplashScreenAd(KsScene s, SplashScreenAdListener l) {
            answer(s, l::onError, () -> {
                l.onRequestResult(1);
                l.onSplashScreenAdLoad(new KsSplashScreenAd());
            });
        }
    }
}
