/*
 * Wraps the platform SDK's banner, interstitial, native express, rewarded video and splash ads
 * behind one call each, and turns SDK events into AdCallback calls and stage reports. Each show
 * call builds a new SDK object and listener of its own, so no state is shared between calls. The
 * companion holds the single manager and initialises the SDK once for the process. Callers learn
 * the result only through the callback: onSuccess carries the YLH brand string and onFailure
 * carries nothing.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.util.AdError

/**
 * Serves ads from the YLH platform. Each show method reports stage "1" before the request, "2"
 * once an ad is received or shown, "3" on exposure and "4" on click, always with a new
 * PlayerAdLoader.
 */
class YlhAdManager {

    /**
     * The container's context must be an Activity, because the cast on the next lines throws
     * otherwise.
     */
    fun showBanner(adCode: String, container: ViewGroup?, callback: AdCallback, adType: String) {
        // Stage 1 is reported before the request, so it counts every attempt, including ones that
        // end in onNoAD.
        PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "1")
        val banner = UnifiedBannerView(container?.context as Activity, adCode, BannerListener(callback, adCode, adType))
        // The banner is attached to the container before loadAD, so a received ad has a view in
        // place to display in.
        container?.addView(banner)
        banner.loadAD()
    }

    /**
     * Holds the callback and report keys for one banner. Only a missing ad and a received ad reach
     * the callback; exposure and click are only reported, and close and left-app are ignored.
     */
    private class BannerListener(val callback: AdCallback, val adCode: String, val adType: String) : UnifiedBannerADListener {
        override fun onNoAD(error: AdError) {
            callback.onFailure()
        }

        override fun onADReceive() {
            PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "2")
            // Success here means an ad arrived, not that it was seen; exposure follows later as
            // stage 3.
            callback.onSuccess(AdPlatform.YLH.brand)
        }

        override fun onADExposure() {
            PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "3")
        }

        override fun onADClosed() {
        }

        override fun onADClicked() {
            PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "4")
        }

        override fun onADLeftApplication() {
        }

    }
    /**
     * Loads a full-screen interstitial and shows it when it arrives. The callback fails on no ad,
     * on an ad no longer valid or on a failed render, and succeeds when the ad is closed.
     */
    fun showFullScreenInterstitial(adCode: String, activity: Activity?, callback: AdCallback, adType: String) {

        PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "1")
        // This is declared before the listener so the listener can capture it. It is assigned
        // after construction because the constructor needs the listener, and callbacks only arrive
        // after loading starts.
        var interstitialAd: UnifiedInterstitialAD? = null
        val interstitialListener = object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                // The ad is shown only while still valid, and "2" is reported only when it is
                // actually shown; one no longer valid is a failure.
                if (interstitialAd?.isValid == true) {
                    interstitialAd?.showFullScreenAD(activity)
                    PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "2")
                } else callback.onFailure()
            }

            override fun onNoAD(error: AdError?) {
                callback.onFailure()
            }

            override fun onADOpened() {
            }

            override fun onADExposure() {
                PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "3")
            }

            override fun onADClicked() {
                PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "4")
            }

            override fun onADLeftApplication() {
            }

            override fun onADClosed() {
                // Success is reported on close, not on receive, so the caller continues only after
                // the user dismisses the ad.
                callback.onSuccess(AdPlatform.YLH.brand)
            }

            override fun onRenderSuccess() {
            }

            override fun onRenderFail() {
                callback.onFailure()
            }

            override fun onVideoCached() {
            }

        }
        interstitialAd = UnifiedInterstitialAD(activity, adCode, interstitialListener)

        // Full-screen loading pairs with showFullScreenAD in onADReceive.
        interstitialAd.loadFullScreenAD()

    }

    /**
     * Differs from showFullScreenInterstitial in three ways: it calls the plain loadAD, it shows
     * without an isValid check, and it reports stage 2 before showing rather than after. Success
     * still waits for the close.
     */
    fun loadInterstitial(adCode: String, activity: Activity?, callback: AdCallback, adType: String) {
        PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "1")
        var interstitialAd: UnifiedInterstitialAD? = null
        val interstitialListener = object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "2")
                // This shows the ad as a popup as soon as it arrives.
                interstitialAd?.showAsPopupWindow()
            }

            override fun onNoAD(error: AdError?) {
                callback.onFailure()
            }

            override fun onADOpened() {
            }

            override fun onADExposure() {
                PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "3")
            }

            override fun onADClicked() {
                PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "4")
            }

            override fun onADLeftApplication() {
            }

            override fun onADClosed() {
                callback.onSuccess(AdPlatform.YLH.brand)
            }

            override fun onRenderSuccess() {
            }

            override fun onRenderFail() {
                callback.onFailure()
                Log.d("AdDebug", "渲染失败")
            }

            override fun onVideoCached() {
            }

        }
        interstitialAd = UnifiedInterstitialAD(activity, adCode, interstitialListener)
        interstitialAd.loadAD()
    }

    /**
     * 展示信息流
     */
    fun showNativeExpress(adCode: String, container: ViewGroup?, callback: AdCallback, adType: String) {
        PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "1")
        // One ad is requested, so onADLoaded reads only the first element of the list.
        val nativeExpressAD = NativeExpressAD(container?.context as Activity, ADSize(600, 600), adCode, NativeExpressListener(callback, container, adCode, adType))
        nativeExpressAD.loadAD(1)
    }

    /**
     * Keeps the target container so the loaded view can be attached. It reports stage 2 on load, 3
     * on render success and 4 on click, and leaves the exposure, close and left-app events empty.
     */
    private class NativeExpressListener(
        val callback: AdCallback,
        val container: ViewGroup?,
        val adCode: String,
        val adType: String
    ) : NativeExpressAD.NativeExpressADListener {
        override fun onADLoaded(views: MutableList<NativeExpressADView>) {
            Log.d("AD", "信息流加载完成")
            val adView = views[0]
            // The view is rendered and then added. The outcome reaches the callback through
            // onRenderSuccess or onRenderFail.
            adView.render()
            // The view is added next to whatever the container already holds; nothing here removes
            // an earlier ad.
            container?.addView(adView)
            PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "2")
        }

        override fun onRenderFail(view: NativeExpressADView?) {
            callback.onFailure()
        }

        override fun onRenderSuccess(view: NativeExpressADView?) {
            // Exposure "3" is reported here on render, while onADExposure stays empty.
            callback.onSuccess(AdPlatform.YLH.brand)
            PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "3")
        }

        override fun onADExposure(view: NativeExpressADView?) {
        }

        override fun onADClicked(view: NativeExpressADView?) {
            PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "4")
        }

        override fun onADClosed(view: NativeExpressADView?) {
        }

        override fun onADLeftApplication(view: NativeExpressADView?) {
        }

        override fun onNoAD(error: AdError) {
            callback.onFailure()
            Log.d("AD", error.errorCode.toString() + ":" + error.errorMsg)
        }

    }

    /**
     * 展示激励视频广告
     */
    fun showRewardVideo(adCode: String, activity: Activity?, adCallback: AdCallback, adType: String) {
        PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "1")
        // This uses the same capture-then-assign pattern as the interstitial.
        var rewardVideoAD: RewardVideoAD? = null
        // Set by onReward and read by onADClose, both in this call's own listener, so each call
        // keeps its own flag.
        var rewarded = false
        val rewardVideoADListener: RewardVideoADListener = object : RewardVideoADListener {
            override fun onADLoad() {
                if (rewardVideoAD?.isValid == true) {
                    rewardVideoAD?.showAD()
                    PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "2")
                } else adCallback.onFailure()
            }

            override fun onVideoCached() {
            }

            override fun onADShow() {
            }

            override fun onADExpose() {
                PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "3")
            }

            override fun onReward(map: MutableMap<String, Any>?) {
                rewarded = true
            }

            override fun onADClick() {
                PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "4")
            }

            override fun onVideoComplete() {
            }

            override fun onADClose() {
                // Example: a user who watches up to the reward and then closes gets onSuccess; one
                // who closes before the reward gets onFailure.
                if (rewarded) adCallback.onSuccess(AdPlatform.YLH.brand) else adCallback.onFailure()
            }

            override fun onError(error: AdError) {
                adCallback.onFailure()
            }
        }
        rewardVideoAD = RewardVideoAD(activity, adCode, rewardVideoADListener)
        rewardVideoAD.loadAD()
    }

    /**
     * 展示开屏广告
     */
    fun showSplash(adCode: String, container: ViewGroup?, callback: AdCallback, adType: String) {
        PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "1")

        val splashADListener: SplashADListener = SplashListener(callback, adCode, adType)
        val splashAD = SplashAD(container?.context as Activity, adCode, splashADListener)
        // This loads the ad and shows it in the container in one call. Success is reported only
        // when the splash is dismissed.
        splashAD.fetchAndShowIn(container)
    }

    /**
     * Reports stage 2 from onADLoaded, 3 on exposure and 4 on click. Present and tick events are
     * ignored, so no countdown reaches the caller.
     */
    private class SplashListener(private val callback: AdCallback, val adCode: String, val adType: String) : SplashADListener {
        override fun onADDismissed() {
            callback.onSuccess(AdPlatform.YLH.brand)
        }

        override fun onNoAD(error: AdError?) {
            Log.d("Ad", "失败码:${error?.errorCode}" + " 原因:${error?.errorMsg}")
            callback.onFailure()
        }

        override fun onADPresent() {
        }

        override fun onADClicked() {
            PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "4")
        }

        override fun onADTick(millisLeft: Long) {
        }

        override fun onADExposure() {
            PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "3")
        }

        override fun onADLoaded(expireTimestamp: Long) {
            PlayerAdLoader().reportAd(AdPlatform.YLH.brand, adCode, adType, "2")
        }

    }

    /**
     * Holds the one manager for the process, reached as YlhAdManager.instance once init has run.
     */
    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException.
         */
        lateinit var instance: YlhAdManager

        fun init(context: Context): YlhAdManager {
            // The SDK is initialised once. Later calls return the existing instance and ignore the
            // context passed in.
            if (!::instance.isInitialized) {
                // The SDK is initialised before instance is set, so if this call throws, instance
                // stays unset and the next init tries again.
                GDTAdSdk.init(context, "YOUR_GDT_APP_ID")
                instance = YlhAdManager()
            }
            return instance
        }
    }
}
