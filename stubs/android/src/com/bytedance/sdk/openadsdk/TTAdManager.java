package com.bytedance.sdk.openadsdk;

import android.content.Context;
import com.vv.jingcai.stubads.AdBox;
import java.util.Collections;

/**
 * Stand-in for the CSJ SDK ad manager: its loader answers every load on the main thread with one
 * placeholder ad, or with a load error for an empty code id.
 */
public final class TTAdManager {
    static final int NO_AD = 20001;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
                // Always one ad here, since the slot drops the ad count; the real loader honours
                // the requested count.
                AdBox.post(() -> {
                    if (empty(slot)) l.onError(NO_AD, "no ad for empty code");
                    else l.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
                });
            }

            @Override public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener l) {
                loadBannerExpressAd(slot, l);
            }

            @Override public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeout) {
                AdBox.post(() -> {
                    if (empty(slot)) {
                        l.onSplashLoadFail(new CSJAdError(NO_AD, "no ad for empty code"));
                    } else {
                        l.onSplashLoadSuccess();
                        l.onSplashRenderSuccess(new CSJSplashAd());
                    }
                });
            }

            @Override public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
                AdBox.post(() -> {
                    if (empty(slot)) { l.onError(NO_AD, "no ad for empty code"); return; }
                    TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                    l.onFullScreenVideoAdLoad(ad);
                    l.onFullScreenVideoCached();
                    l.onFullScreenVideoCached(ad);
                });
            }

            @Override public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
                AdBox.post(() -> {
                    if (empty(slot)) { l.onError(NO_AD, "no ad for empty code"); return; }
                    TTRewardVideoAd ad = new TTRewardVideoAd();
                    l.onRewardVideoAdLoad(ad);
                    l.onRewardVideoCached();
                    l.onRewardVideoCached(ad);
                });
            }
        };
    }

    private static boolean empty(AdSlot slot) {
        return slot.codeId == null || slot.codeId.isEmpty();
    }
}
