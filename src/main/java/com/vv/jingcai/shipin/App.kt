/*
 * Application startup always sets up storage, the network client and image loading. Analytics, the
 * content SDK and the ad SDKs start only once privacy consent is stored, either at start or later
 * through onPrivacyAgreed. The companion keeps process-wide flags in plain fields, which reset
 * with the process. Consent lives in SharedPreferences and survives restarts.
 */
package com.vv.jingcai.shipin

import ads.AdManager
import ads.YlhAdManager
import ads.KsAdManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.View
import app.drawable.AppMetaUtils
import app.drawable.GlideImageLoader
import app.network.ApiClient
import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.dp.DPSdk
import config.AnalyticsConfig
import com.blankj.utilcode.util.LogUtils
import com.tencent.mmkv.MMKV

/**
 * The application: sets up storage, the API client and image loading at start, and keeps the
 * process-wide state the screens share (privacy consent, ads, local playback, the float player).
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first so instance(), and the preference read in isPrivacyAgreed, work in everything
        // called below.
        app = this
        Utils.init(this)
        MMKV.initialize(this)
        ApiClient.setContext(this)
        // True only for a build marked debuggable; passed to the API client together with the
        // channel and base URL.
        val debug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        ApiClient.getInstance().init(debug, AppMetaUtils.getChannel(this), baseUrl(this))
        GlideImageLoader.initGlide(this)
        // Without stored consent these SDKs stay off until onPrivacyAgreed is called.
        if (isPrivacyAgreed()) onPrivacyAgreed()
    }

    /** Starts what may only run once the user has agreed to the privacy policy. */
    fun onPrivacyAgreed() {
        AnalyticsConfig.init(this)
        DPSdk.init(this)
        // The three ad SDKs; CSJ's init answer sets AppState.setAdInitialized.
        AdManager.initCallback = object : AdManager.InitCallback {
            override fun onInitSuccess() = LogUtils.i("AD SDK", "ready")
        }
        AdManager.init(this)
        YlhAdManager.init(this)
        KsAdManager.initialize(this)
    }

    companion object AppState {
        private const val PREFS = "app_state"
        private const val KEY_PRIVACY = "privacy_agreed"

        /**
         * Reading it before onCreate has run throws UninitializedPropertyAccessException.
         */
        private lateinit var app: App
        private var userInfoRequested = false
        private var adInitialized = false
        private var localPlayback = false

        /** The float player shown over other screens, if any. */
        var floatPlayerView: View? = null

        /**
         * Returns the companion itself, so App.appState and App.AppState name the same object.
         */
        val appState: AppState get() = this

        /** The API server's base URL: manifest meta-data API_BASE_URL. */
        fun baseUrl(context: Context): String = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("API_BASE_URL")!!

        fun instance(): App = app

        /**
         * Defaults to false until agreePrivacy has stored true.
         */
        fun isPrivacyAgreed(): Boolean =
            app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PRIVACY, false)

        fun agreePrivacy() {
            // apply writes to disk in the background, but a later isPrivacyAgreed already sees
            // true.
            app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PRIVACY, true).apply()
        }

        fun isUserInfoRequested(): Boolean = userInfoRequested

        fun setUserInfoRequested(requested: Boolean) {
            userInfoRequested = requested
        }

        fun isAdInitialized(): Boolean = adInitialized

        fun setAdInitialized(initialized: Boolean) {
            adInitialized = initialized
        }

        fun setLocalPlayback(playing: Boolean) {
            localPlayback = playing
        }

        fun setFloatView(view: View?) {
            floatPlayerView = view
        }

        fun getFloatView(): View? = floatPlayerView
    }
}
