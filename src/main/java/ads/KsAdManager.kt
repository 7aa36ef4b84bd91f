/*
 * Wraps the KsAdSDK to load and show six ad formats (banner, feed, full-screen video,
 * interstitial, rewarded video and splash) and turn SDK events into AdCallback results. Each load
 * method sends a request report through PlayerAdLoader.reportAd, builds a KsScene from the numeric
 * slot code and registers SDK listeners. Those listeners report show and click events and,
 * depending on the format, call onSuccess or onFailure. The companion object's initialize must run
 * first: it starts the SDK once and creates the single shared instance that callers reach through
 * instance.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInitCallback
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.KsVideoPlayConfig
import com.kwad.sdk.api.SdkConfig
import com.kwad.sdk.api.model.SplashAdExtraData
import com.tencent.mmkv.MMKV

class KsAdManager {

    /**
     * Banner requests go through the SDK's config-feed loader. The ad counts as successful only
     * after it has been rendered and added to bannerContainer, not as soon as it loads.
     */
    fun loadBannerAd(code: String, bannerContainer: ViewGroup?, callback: AdCallback, adType: String) {
        Log.d("mms", "走了banner")
        PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "1")
        // code must parse as a Long; a non-numeric slot code throws NumberFormatException before
        // any SDK call, but after the "1" report has already been sent.
        val builder = KsScene.Builder(code.toLong())
        // bannerContainer must be non-null, or the !! throws. Its current width sizes the
        // requested ad, so a container that has not been measured yet passes 0. adNum(1) asks for
        // a single ad, which is why only ads[0] is used below.
        val scene = builder.width(bannerContainer!!.width).adNum(1).build()
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, object : KsLoadManager.FeedAdListener {
            override fun onError(errorCode: Int, errorMsg: String) {
                callback.onFailure()
                Log.d("mms", "Bannder广告:{$errorCode,$errorMsg}")
            }

            override fun onFeedAdLoad(ads: MutableList<KsFeedAd>?) {
                Log.d("mms", "onFeedAdLoad")
                // On a null or empty list neither onSuccess nor onFailure is called, so the caller
                // gets no result for this request.
                if (ads != null && ads.isNotEmpty()) {
                    ads[0].setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                        override fun onAdClicked() {//广告点击
                            // Across this class reportAd is sent with "1" before each request, "3"
                            // on show or play start, "4" on click, and "2" for interstitial
                            // onAdShow and splash onAdShowStart.
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "4")
                        }

                        override fun onAdShow() {//广告展示
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "3")
                            Log.d("mms", "Bannder广告通")
                        }

                        override fun onDislikeClicked() { //广告不喜欢

                        }

                        override fun onDownloadTipsDialogDismiss() {
                            // 下载弹窗消失
                        }

                        override fun onDownloadTipsDialogShow() {
                            // 下载弹窗展示
                        }
                    })
                    ads[0].setVideoPlayConfig(KsAdVideoPlayConfig.Builder().dataFlowAutoStart(false).videoAutoPlayType(
                        1).build())
                    // render is asynchronous. The caller's result is decided here, after the
                    // listener and play config above have been attached to the same ad object.
                    ads[0].render(object : KsFeedAd.AdRenderListener {
                        override fun onAdRenderSuccess(view: View?) {
                            // The view is appended without clearing the container, so repeated
                            // successful loads stack views in bannerContainer.
                            bannerContainer.addView(view)
                            callback.onSuccess(AdPlatform.KS.brand)
                        }

                        override fun onAdRenderFailed(errorCode: Int, errorMsg: String?) {
                            callback.onFailure()
                        }

                    })
                }
            }

        });
    }

    /*全屏视频广告*/
    fun loadFullScreenAd(code: String, activity: Activity?, callback: AdCallback, adType: String) {
        // This report is sent before the scene is built, so it goes out even if code.toLong() then
        // throws.
        PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "1")
        val build = KsScene.Builder(code.toLong()).build()
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(build, object : KsLoadManager.FullScreenVideoAdListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                callback.onFailure()
                Log.d("mms", "全屏广告:{$errorCode,$errorMsg}")
            }

            // Left empty because the ad is handled in onFullScreenVideoResult. Handling it in both
            // callbacks would show the ad twice.
            override fun onFullScreenVideoAdLoad(ads: MutableList<KsFullScreenVideoAd>?) {

            }

            // The first ad is shown as soon as the result arrives. The callback's result then
            // depends on playback: success is reported when the page is dismissed, whether the
            // video was watched or skipped.
            override fun onFullScreenVideoResult(ads: MutableList<KsFullScreenVideoAd>?) {
                if (ads == null || ads.isEmpty()) {
                    callback.onFailure()
                } else {
                    ads[0].setFullScreenVideoAdInteractionListener(object : KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdClicked() {
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "4")
                        }

                        override fun onPageDismiss() {
                            callback.onSuccess(AdPlatform.KS.brand)
                        }

                        override fun onSkippedVideo() {
                        }


                        override fun onVideoPlayEnd() {
                            // 视频播放完成回调
                        }

                        // A play error reports failure. If the page is dismissed afterwards,
                        // onPageDismiss will also report success.
                        override fun onVideoPlayError(errorCode: Int, extra: Int) {
                            //错误回调
                            callback.onFailure()
                        }

                        override fun onVideoPlayStart() {//广告展示回调
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "3")
                            Log.d("mms", "全屏广告通")
                        }
                    })
                    val ksVideoPlayConfig = KsVideoPlayConfig.Builder().build()

                    // activity is passed through unchecked; a null activity reaches the SDK
                    // unchanged.
                    ads[0].showFullScreenVideoAd(activity, ksVideoPlayConfig) //广告展示
                }
            }
        })
    }

    /*插屏广告*/
    fun loadInterstitialAd(code: String, activity: Activity?, callback: AdCallback, adType: String) {
        Log.d("mms", "走了插屏")
        PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "1")
        val build = KsScene.Builder(code.toLong()).build()
        KsAdSDK.getLoadManager().loadInterstitialAd(build, object : KsLoadManager.InterstitialAdListener {
            // Inside this method the parameter code is the SDK error code and shadows the slot
            // code. The listener methods further down are outside this scope, so they still report
            // the outer slot code.
            override fun onError(code: Int, msg: String?) {
                callback.onFailure()
                Log.d("mms", "插屏广告:{$code,$msg}")
            }

            // The first ad is shown straight away. Success is reported only from onSkippedAd;
            // onAdClosed, onPageDismiss and onVideoPlayEnd do nothing. An interstitial that is
            // closed without a skip therefore produces no callback.
            override fun onInterstitialAdLoad(ads: MutableList<KsInterstitialAd>?) {
                if (ads != null && ads.size > 0) {
                    val ksInterstitialAd = ads[0]
                    // This local build is the play config and shadows the outer scene variable of
                    // the same name.
                    val build = KsVideoPlayConfig.Builder().build()
                    ksInterstitialAd.setAdInteractionListener(object : KsInterstitialAd.AdInteractionListener {
                        override fun onAdClicked() {
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "4")
                        }

                        // An interstitial sends "2" when it is shown, and "3" separately when its
                        // video starts.
                        override fun onAdShow() {
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "2")
                            Log.d("mms", "插屏广告通")
                        }

                        override fun onAdClosed() {
                        }

                        override fun onPageDismiss() {

                        }

                        override fun onSkippedAd() {
                            callback.onSuccess(AdPlatform.KS.brand)
                        }

                        override fun onVideoPlayEnd() {
                        }

                        override fun onVideoPlayError(errorCode: Int, extra: Int) {
                            callback.onFailure()
                        }

                        override fun onVideoPlayStart() {
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "3")
                        }
                    })
                    ksInterstitialAd.showInterstitialAd(activity, build)
                }
            }

            // The number of ads returned is ignored; onInterstitialAdLoad alone decides whether
            // anything is shown.
            override fun onRequestResult(adNumber: Int) {
            }

        })
    }

    /*信息流广告*/
    fun loadFeedAd(code: String, adContainer: ViewGroup?, callback: AdCallback, adType: String) {
        // Same flow as loadBannerAd: adContainer must be non-null and measured, only ads[0] is
        // rendered, and an empty result gives no callback.
        PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "1")
        val builder = KsScene.Builder(code.toLong())
        val scene = builder.width(adContainer!!.width).adNum(1).build()
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, object : KsLoadManager.FeedAdListener {
            override fun onError(errorCode: Int, errorMsg: String) {
                callback.onFailure()
                // The log text is the same as in the banner path, so a feed error cannot be told
                // apart from a banner error in the log.
                Log.d("mms", "Bannder广告:{$errorCode,$errorMsg}")
            }

            override fun onFeedAdLoad(ads: MutableList<KsFeedAd>?) {
                Log.d("mms", "onFeedAdLoad")
                if (ads != null && ads.isNotEmpty()) {
                    ads[0].setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
                        override fun onAdClicked() {
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "4")
                        }

                        override fun onAdShow() {//广告显示回调
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "3")
                            Log.d("mms", "Bannder广告通")
                        }

                        override fun onDislikeClicked() {//不喜欢
                        }

                        override fun onDownloadTipsDialogDismiss() {
                            // 下载弹窗消失
                        }

                        override fun onDownloadTipsDialogShow() {
                            // 下载弹窗展示
                        }
                    })
                    ads[0].setVideoPlayConfig(KsAdVideoPlayConfig.Builder().dataFlowAutoStart(false).videoAutoPlayType(
                        1).build())
                    ads[0].render(object : KsFeedAd.AdRenderListener {
                        override fun onAdRenderSuccess(view: View?) {
                            // Added without removing earlier children, so several loads into the
                            // same container accumulate views.
                            adContainer.addView(view)
                            callback.onSuccess(AdPlatform.KS.brand)
                        }

                        override fun onAdRenderFailed(errorCode: Int, errorMsg: String?) {
                            callback.onFailure()
                        }

                    })
                }
            }

        })
    }

    /*激励视频*/
    fun loadRewardAd(code: String, activity: Activity?, callback: AdCallback, adType: String) {
        // Success depends on onRewardVerify having fired first. Failure comes from a load error, a
        // play error, or dismissal before verification.
        Log.d("mms", "走了激励广告")
        PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "1")
        val build = KsScene.Builder(code.toLong()).build()
        KsAdSDK.getLoadManager().loadRewardVideoAd(build, object : KsLoadManager.RewardVideoAdListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                callback.onFailure()
            }

            override fun onRewardVideoAdLoad(ads: MutableList<KsRewardVideoAd>?) {
                if (ads != null && ads.size > 0) {
                    val ksRewardVideoAd = ads[0]
                    // Set by onRewardVerify; success is reported only once the reward is granted.
                    var rewarded = false
                    ksRewardVideoAd.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdClicked() {
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "4")
                        }

                        // Extra-reward and step-verification events are ignored; only
                        // onRewardVerify sets rewarded.
                        override fun onExtraRewardVerify(extraRewardType: Int) {

                        }

                        // Success is reported both on close and on skip-to-end; a close
                        // without the reward is a failure.
                        override fun onPageDismiss() {
                            if (rewarded) callback.onSuccess(AdPlatform.KS.brand) else callback.onFailure()
                        }

                        override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {

                        }

                        // rewarded lives in the onRewardVideoAdLoad closure, so each loaded ad
                        // tracks its own flag, shared by all of that ad's listener methods.
                        override fun onRewardVerify() {
                            rewarded = true
                        }


                        override fun onVideoPlayEnd() {

                        }

                        // Reports failure at once. A later dismiss with rewarded still false
                        // reports failure again.
                        override fun onVideoPlayError(errorCode: Int, extra: Int) {
                            callback.onFailure()
                        }

                        override fun onVideoPlayStart() {
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "3")
                            Log.d("mms", "激励流广告通")
                        }

                        // A skip before verification reports nothing here; the result is left to
                        // onPageDismiss.
                        override fun onVideoSkipToEnd(playDuration: Long) {
                            if (rewarded) callback.onSuccess(AdPlatform.KS.brand)
                        }
                    })
                    // showLandscape(false) asks for portrait presentation of the reward video.
                    val ksVideoPlayConfig = KsVideoPlayConfig.Builder().showLandscape(false).build()
                    ksRewardVideoAd.showRewardVideoAd(activity, ksVideoPlayConfig)
                }
            }

            // Left empty so that the ad is shown only once, from onRewardVideoAdLoad.
            override fun onRewardVideoResult(ads: MutableList<KsRewardVideoAd>?) {

            }

        });
    }

    /*开屏广告*/
    fun loadSplashAd(code: String, container: ViewGroup?, callback: AdCallback, adType: String) {
        // The extra data is attached to the scene below, so the shake setting applies to this
        // splash request only.
        val ksSplashScreenExtraData = SplashAdExtraData()
        ksSplashScreenExtraData.setDisableShakeStatus(true)
        Log.d("mms", "显示开屏广告")
        val build = KsScene.Builder(code.toLong()).setSplashExtraData(ksSplashScreenExtraData).build() // 注意：设置开屏的媒体扩展信息
        PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "1")
        // If getLoadManager() returns null, no request is made and no callback fires, although the
        // "1" report has already been sent.
        KsAdSDK.getLoadManager()?.let {
            it.loadSplashScreenAd(build, object : KsLoadManager.SplashScreenAdListener {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    callback.onFailure()
                    Log.d("mms", "开屏广告失败")
                }

                override fun onRequestResult(adNumber: Int) {
                    Log.d("mms", "开屏广告广告填充")
                }

                // The SDK returns a single ad, not a list. A null ad gives a null view, and
                // nothing is added except after the container has been cleared.
                override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
                    Log.d("mms", "开屏广告通")
                    // With a null container the SDK receives a null context, and the later
                    // container calls become no-ops.
                    val view = ad?.getView(container?.context, object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                        override fun onAdClicked() {
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "4")
                        }

                        override fun onAdShowEnd() {
                            // The "3" report is sent when the splash finishes showing;
                            // onAdShowStart sends "2".
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "3")
                        }

                        override fun onAdShowError(errorCode: Int, errorMsg: String?) {
                            callback.onFailure()
                        }

                        override fun onAdShowStart() {//开屏开始
                            PlayerAdLoader().reportAd(AdPlatform.KS.brand, code, adType, "2")
                        }

                        override fun onDownloadTipsDialogCancel() {

                        }

                        override fun onDownloadTipsDialogDismiss() {

                        }

                        override fun onDownloadTipsDialogShow() {

                        }

                        // Success is reported only on skip. onAdShowEnd reports but does not call
                        // the callback, so a splash that runs to its end without a skip gives the
                        // caller no result.
                        override fun onSkippedAd() {//跳过广告
                            callback.onSuccess(AdPlatform.KS.brand)
                        }

                    })
                    // Clearing first keeps exactly one child in the container: the splash view,
                    // sized to fill it.
                    container?.removeAllViews()
                    view?.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                    container?.addView(view)
                }

            })
        }

    }

    /**
     * Holds the process-wide instance. The load methods do not check it, so callers are expected
     * to call initialize before loading.
     */
    companion object {

        /**
         * Set only inside initialize and stays null until then; the private setter stops callers
         * from replacing it.
         */
        var instance: KsAdManager? = null
            private set

        /**
         * Only the first call initialises the SDK. Later calls return the existing instance
         * without re-initialising, even if they pass a different context.
         */
        fun initialize(context: Context): KsAdManager {
            if (null == instance) {
                val initSuccess = KsAdSDK.init(context, SdkConfig.Builder().setInitCallback(object : KsInitCallback {
                    override fun onSuccess() {
                        Log.d("mms", "快手广告初始化成功回调")
                    }

                    override fun onFail(code: Int, msg: String?) {
                        Log.d("mms", "快手广告初始化失败回调:{$code,$msg}")
                    }
                }).customController(object : KsCustomController() {
                    // The value is read from MMKV on every call, under "key_app_oaid". When the
                    // key is missing, the empty default is returned and logged.
                    override fun getOaid(): String {
                        // 每次调用时从 MMKV 读取 oaid
                        val oaid: String = MMKV.defaultMMKV().getString("key_app_oaid", "")!!
                        if (oaid.isEmpty()) {
                            Log.d("mms", "oaid为null了呀")
                        }
                        return oaid
                    }

                    // Returning false reports to the SDK that this controller does not allow the
                    // device identifier to be used, even though getOaid supplies a value.
                    override fun canUseOaid(): Boolean {
                        return false
                    }
                }).appName(context.packageName).appId("YOUR_KS_APP_ID")
                    .debug(false).build())

                // initSuccess only reflects the synchronous return of init. The asynchronous
                // outcome arrives through the KsInitCallback above, and both are only logged.
                if (initSuccess) {
                    Log.d("mms", "快手SDK初始化成功")
                } else {
                    Log.d("mms", "快手SDK初始化失败")
                }
                // The instance is created even when init returns false, so later load calls still
                // run against an SDK that may not have started.
                instance = KsAdManager()
            }
            return instance!!
        }
    }

}
