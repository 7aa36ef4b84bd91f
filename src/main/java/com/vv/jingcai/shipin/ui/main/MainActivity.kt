/*
 * Hosts the app's bottom-tab shell: a ViewPager2 that cannot be swiped, paired with a TabLayout
 * whose tabs depend on two static flags in the companion. At start it asks the view model for
 * update info, and when a newer version code arrives it requests permissions and shows an update
 * dialog. It also races an interstitial ad against a five-second countdown, so that whichever
 * settles first offers the latest watch-history entry in a popup. Tab changes are posted on
 * LiveEventBus so pages can react to being shown or left.
 */
package com.vv.jingcai.shipin.ui.main

import android.Manifest
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.database.video.VideoHistoryDao
import app.main.tabs.TabAdapter
import com.evdalin.baselib.base.BaseVmActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ActivityMainBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import ads.AdCallback
import ads.AdPosition
import ads.PlayerAdLoader
import event.OpenVideoEvent
import event.ShortVideoTabLeftEvent
import event.VideoTabSelectedEvent
import kotlinx.coroutines.Job
import pub.devrel.easypermissions.EasyPermissions
import request.RequestHelper
import update.UpdateDialog

class MainActivity : BaseVmActivity<ActivityMainBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * Filled from the update response; showUpdateDialog compares it against 21.
     */
    private var latestVersionCode = 0
    /**
     * The countdown job started in loadAd. It is cancelled once the ad settles, so it cannot call
     * loadVideoHistory a second time.
     */
    private var pendingJob: Job? = null
    /**
     * The last ViewPager2 position seen by the page callback. It is updated only when the
     * short-video tab is shown, and is used to detect leaving position 1.
     */
    private var currentTabIndex = 0
    /**
     * Set when the countdown reaches zero. The ad callbacks check it so the history popup is not
     * shown twice.
     */
    private var countdownFinished = false
    private val viewModel: MainViewModel by viewModels()
    private lateinit var videoHistoryDao: VideoHistoryDao
    private var downloadUrl: String = ""
    private var versionName: String = ""
    private var intro: String = ""
    /**
     * Stays true until an update response overwrites it.
     */
    private var forceUpdate: Boolean = true

    /**
     * Setting the field to null makes repeated calls do nothing.
     */
    private fun cancelPendingJob() {
        pendingJob?.cancel()
        pendingJob = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the results so EasyPermissions can dispatch them to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults,
            this
        )
    }

    override fun initListener() {
        super.initListener()
        // Each update result copies its fields before showUpdateDialog runs, so the dialog always
        // reads the latest values.
        viewModel.updateResult.observe(this) {
            downloadUrl = it.download_url
            forceUpdate = it.force_update
            latestVersionCode = it.version_code
            versionName = it.version
            intro = it.intro
            showUpdateDialog()
        }
        // Opens the detail screen, in auto-play mode, for the video carried by each posted
        // OpenVideoEvent.
        LiveEventBus.get(OpenVideoEvent::class.java)
            .observe(this) { event -> VideoDetailActivity.startAutoPlay(this, event.video, true) }
    }

    override fun initData() {
        viewModel.update()
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        initImmersionBar()
        TabAdapter.populateTabs()
        // Tab ids: 0 home, 1 short video, 2 DJ, 3 ranking, 4 mine
        indexList = ArrayList()
        // indexList maps a pager position to a tab id. With both flags false it is [0, 3, 4], so
        // position 1 is the ranking tab, not short video.
        indexList.add(0)
        if (showShortVideoTab) {
            indexList.add(1)
        }
        if (showDjTab) {
            indexList.add(2)
        }
        indexList.add(3)
        indexList.add(4)

        // With swiping off, pages change only through tab taps.
        binding.viewPager2.adapter = TabAdapter(this)
        binding.viewPager2.isUserInputEnabled = false
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab: TabLayout.Tab, position: Int ->
            when (indexList[position]) {
                0 -> {
                    tab.setId(0)
                    tab.setText(getString(R.string.home))
                    tab.setIcon(R.drawable.nav_home)
                }

                1 -> {
                    tab.setId(1)
                    tab.setText(getString(R.string.short_video))
                    tab.setIcon(R.drawable.short_video)
                }

                2 -> {
                    tab.setId(2)
                    tab.setText(getString(R.string.dj))
                    tab.setIcon(R.drawable.dj)


                }

                3 -> {
                    tab.setId(3)
                    tab.setText(getString(R.string.ranking))
                    tab.setIcon(R.drawable.nav_rank)
                }

                4 -> {

                    tab.setId(4)
                    tab.setText(getString(R.string.mine))
                    tab.setIcon(R.drawable.nav_mine)
                }
            }
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // On selection the icon is tinted with the secondary color, and the page switches
                // without animation.
                tab.icon!!.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(this@MainActivity, R.color.secondary),
                        PorterDuff.Mode.SRC_IN
                    )
                )
                binding.viewPager2.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Loading the drawable again from resources drops the tint applied on selection.
                // Only the home tab has a separate gray variant; the others reload their normal
                // icon.
                tab.setIcon(
                    getDrawable(
                        when (tab.id) {
                            0 -> R.drawable.nav_home_gray
                            1 -> R.drawable.short_video
                            2 -> R.drawable.dj
                            3 -> R.drawable.nav_rank
                            else -> R.drawable.nav_mine
                        }
                    )
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                tab.icon!!.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(this@MainActivity, R.color.secondary),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }
        })
        // The mediator selected the first tab before this listener was added. Selecting that tab
        // again fires onTabReselected, which tints its icon.
        binding.tabLayout.selectTab(
            binding.tabLayout.getTabAt(
                binding.tabLayout
                    .selectedTabPosition
            )
        )

        if (showShortVideoTab) {
            // This callback is registered only when the short-video tab exists, so the events
            // below are posted only in that layout.
            binding.viewPager2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    when (position) {
                        // These are pager positions, not tab ids: with the DJ tab hidden, position
                        // 2 is the ranking tab.
                        1, 2 -> LiveEventBus.get(VideoTabSelectedEvent::class.java)
                            .post(VideoTabSelectedEvent())
                    }
                    // Posts once on leaving position 1. For example, moving from 1 to 3 posts the
                    // event, but moving from 3 to 4 does not.
                    if (currentTabIndex == 1 && position != 1) {
                        LiveEventBus.get(ShortVideoTabLeftEvent::class.java)
                            .post(ShortVideoTabLeftEvent())
                    }
                    currentTabIndex = position

                }
            })
            // Pages are kept alive on each side of the current one; a limit of four covers all
            // five tabs from any position.
            binding.viewPager2.offscreenPageLimit = 4

        } else {
            binding.viewPager2.offscreenPageLimit = 3
        }
    }

    override fun initView() {
       loadAd()
    }

    private fun requestPermissions() {
        // Three separate requests are made, all with request code 0. On Android 11 and above, the
        // older read/write external-storage pair is replaced by MANAGE_EXTERNAL_STORAGE.
        EasyPermissions.requestPermissions(
            this@MainActivity, getString(R.string.app_name), 0,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_MULTICAST_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //Android 11 及以上
            EasyPermissions.requestPermissions(
                this@MainActivity, getString(R.string.app_name), 0,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES
            )
        } else {
            EasyPermissions.requestPermissions(
                this@MainActivity, getString(R.string.app_name), 0,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.REQUEST_INSTALL_PACKAGES
            )
        }
    }

    private fun loadAd() {
        // The ad and the countdown run in parallel. If the ad loads at 2 s, the countdown is
        // cancelled and the popup shows once. If the ad arrives only at 6 s, the countdown already
        // showed the popup at 5 s, and countdownFinished blocks a second one.
        PlayerAdLoader().loadingAd(
            AdPosition.CHAPING,
            application,
            activity = this,
            callback = object : AdCallback {

                override fun onAdLoaded(adType: String) {
                    cancelPendingJob()
                    if (!countdownFinished) {
                        loadVideoHistory()
                    }
                }

                override fun onAdFailed() {
                    // If the ad fails before the countdown ends, the popup shows at once instead
                    // of waiting.
                    if (!countdownFinished) loadVideoHistory()
                    cancelPendingJob()
                }
            }
        )
        pendingJob = RequestHelper.countdown(
            owner = this,
            secondsToCountdown = 5,
            onSuccess = { },
            onCountdown = { left: Int ->
                if (left == 0) {
                    // The flag is set before the popup is shown, so ad callbacks that arrive late
                    // skip it.
                    countdownFinished = true
                    loadVideoHistory()
                }
            }
        )

    }

    private fun loadVideoHistory() {
        // The query runs synchronously; the database is built to allow queries on the main thread.
        videoHistoryDao = AppDatabase.getDatabase(applicationContext).videoHistoryDao
        val latestVideo = videoHistoryDao.latest
        // No popup appears when there is no history entry.
        if (latestVideo != null) {
            val popupView = RecordPopupView(
                this,
                latestVideo
            )
            XPopup.Builder(this).hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .isViewMode(false).statusBarBgColor(0).navigationBarColor(0)
                .shadowBgColor(0).asCustom(popupView).show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

    }

    private fun showUpdateDialog() {
        // Only a version code above 21 shows the dialog: a response with version_code 22 shows it,
        // but 21 does not. Permissions are requested before the dialog is built.
        if (21 < latestVersionCode) {
            requestPermissions()
            val builder = UpdateDialog.Builder(this)
            builder.setDownloadUrl(downloadUrl)
            builder.setFileName("appupdate.apk")
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setShowNotification(true)
            builder.setForceUpdate(forceUpdate)
            builder.setVersionCode(latestVersionCode)
            builder.setVersionName(versionName)
            builder.setFileSize("67.7MB")
            builder.setUpdateIntro(intro)
            builder.build().show()
        }
    }

    companion object {
        /**
         * Static flags read in initData. They must be set before the activity's initData runs to
         * change which tabs appear.
         */
        private var showShortVideoTab: Boolean = false
        private var showDjTab: Boolean = false
        /**
         * Assigned in initData; since it is lateinit, reading it before then throws.
         */
        private lateinit var indexList: ArrayList<Int>
        private var adsEnabled: Boolean = true

        fun isShortVideoTabShown(): Boolean {
            return showShortVideoTab
        }

        fun setShortVideoTabShown(show: Boolean) {
            showShortVideoTab = show
        }

        fun isDjTabShown(): Boolean {
            return showDjTab
        }

        fun setDjTabShown(show: Boolean) {
            showDjTab = show
        }

        fun isAdsEnabled(): Boolean {
            return adsEnabled
        }
        fun isShenHe(): Boolean = true // review flag: false hides "more" on the home columns
    }

}
