/*
 * Gates startup on privacy consent, then shows an opening ad and moves on to the main screen. If
 * consent is already stored, initData activates the view model, loads the ad and starts a
 * 10-second fallback countdown. Otherwise it shows a confirm dialog that cannot be dismissed by
 * back press or an outside touch: confirming stores consent and starts the same two steps, and
 * cancelling finishes the activity. The ad callbacks and the countdown race to navigate. The
 * shared navigated flag lets only the first of them reach goHome, and cancelCountdown stops the
 * timer when an ad callback wins.
 */
package com.vv.jingcai.shipin.ui.splash

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import com.blankj.utilcode.util.ActivityUtils
import com.evdalin.baselib.base.BaseVmActivity
import com.evdalin.net.bean.UserInformation
import com.lxj.xpopup.XPopup
import com.vv.jingcai.shipin.App
import com.vv.jingcai.shipin.databinding.ActivitySplashBinding
import com.vv.jingcai.shipin.ui.WebActivity
import com.vv.jingcai.shipin.ui.main.MainActivity
import kotlinx.coroutines.Job
import ads.AdCallback
import ads.AdPosition
import ads.PlayerAdLoader
import app.drawable.AppLog
import request.RequestHelper
import app.request.hide

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseVmActivity<ActivitySplashBinding>() {

    /**
     * Used here for activate, loadUserInfo and the userInfo LiveData, which is observed in
     * loadSplashAd.
     */
    private val viewModel: SplashViewModel by viewModels()


    // ==================== 隐私协议相关 ====================
    private val privacyTextRaw =
        "感谢您信任并使用精彩影视大全！我们非常重视您的个人信息和隐私安全，我们将通过<font color=#1271d6>《用户协议》</font><font color=#1271d6>《隐私政策》</font>帮助您了解我们如何收集，处理个人信息。" +
                "<div/>  1. 我们可能会申请电话权限读取设备通话状态和识别码，识别手机设备ID，用于完成信息展示，账号登录，安全保障等主要功能。" +
                "<div/>2. 为实现信息分享，综合统计分析等目的所必须，我们可能会调用剪切板并使用与功能相关的最小必要信息（口令，链接，统计等参数）。" +
                "<div/>3. 您可以查看完整版<font color=#1271d6>《用户协议》</font> <font color=#1271d6>《隐私政策》</font>以便了解我们收集，使用，共享，存储信息情况以及对信息保护措施。" +
                "<div/>请您充分阅读并理解上述协议，点击同意按钮表示您已经同意上述协议以及以上的约定。"

    /**
     * The HTML is parsed once, when the activity is constructed. Wrapping the result in
     * SpannableString makes it mutable, so initData and applyPrivacyLinks can add spans to this
     * same instance before the dialog shows it.
     */
    private val privacySpannable = SpannableString(
        HtmlCompat.fromHtml(
            privacyTextRaw,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    )

    // 标记广告已触发跳转，防止超时和广告回调重复导航
    @Volatile
    private var navigated = false

    // 超时取消句柄
    private var countdownJob: Job? = null

    override fun initData() {
        initImmersionBar()
        // One span covers the whole text, from 0 to its length, so the content uses normal (start)
        // alignment.
        privacySpannable.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
            0,
            privacySpannable.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Consent already given: go straight to the ad and the fallback timer without showing the
        // dialog.
        if (App.AppState.isPrivacyAgreed()) {
            viewModel.activate()
            loadSplashAd()
            startFallbackCountdown()
            Log.d("hhh","")
        }else{
            // The link spans must be attached before the dialog receives privacySpannable, or the
            // agreement titles would not be clickable.
            applyPrivacyLinks()
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .maxHeight((resources.displayMetrics.heightPixels * 0.6f).toInt())//像素
                .asConfirm(
                    "个人信息保护指引",
                    privacySpannable, {
                        // Consent is stored first because loadSplashAd returns early while
                        // isPrivacyAgreed() is false.
                        App.AppState.agreePrivacy()
                        App.AppState.instance().onPrivacyAgreed()
                        loadSplashAd()
                        startFallbackCountdown()
                        Log.d("hhh", "")

                    }) {
                    // Declining the dialog closes the splash screen without navigating anywhere.
                    finish()
                }.also {

                    // The title and content views are restyled after the dialog is built and
                    // before it is shown; the safe calls skip any view that is not found.
                    it.findViewById<TextView>(com.lxj.xpopup.R.id.tv_title)?.apply {
                        setTextSize(14f)
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    }

                    it.findViewById<TextView>(com.lxj.xpopup.R.id.tv_content)?.apply {
                        textSize = 12f
                    }

                }.show()

        }
    }

    /**
     * The text contains each agreement title twice. indexOf links the first occurrence of each and
     * lastIndexOf links the second, giving four separate ClickableSpan objects that open the
     * matching web page in WebActivity.
     */
    private fun applyPrivacyLinks() {
        val userAgreementClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(
                    this@SplashActivity,
                    "https://privacy.appstudio.example/privacy/user.html"
                )
            }

            // The links are drawn in blue and without the default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }
        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(
                    this@SplashActivity,
                    "https://privacy.appstudio.example/privacy/privacy.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }

        val userAgreementClick2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(
                    this@SplashActivity,
                    "https://privacy.appstudio.example/privacy/user.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }
        val privacyPolicyClick2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(
                    this@SplashActivity,
                    "https://privacy.appstudio.example/privacy/privacy.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = false
            }
        }

        // 为文中第一处和最后一处《用户协议》《隐私政策》设置点击事件
        val startIndex1 = privacySpannable.indexOf("《用户协议》")
        val endIndex1 = startIndex1 + "《用户协议》".length
        privacySpannable.setSpan(
            userAgreementClick,
            startIndex1,
            endIndex1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val startIndex2 = privacySpannable.indexOf("《隐私政策》")
        val endIndex2 = startIndex2 + "《隐私政策》".length
        privacySpannable.setSpan(
            privacyPolicyClick,
            startIndex2,
            endIndex2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // lastIndexOf finds the copy in point 3, so it never overlaps the span set from indexOf.
        val startIndex3 = privacySpannable.lastIndexOf("《用户协议》")
        val endIndex3 = startIndex3 + "《用户协议》".length
        privacySpannable.setSpan(
            userAgreementClick2,
            startIndex3,
            endIndex3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val startIndex4 = privacySpannable.lastIndexOf("《隐私政策》")
        val endIndex4 = startIndex4 + "《隐私政策》".length
        privacySpannable.setSpan(
            privacyPolicyClick2,
            startIndex4,
            endIndex4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Cancels the timer and clears the handle so that no later tick can reach goHome.
     */
    private fun cancelCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    /**
     * Setting navigated first blocks any other callback from navigating again. The toHome extra
     * defaults to true; when a caller passes false, the activity only finishes and does not open
     * MainActivity.
     */
    private fun goHome() {
        navigated = true
        if (intent.getBooleanExtra("toHome", true)) {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        finish()
    }

    /** 已同意隐私协议时加载开屏广告，并在需要时请求用户信息 */
    private fun loadSplashAd() {
        // Guards both the ad and the user-info request behind consent.
        if (!App.AppState.isPrivacyAgreed()) return

        PlayerAdLoader().loadingAd(
            adPosition = AdPosition.KAIPING,
            context = application,
            adContainer = binding.advertising,
            callback = object : AdCallback {
                // Once the ad has loaded, its container is cleared, the icon and name are hidden,
                // the timer is stopped and the app moves on.
                override fun onAdLoaded(adType: String) {
                    if (!navigated) {
                        binding.advertising.removeAllViews()
                        binding.appIcon.hide()
                        binding.appName.hide()
                        cancelCountdown()
                        goHome()
                    }
                }

                // If the ad closes before a load or timeout has navigated, the app moves on here
                // instead.
                override fun onAdClosed() {
                    if (!navigated) {
                        cancelCountdown()
                        goHome()
                    }
                }
            }
        )

        // The user-info request runs at most once while AppState's flag stays set, because the
        // flag is set right after the request is made.
        if (!App.AppState.isUserInfoRequested()) {
            viewModel.userInfo.observe(this@SplashActivity) { info ->
                UserInfoHolder.userInfo = info
                // The returned flags decide whether MainActivity shows its short-play and
                // short-video tabs.
                UserInfoHolder.userInfo?.let {
                    MainActivity.setDjTabShown(it.displayShortPlay)
                    MainActivity.setShortVideoTabShown(it.displayShortVideos)
                    if (!it.displayShortVideos) {
                        AppLog.log("", "")
                    }
                    if (!it.displayShortPlay) {
                        AppLog.log("", "")
                    }
                }
            }
            viewModel.loadUserInfo()
            App.AppState.setUserInfoRequested(true)
        }
    }

    /** 10 秒倒计时，结束时若尚未跳转则进入主界面 */
    private fun startFallbackCountdown() {
        // The countdown reports the remaining seconds from 10 down to 0, and navigation happens
        // only at 0. For example, with no ad callback by then, tick 0 calls goHome, while an ad
        // loaded at second 3 will already have cancelled the job.
        countdownJob = RequestHelper.countdown(
            owner = this@SplashActivity,
            secondsToCountdown = 10,
            onSuccess = {},
            onCountdown = { remaining ->
                Log.d("hhh", "$remaining")
                if (remaining == 0) {
                    // The handle is dropped because the job is finishing on its own.
                    countdownJob = null
                    if (!navigated) {
                        Log.d("mms", "通过倒计时进入主界面啦")
                        goHome()
                    }
                }
            }
        )
    }

    override fun initView() {
        // Runs the splash screen full screen, hiding the status bar.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun initListener() {
        super.initListener()

    }

    /**
     * As an object, this holder is a single instance shared by the whole process, so the last
     * received user info stays in it after the activity finishes.
     */
    private object UserInfoHolder {
        var userInfo: UserInformation? = null
    }
}
