/*
 * Wraps an ad SDK so that screens can request banner, splash, native express, full-screen video
 * and reward video ads and learn the outcome through one AdCallback. init starts the SDK once and
 * keeps a shared loader, and each load method builds an AdSlot and hands it to that loader with a
 * load listener. The load listener attaches an interaction listener once an ad arrives, then
 * renders or shows the ad. Along the way PlayerAdLoader.reportAd receives code "1" before each
 * request, "2" on load or render, "3" on show and "4" on click. Until the SDK reports success,
 * every load method fails at once.
 */
package ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.vv.jingcai.shipin.App
import com.vv.jingcai.shipin.R

/**
 * Singleton; the only instance is created inside init, and all SDK state lives in the companion so
 * every listener reaches the same loader.
 */
class AdManager private constructor() {
    interface InitCallback {
        fun onInitSuccess();
    }

    companion object {
        /**
         * Set in init; load methods use it only after the initialized flag is true, and that flag
         * is set only after init has run.
         */
        private lateinit var adNative:TTAdNative
        /**
         * Must be assigned before the SDK reports success, because InitListener.success calls it
         * directly and an unassigned lateinit throws there.
         */
        lateinit var initCallback:InitCallback
        private var instance: AdManager? = null
        /**
         * Builds the SDK configuration, taking the app name shown by the SDK from the app's string
         * resources rather than from the caller.
         */
        private fun buildConfig(context: Context, appId:String): TTAdConfig {
            return TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getString(R.string.app_name))
                .paid(true)
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType(4, 3, 5)
                .supportMultiProcess(false) //是否支持多进程，true支持
                .needClearTaskReset()
                .build()

        }
        /**
         * Idempotent: on the first call it starts the SDK, creates the shared loader and the
         * instance, and later calls return the same instance without starting the SDK again. SDK
         * start-up finishes asynchronously through InitListener.
         */
        fun init(application: Application):AdManager{
            if (instance==null){
                TTAdSdk.init(application, buildConfig(application,"YOUR_CSJ_APP_ID"), InitListener())
                adNative = TTAdSdk.getAdManager().createAdNative(application)
                instance = AdManager()
            }
            return instance!!;
        }
        /**
         * Records the SDK start result in App.AppState, which every load method checks before
         * making a request. After a failure the flag stays false, so every later load fails
         * straight away.
         */
        class InitListener: TTAdSdk.InitCallback {
            override fun success() {
                LogUtils.i("AD SDK", "广告SDK 初始化成功")
                App.AppState.setAdInitialized(true)
                initCallback.onInitSuccess()
            }

            override fun fail(code: Int, message: String?) {
                LogUtils.i("AD SDK", "广告SDK 初始化失败:$message")
                App.AppState.setAdInitialized(false)
            }

        }
    }

    /**
     * Requests one express banner with preload load type. The result reaches the caller only after
     * the ad renders, through BannerInteractionListener.
     */
    fun loadBanner(adCode:String,view:ViewGroup?, callback:AdCallback,adType:String) {
        // Guards against using the loader before the SDK has finished starting; the caller gets
        // onFailed synchronously instead of a request.
        if (!App.AppState.isAdInitialized()){
            callback.onFailed();
            return;
        }
        val adSlot = AdSlot.Builder()
            .setCodeId(adCode)
            .setSupportDeepLink(false)
            .setAdCount(1)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        LogUtils.i("DevLog2023","信息流广告code:"+adCode)
        // Report code "1" is sent before the request, so it is counted even when the load later
        // fails.
        PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"1")
        adNative.loadBannerExpressAd(adSlot, BannerLoadListener(callback,adCode,adType,view))
    }
    /**
     * Handles the banner load result. Only the first ad in the list is used, even though the slot
     * asks for one.
     */
    class BannerLoadListener(private val callback:AdCallback,private val adCode:String,private val adType:String,private val view:ViewGroup?):
        TTAdNative.NativeExpressAdListener{
        override fun onError(code: Int, message: String) {
            LogUtils.i("error code: "+message)
            callback.onFailed()
        }

        /**
         * An empty list is treated like an error, so the caller still gets exactly one failure.
         */
        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
            LogUtils.i("error code: success")
            if (ads.isEmpty()){
                callback.onFailed();
                return;
            }
            // The interaction listener must be set before render, because render success and
            // failure arrive only through it.
            ads.get(0)?.let {ad->
                    ad.setExpressInteractionListener(BannerInteractionListener(adCode,adType,callback,view))
                    // 进行rendder
                    ad.render();
            }
        }

    }
    /**
     * Holds the container, because the banner view is only available once rendering succeeds.
     */
    class BannerInteractionListener(private val adCode: String,private val adType: String,private val callback: AdCallback, private val view: ViewGroup?):
        TTNativeExpressAd.ExpressAdInteractionListener{
        override fun onRenderFail(adView: View, msg: String, code: Int) {
            LogUtils.i("error code: "+msg)
            callback.onFailed()
        }

        override fun onAdShow(adView: View, type: Int) {
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"3")
        }

        override fun onAdClicked(adView: View, type: Int) {
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"4")
        }

        /**
         * Adds the rendered view to the container when one was given, then reports success and
         * sends code "2". With a null container the caller is still told of success even though
         * nothing is attached.
         */
        override fun onRenderSuccess(adView: View, width: Float, height: Float) {
            view?.addView(adView);
            callback.onSuccess(AdPlatform.CSJ.brand)
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"2")
        }

    }
    /**
     * Requests a splash ad sized to the full screen, with deep links allowed. Success is reported
     * to the caller only when the splash closes.
     */
    fun loadSplash(adCode:String,view:ViewGroup?, callback:AdCallback,adType:String) {
        if (!App.AppState.isAdInitialized()){
            callback.onFailed();
            return;
        }
        LogUtils.i("csj ad==> "+adCode+" view123 "+(view?.id))
        val adSlot = AdSlot.Builder()
            .setCodeId(adCode)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(),ScreenUtils.getScreenHeight())
            .setSupportDeepLink(true)
            .build()
        PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"1")
        // The SDK gets 5000 ms to deliver the splash before it gives up through the load-failure
        // path.
        adNative.loadSplashAd(adSlot, SplashLoadListener(callback,view,adCode,adType), 5000) //设置超时时间
    }
    /**
     * Turns splash render and load results into caller callbacks; a failure at either stage ends
     * in onFailed.
     */
    class SplashLoadListener(private val callback: AdCallback,private val view:ViewGroup?,private val adCode:String,private val adType:String):
        TTAdNative.CSJSplashAdListener{
        /**
         * Clears the container before showing so the splash is its only child; a null ad falls
         * through to onFailed.
         */
        override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
            ad?.let {
                view?.removeAllViews()
                // Attached before showSplashView, so show, click and close events reach the caller
                // through this listener.
                it.setSplashAdListener(SplashInteractionListener(adCode,adType,callback))
                it.showSplashView(view)
                PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"2")
                LogUtils.i("csj ad==> render success")
            }?:callback.onFailed()
        }

        /**
         * A render failure is reported even when the load itself succeeded.
         */
        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
            LogUtils.i("csj ad==> fail")
            callback.onFailed()
        }

        /**
         * Only logs, because the ad is shown and reported on render success, not on load.
         */
        override fun onSplashLoadSuccess() {
            LogUtils.i("csj ad==> onSplashLoadSuccess")
        }

        override fun onSplashLoadFail(error: CSJAdError?) {
            LogUtils.i("csj ad==> onSplashLoadFail "+error?.msg)
            callback.onFailed()
        }

    }
    /**
     * Sends the show and click codes and ends the splash flow for the caller.
     */
    class SplashInteractionListener(private val adCode: String,private val adType: String,private val callback: AdCallback):
        CSJSplashAd.SplashAdListener{
        override fun onSplashAdShow(ad: CSJSplashAd?) {
            LogUtils.i("csj ad==> onSplashAdShow")
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"3")
        }

        override fun onSplashAdClick(ad: CSJSplashAd?) {
            LogUtils.i("csj ad==> onSplashAdClick")
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"4")
        }

        /**
         * Every close counts as success, whatever closeType is, so the caller can move on after a
         * skip or a countdown alike.
         */
        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
            LogUtils.i("csj ad==> close")
            callback.onSuccess(AdPlatform.CSJ.brand)
        }

    }

    /**
     * Requests one native express ad and reports success once it has rendered into the container.
     */
    fun loadNativeExpress(adCode:String,view:ViewGroup?, callback:AdCallback,adType:String) {
        if (!App.AppState.isAdInitialized()){
            callback.onFailed();
            return;
        }
        val adSlot = AdSlot.Builder()
            .setCodeId(adCode)
            .setAdCount(1)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"1")
        adNative.loadNativeExpressAd(adSlot, NativeExpressLoadListener(callback,adCode,adType,view))
    }
    /**
     * Unlike the banner listener, it sends code "2" when the ad loads, before rendering.
     */
    class NativeExpressLoadListener(private val callback: AdCallback,private val adCode:String,private val adType:String,private val view:ViewGroup?):
        TTAdNative.NativeExpressAdListener{
        override fun onError(code: Int, message: String) {
            LogUtils.i("loading ad error: "+message)
            callback.onFailed()
        }

        /**
         * An empty list ends in onFailed; otherwise the first ad is rendered after its interaction
         * listener is set.
         */
        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
            if (ads.isEmpty()){
                callback.onFailed();
                return;
            }
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"2")
            ads.get(0)?.let {ad->
                ad.setExpressInteractionListener(NativeExpressInteractionListener(adCode,adType,callback,view))
                // 进行rendder
                ad.render();
            }
        }

    }
    /**
     * Places the rendered native express view and forwards the show and click codes.
     */
    class NativeExpressInteractionListener(private val adCode: String,private val adType: String,private val callback: AdCallback,private val view:ViewGroup?):
    TTNativeExpressAd.ExpressAdInteractionListener{
        override fun onRenderFail(adView: View, msg: String, code: Int) {
            callback.onFailed()
        }

        override fun onAdShow(adView: View, type: Int) {
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"3")
        }

        override fun onAdClicked(adView: View, type: Int) {
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"4")
        }

        /**
         * Clears the container first, so reloading into the same container replaces the old ad
         * instead of adding to it.
         */
        override fun onRenderSuccess(adView: View, width: Float, height: Float) {
            view?.removeAllViews();
            view?.addView(adView);
            callback.onSuccess(AdPlatform.CSJ.brand)
        }

    }
    /**
     * Requests a full-screen video ad with deep links allowed and shows it on the given activity
     * as soon as it loads.
     */
    fun loadFullScreenVideo(adCode:String,activity:Activity?, callback:AdCallback,adType:String) {
        if (!App.AppState.isAdInitialized()){
            callback.onFailed();
            return;
        }
        //创建全屏广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(adCode)
            .setSupportDeepLink(true)
            .setOrientation(1)
            .build()
        PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"1")
        adNative.loadFullScreenVideoAd(adSlot, FullScreenVideoLoadListener(callback,adCode,adType,activity))
    }
    /**
     * Shows the video straight from the load callback; the cached callbacks are left empty, so
     * showing does not wait for caching.
     */
    class FullScreenVideoLoadListener(private val callback: AdCallback,private val adCode:String,private val adType:String,private val activity:Activity?):
        TTAdNative.FullScreenVideoAdListener{
        override fun onError(code: Int, message: String) {
            print("ad error code==> "+message)
            callback.onFailed();
        }
        override fun onFullScreenVideoCached() {
        }

        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        }

        /**
         * Sends code "2" and shows the ad only when it is non-null.
         */
        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            ad?.let {
                PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"2")
                it.setFullScreenVideoAdInteractionListener(FullScreenVideoInteractionListener(adCode,adType,callback))
                it.showFullScreenVideoAd(activity);
            }
        }

    }
    /**
     * Forwards the bar click as code "4" and the show as code "3", and treats close as the end of
     * the ad.
     */
    class FullScreenVideoInteractionListener(private val adCode: String,private val adType: String,private val callback: AdCallback):
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener{
        override fun onAdVideoBarClick() {
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"4")
        }

        override fun onAdShow() {
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"3")
        }

        /**
         * Close means success whether the video was finished or skipped, because onVideoComplete
         * and onSkippedVideo do nothing.
         */
        override fun onAdClose() {
            callback.onSuccess(AdPlatform.CSJ.brand);
        }

        override fun onVideoComplete() {

        }

        override fun onSkippedVideo() {
        }
    }
    /**
     * Same request as loadFullScreenVideo, but handled by FullScreenVideoShowListener.
     */
    fun loadFullScreenVideoSimple(adCode:String,activity:Activity?, callback:AdCallback,adType:String) {
        if (!App.AppState.isAdInitialized()){
            callback.onFailed();
            return;
        }
        //创建全屏广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(adCode)
            .setSupportDeepLink(true)
            .setOrientation(1)
            .build()
        PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"1")
        adNative.loadFullScreenVideoAd(adSlot, FullScreenVideoShowListener(callback,adCode,adType,activity))
    }
    /**
     * Differs from FullScreenVideoLoadListener only in where code "2" is sent.
     */
    class FullScreenVideoShowListener(private val callback: AdCallback,private val adCode:String,private val adType:String,private val activity:Activity?):
        TTAdNative.FullScreenVideoAdListener{
        override fun onError(code: Int, message: String) {
            callback.onFailed()
        }
        override fun onFullScreenVideoCached() {
        }

        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        }

        /**
         * Code "2" is sent before the null check, so it is sent even when the SDK returns no ad.
         */
        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"2")
            ad?.let {
                it.setFullScreenVideoAdInteractionListener(FullScreenVideoShowInteractionListener(adCode,adType,callback))
            }
            ad?.showFullScreenVideoAd(activity);
        }

    }
    /**
     * Same behaviour as FullScreenVideoInteractionListener: show and click are reported, and any
     * close is success.
     */
    class FullScreenVideoShowInteractionListener(private val adCode: String,private val adType: String,private val callback: AdCallback):
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener{
        override fun onAdVideoBarClick() {
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"4")
        }

        override fun onAdShow() {
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"3")
        }

        override fun onAdClose() {
            callback.onSuccess(AdPlatform.CSJ.brand);
        }

        override fun onVideoComplete() {

        }

        override fun onSkippedVideo() {
        }
    }
    /**
     * Requests a reward video ad and shows it on load. Whether the caller gets success depends on
     * the reward having been granted by the time the ad closes.
     */
    fun loadRewardVideo(adCode:String,activity:Activity?, callback:AdCallback,adType:String) {
        if (!App.AppState.isAdInitialized()){
            callback.onFailed();
            return;
        }
        val adSlot = AdSlot.Builder()
            .setCodeId(adCode)
            .setSupportDeepLink(true)
            .setOrientation(1)
            .build()
        PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"1")
        adNative.loadRewardVideoAd(adSlot, RewardVideoLoadListener(callback,adCode,adType,activity));
    }
    /**
     * Shows the reward video directly from the load callback; the cached callbacks are ignored.
     */
    class RewardVideoLoadListener(private val callback:AdCallback,private val adCode:String,private val adType:String,private val activity:Activity?):
        TTAdNative.RewardVideoAdListener{
        override fun onRewardVideoCached() {
        }

        override fun onRewardVideoCached(ad: TTRewardVideoAd) {
        }

        /**
         * Code "2" and the show happen only for a non-null ad.
         */
        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
           ad?.let {
               PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"2")
               it.setRewardAdInteractionListener(RewardVideoInteractionListener(adCode,adType,callback))
               it.showRewardVideoAd(activity);
           }
        }

        /**
         * A load error goes to the caller as onFailed.
         */
        override fun onError(code: Int, message: String?) {
            callback.onFailed();
        }
    }
    /**
     * Gathers the reward signals from both SDK callbacks during playback and settles the outcome
     * when the ad closes.
     */
    class RewardVideoInteractionListener(private val adCode: String,private val adType: String,private val callback:AdCallback):TTRewardVideoAd.RewardAdInteractionListener{
        /**
         * Only ever changes from false to true, so a later negative signal cannot cancel an
         * earlier grant.
         */
        private var rewarded = false
        override fun onAdVideoBarClick() {
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"4")
        }

        /**
         * Reward verification is kept for the close, which reports it.
         */
        override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
            // For example, if onRewardArrived has already given true and this call gives false,
            // the result stays true; two false signals leave it false.
            rewarded = rewarded || rewardVerify
        }

        override fun onAdShow() {
            PlayerAdLoader().reportAd(AdPlatform.CSJ.brand,adCode,adType,"3")
        }

        /**
         * Success is reported on close only once onRewardVerify or onRewardArrived granted the reward.
         */
        override fun onAdClose() {
            // For example, a user who closes before any reward callback gets onFailed, while one
            // who earns the reward gets onSuccess.
            if (rewarded) callback.onSuccess(AdPlatform.CSJ.brand) else callback.onFailed()
        }

        override fun onVideoComplete() {
        }

        /**
         * A playback error reports onFailed at once, apart from the outcome reported later on
         * close.
         */
        override fun onVideoError() {
            callback.onFailed();
        }

        /**
         * The second source of the reward; either callback alone is enough for success on close.
         */
        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
            rewarded = rewarded || isRewardValid
        }

        override fun onSkippedVideo() {
        }

    }

}
