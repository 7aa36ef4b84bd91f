/*
 * Loads one ad for a given AdPosition by fetching a server list of AdEntity entries and trying
 * them in order until one loads or all fail. loadingAd stores the position, views and caller's
 * callback, resets currentIndex and requests the list. loadCurrentAd then picks the SDK manager
 * from the entry's ad field and the load method from the position. The loader passes itself as the
 * AdCallback, so SDK success and failure come back to onAdLoaded and tryNextAd. These either
 * advance to the next entry or hand the outcome to realCallback through proxyCallback on the main
 * thread. reportAd sends a status report using only its arguments, apart from this chain.
 */
package ads

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.request.BaseRequester
import com.evdalin.net.entity.AdEntity
import com.blankj.utilcode.util.LogUtils

/**
 * Extends BaseRequester for requestNet and apiService. The fields below are the state of one load
 * chain, and each loadingAd call overwrites all of them, currentIndex included.
 */
class PlayerAdLoader : BaseRequester(), AdCallback {
    /**
     * Set by loadingAd and passed to every SDK manager's init or initialize call.
     */
    lateinit var context: Application
    /**
     * Read by the view-based positions (splash, banner, native express, feed); it may be null, its
     * default in loadingAd.
     */
    var adContainer: ViewGroup? = null
    /**
     * Read by the full-screen, interstitial and reward positions.
     */
    var activity: Activity? = null
    /**
     * Position in ads of the entry being tried. Each loadingAd starts it at 0; tryNextAd moves it on.
     */
    var currentIndex = 0

    /**
     * SDK success path. currentIndex stays on the entry that loaded, and the result goes through
     * proxyCallback so realCallback runs on the main thread.
     */
    override fun onAdLoaded(adType: String) {
        proxyCallback.onAdLoaded(adType)
    }

    /**
     * Entries in the order they are tried; null until the list response arrives.
     */
    var ads: List<AdEntity>? = null
    /**
     * Chooses the load method in loadCurrentAd and supplies ad_space to the list request and to
     * every load call.
     */
    lateinit var adPosition: AdPosition
    /**
     * The caller's callback. proxyCallback reads it, so a callback arriving before loadingAd sets
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var realCallback: AdCallback

    /**
     * Called by a platform loader when its ad fails, and by loadCurrentAd for an unknown platform.
     * With 3 entries at index 0, two failures load entries 1 and 2. The third makes currentIndex
     * 3 == size, so realCallback.tryNextAd is told every entry failed.
     */
    override fun tryNextAd() {
        // With ads still null the bound is 0, so any call ends the chain instead of indexing.
        if (++currentIndex >= (ads?.size ?: 0)) {
            proxyCallback.tryNextAd()
        } else {
            loadCurrentAd()
        }
    }

    // Forwards every callback to realCallback on the main thread
    var proxyCallback = object : AdCallback {
        override fun onAdLoaded(adType: String) {
            // On the main thread the callback runs synchronously, before the caller's next
            // statement; from any other thread it is posted and runs later.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                realCallback.onAdLoaded(adType)
            } else {
                Handler(Looper.getMainLooper()).post { realCallback.onAdLoaded(adType) }
            }
        }

        override fun tryNextAd() {
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                realCallback.tryNextAd()
            } else {
                Handler(Looper.getMainLooper()).post { realCallback.tryNextAd() }
            }
        }
    }

    fun loadingAd(
        adPosition: AdPosition,
        context: Application,
        adContainer: ViewGroup? = null,
        activity: Activity? = null,
        width: Int = -1,
        height: Int = -1,
        callback: AdCallback
    ) {
        // Set before the request so that the error and empty-list paths can already reach the
        // caller.
        this.realCallback = callback
        this.adPosition = adPosition
        this.adContainer = adContainer
        this.context = context
        this.activity = activity
        // A reused loader starts again from the first entry of the new list.
        this.currentIndex = 0
        // The first lambda fetches the list for this ad_space, the second handles the result and
        // the third handles a request error.
        requestNet({ apiService.ad(adPosition.ad_space) }, {
            ads = it
            if (it.isNullOrEmpty()) {
                // A null or empty list reports failure once, without calling any SDK.
                proxyCallback.tryNextAd()
            } else {
                // The SDK loads build and add views: on the main thread.
                Handler(Looper.getMainLooper()).post { loadCurrentAd() }
            }
        }, {
            // A request error reaches the caller as the same tryNextAd as an exhausted list; the
            // message is logged after that.
            proxyCallback.tryNextAd()
            LogUtils.i(it)
        })

    }

    fun loadCurrentAd() {
        // An entry that throws here (e.g. a KS code that is not a number) is skipped like a failed
        // load; the last one reports exhaustion to realCallback.
        try {
            // ads is non-null here because loadingAd posts this only after the non-empty check.
            // tryNextAd checks the index against the size before calling, so it is in range.
            val currentAd = ads!![currentIndex]
            LogUtils.i("player ad ---${currentAd.ad} -- ${currentAd.ad_code}")
            // The entry's ad field is matched against each AdPlatform brand in turn, CSJ, then
            // YLH, then KS.
            if (currentAd.ad == AdPlatform.CSJ.brand) {
                when (adPosition) {
                    // In this branch AdPosition.KAIPING.ad_space is the same value as
                    // adPosition.ad_space.
                    AdPosition.KAIPING -> {
                        AdManager.init(context)
                            .loadSplash(
                                currentAd.ad_code,
                                adContainer,
                                this,
                                AdPosition.KAIPING.ad_space
                            )
                    }
                    AdPosition.CHAPING -> {
                        AdManager.init(context).loadFullScreenVideoSimple(
                            currentAd.ad_code,
                            activity,
                            this,
                            adPosition.ad_space
                        )
                    }
                    AdPosition.QUANPING -> {
                        AdManager.init(context)
                            .loadFullScreenVideo(
                                currentAd.ad_code,
                                activity,
                                this,
                                adPosition.ad_space
                            )
                    }
                    AdPosition.JILI -> {
                        AdManager.init(context)
                            .loadRewardVideo(
                                currentAd.ad_code,
                                activity,
                                this,
                                adPosition.ad_space
                            )
                    }
                    // For CSJ the XXL4 branch makes the same loadBanner call as XXL1 to XXL3.
                    AdPosition.XXL1, AdPosition.XXL2, AdPosition.XXL3 -> {
                        AdManager.init(context)
                            .loadBanner(
                                currentAd.ad_code,
                                adContainer,
                                this,
                                adPosition.ad_space
                            )
                    }
                    AdPosition.XXL4 -> {
                        AdManager.init(context)
                            .loadBanner(
                                currentAd.ad_code,
                                adContainer,
                                this,
                                adPosition.ad_space
                            )
                    }
                    else -> {
                        // Every position not named above falls to a native express load.
                        AdManager.init(context)
                            .loadNativeExpress(
                                currentAd.ad_code,
                                adContainer,
                                this,
                                adPosition.ad_space
                            )
                    }
                }
            } else if (currentAd.ad == AdPlatform.YLH.brand) {
                // The YLH mapping has the same shape as CSJ: splash, interstitial, full screen,
                // reward, banners for XXL1 to XXL4, native express otherwise.
                when (adPosition) {
                    AdPosition.KAIPING -> {
                        YlhAdManager.init(context).showSplash(
                            currentAd.ad_code,
                            adContainer,
                            this,
                            AdPosition.KAIPING.ad_space
                        )
                    }
                    AdPosition.CHAPING -> {
                        YlhAdManager.init(context).loadInterstitial(
                            currentAd.ad_code,
                            activity,
                            this,
                            adPosition.ad_space
                        )
                    }
                    AdPosition.QUANPING -> {
                        YlhAdManager.init(context).showFullScreenInterstitial(
                            currentAd.ad_code,
                            activity,
                            this,
                            adPosition.ad_space
                        )
                    }
                    AdPosition.JILI -> {
                        YlhAdManager.init(context).showRewardVideo(
                            currentAd.ad_code,
                            activity,
                            this,
                            adPosition.ad_space
                        )
                    }
                    AdPosition.XXL1, AdPosition.XXL2, AdPosition.XXL3 -> {
                        YlhAdManager.init(context).showBanner(
                            currentAd.ad_code,
                            adContainer,
                            this,
                            adPosition.ad_space
                        )
                    }
                    AdPosition.XXL4 -> {
                        YlhAdManager.init(context).showBanner(
                            currentAd.ad_code,
                            adContainer,
                            this,
                            adPosition.ad_space
                        )
                    }
                    else -> {
                        YlhAdManager.init(context).showNativeExpress(
                            currentAd.ad_code,
                            adContainer,
                            this,
                            adPosition.ad_space
                        )
                    }
                }
            } else if (currentAd.ad == AdPlatform.KS.brand) {
                // For KS, XXL4 uses loadFeedAd like the else branch, where CSJ and YLH use a
                // banner.
                when (adPosition) {
                    AdPosition.KAIPING -> {
                        KsAdManager.initialize(context).loadSplashAd(
                            currentAd.ad_code,
                            adContainer,
                            this,
                            AdPosition.KAIPING.ad_space
                        )
                    }
                    AdPosition.CHAPING -> {
                        KsAdManager.initialize(context).loadInterstitialAd(
                            currentAd.ad_code,
                            activity,
                            this,
                            adPosition.ad_space
                        )
                    }
                    AdPosition.QUANPING -> {
                        KsAdManager.initialize(context).loadFullScreenAd(
                            currentAd.ad_code,
                            activity,
                            this,
                            adPosition.ad_space
                        )
                    }
                    AdPosition.JILI -> {
                        KsAdManager.initialize(context).loadRewardAd(
                            currentAd.ad_code,
                            activity,
                            this,
                            adPosition.ad_space
                        )
                    }
                    AdPosition.XXL1, AdPosition.XXL2, AdPosition.XXL3 -> {
                        KsAdManager.initialize(context).loadBannerAd(
                            currentAd.ad_code,
                            adContainer,
                            this,
                            adPosition.ad_space
                        )
                    }
                    AdPosition.XXL4 -> {
                        KsAdManager.initialize(context).loadFeedAd(
                            currentAd.ad_code,
                            adContainer,
                            this,
                            adPosition.ad_space
                        )
                    }
                    else -> {
                        // The KS fallback for unnamed positions is a feed ad, not native express.
                        KsAdManager.initialize(context).loadFeedAd(
                            currentAd.ad_code,
                            adContainer,
                            this,
                            adPosition.ad_space
                        )
                    }
                }
            } else {
                // An entry with an unknown brand is skipped: tryNextAd advances the index and
                // loads the next entry or reports exhaustion.
                tryNextAd()
            }
        } catch (e: Exception) {
            LogUtils.i("player ad all of fail ${e.localizedMessage}")
            // A throwing entry counts as one failed attempt, so the index still advances by
            // exactly one.
            tryNextAd()
        }
    }

    /**
     * Fire-and-forget: the success lambda is empty, so the response is ignored. It reads only its
     * parameters, so it works before or without loadingAd.
     */
    fun reportAd(ad_space: String, ad_code: String, ad_type: String, ad_status: String) {
        requestNet({
            apiService.adReport(ad_space, ad_code, ad_type, ad_status)
        }, {})
    }

}
