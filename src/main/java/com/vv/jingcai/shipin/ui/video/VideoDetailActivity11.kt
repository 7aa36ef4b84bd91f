/*
 * Runs a video detail page that loads a video by the id passed in the intent and restores the
 * saved episode and position from the history database. It then fetches a play link for the
 * current episode and source index, and plays, casts, downloads or floats it. Each fetched link
 * first goes through a no-redirect OkHttp probe before Handler message 0 sets up and starts the
 * player. Ads gate the first play, casting and downloads through small AdCallback classes, and a
 * full-screen player copy arriving over LiveEventBus is kept in step with the embedded player. The
 * code shares mutable state across these paths: video_index, sourceIndex, currentVideoPlayBean,
 * seekProgress and autoPlay. Play failures step sourceIndex through source_count before giving up.
 */
package com.vv.jingcai.shipin.ui.video

import ads.AdCallback
import ads.AdPosition
import ads.PlayerAdLoader
import com.lxj.xpopup.enums.PopupAnimation
import app.cast.CastVideo
import app.cast.VideoPlayInfo
import app.database.video.VideoHistoryDao
import app.drawable.ScreenLayout
import app.request.hide
import app.request.loadImage
import app.request.setOnClick
import app.request.setOnClickDebounced
import app.request.show
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.view.View
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.cast.dlna.dmc.DLNACastManager
import com.android.cast.dlna.dmc.control.ICastInterface
import com.evdalin.baselib.base.BaseVmPlayerActivity
import com.evdalin.baselib.common.LoadingPopupView
import com.evdalin.baselib.widget.JinCaiVideoPlayer
import com.evdalin.baselib.widget.dialog.ScreeningPopupView
import com.evdalin.net.bean.VideoPlayBean
import com.evdalin.net.bean.VideoZyListBean
import com.evdalin.net.entity.DownloadEntity
import com.evdalin.net.entity.DownloadVideoEntity
import com.evdalin.net.entity.VideoEntity
import com.evdalin.net.entity.VideoHistoryEntity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evdalin.downloader.VideoDownloadManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.vv.jingcai.shipin.App
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ActivityVideoDetailBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.video.adapter.VideoDetailAdapter
import com.vv.jingcai.shipin.ui.video.dialog.DownloadPopupView
import com.vv.jingcai.shipin.ui.video.dialog.SwitchVideoSourcePopupView
import com.vv.jingcai.shipin.utils.floatUtil.FloatPlayerView
import download.DownloadTask
import event.CastStartEvent
import event.DownloadEvent
import event.DownloadListEvent
import event.DownloadProgressEvent
import event.FavoriteEvent
import event.NextEpisodeEvent
import event.ScreeningExitEvent
import event.PageEnterEvent
import floatwindow.OverlayPermission
import floatwindow.FloatWindow
import com.lxj.xpopup.interfaces.OnConfirmListener
import model.VideoItem
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.fourthline.cling.model.meta.Device
import prefs.PreferenceStore
import pub.devrel.easypermissions.EasyPermissions
import java.io.IOException

/**
 * Besides the page lifecycle, the class takes player callbacks registered in initView, and
 * EasyPermissions results whose grant and deny handlers do nothing.
 */
class VideoDetailActivity11 : BaseVmPlayerActivity<ActivityVideoDetailBinding>(), EasyPermissions.PermissionCallbacks {

    companion object {

    }

    /**
     * Set while viewModel.loading reports true, and dismissed and cleared when it reports false,
     * so at most one loading popup is referenced at a time.
     */
    private var loadingPopup: LoadingPopupView? = null

    /**
     * When a full-screen copy is attached it takes precedence over the embedded player; onPause
     * and onRestart reach the player through this override.
     */
    override fun getVideoPlayer(): JinCaiVideoPlayer = fullscreenPlayer ?: binding.videoPlayer

    /**
     * Receives the outcome of the ad most recently asked for in requestAd. A second request made
     * before the first answers replaces it, so the earlier flow never continues.
     */
    private lateinit var currentAdCallback: AdCallback

    /**
     * Holds at most one URL, the last one reported as played. Preparing the same URL again, for
     * example after a resume, does not report again, but switching to another link and back does.
     */
    private val preparedUrls = HashSet<String>()

    /**
     * True from the ad request in onPrepared until PlayerAdCallback finishes or the next onRestart
     * clears it. While it is true, saveHistory does nothing and onPause only pauses.
     */
    private var adPlaying = false

    // ==================== ViewModel (lazy) ====================
    private val viewModel by viewModels<VideoDetailViewModel>()
    /**
     * Starts with only video_id set from the intent, then is replaced by the loaded detail with
     * video_id and video_index carried over.
     */
    private var videoEntity: VideoEntity = VideoEntity()
    private lateinit var mAdapter: VideoDetailAdapter
    /**
     * The last DLNA device chosen in any casting picker; new full-screen copies inherit it, and
     * playInfo results are cast to it.
     */
    private var castDevice: Device<*, *, *>? = null
    /**
     * Zero-based index of the play source; it is reset to 0 on an episode switch and after the
     * last source fails.
     */
    private var sourceIndex = 0
    /**
     * Assigned only when a probed play link arrives in the playBean observer, so every reader
     * before that point checks isInitialized.
     */
    private lateinit var currentVideoPlayBean: VideoPlayBean
    /**
     * Milliseconds to seek to at the next non-casting setup; -1 means none. refreshPlayback
     * consumes it once and resets it to -1.
     */
    private var seekProgress = -1L
    /**
     * When true, the next onPrepared resumes straight away without an ad and clears the flag.
     */
    private var autoPlay = false
    /**
     * When true, a chosen download episode goes through requestAd first; otherwise startDownload
     * runs directly.
     */
    private var needDownloadPermissionCheck = true
    /**
     * Set when no play link could be fetched and cleared in startPlayback; while set, the play
     * button retries with autoPlay on.
     */
    private var sourceLoadFailed = false
    private var canSaveHistory = true
    private var zyList: List<VideoZyListBean>? = null
    /**
     * Assigned in loadVideoEntity; onAutoComplete uses it and does nothing to history while it is
     * null.
     */
    private var historyDao: VideoHistoryDao? = null
    /**
     * Stores the flag recording that the user refused the storage rationale dialog, so later
     * download taps go straight to the settings dialog.
     */
    private val permissionStore = PreferenceStore("key_permission_name")

    /**
     * onUrlReady gets the redirect target or the original URL, and onComplete follows once the
     * probe finishes or fails. Both run on OkHttp's callback thread, not the main thread.
     */
    interface TuoUrlCallback {
        fun onUrlReady(url: String)
        fun onComplete()
    }

    /**
     * Configures the embedded player, wires its casting, lock and floating-window buttons, reads
     * the intent extras and asks for the video detail. A missing key_vid shows a toast and
     * finishes the page.
     */
    override fun initView() {
        LiveEventBus.get(PageEnterEvent::class.java).post(PageEnterEvent())
        val videoPlayer = binding.videoPlayer
        setupFullscreen()


        videoPlayer.run {

            setIsTouchWiget(true)  // 启用触摸控件
            videoLayout.hide()

            showLoading()
            // 自适应旋转
            setRotateViewAuto(false)

            // 不锁屏旋转
            setLockLand(false)


            setNeedLockFull(true)

            // 要不要显示流量使用提示
            setNeedShowWifiTip(true)

            // 打开动画
            setShowFullAnimation(false)

            setAutoFullWithSize(false)


            binding.videoPlayer.isShowPauseCover = true
            binding.videoPlayer.titleTextView.textSize=12f

            backButton.setOnClickListener {

                finish()
            }

            bottomRelativeLayout.hide()
            moreButton.hide()
        }

        // Routes player events such as prepared, error, auto-complete and quit-fullscreen to this
        // activity's overrides.
        videoPlayer.setVideoAllCallBack(this)


        // While the screen lock is on, orientation handling is disabled so the locked view does
        // not rotate.
        videoPlayer.setLockClickListener { view, lock ->
            orientationUtils.setEnable(!lock)
        }

        // Picking a device stores it, then runs the ad gate. ScreeningAdCallback asks for a play
        // link, and the playInfo observer casts it through startDeviceCast.
        videoPlayer.screeningCallback = object : ScreeningPopupView.Callback {
            override fun onDeviceSelected(device: Device<*, *, *>) {
                castDevice = device
                binding.videoPlayer.device = device
                requestAd(ScreeningAdCallback(this@VideoDetailActivity11, videoPlayer))

            }
        }

        videoPlayer.floatingWindowButton.show()
        // Debounced to 10 s. Without overlay permission it opens settings instead. If a float
        // window already exists, nothing happens. Otherwise the alt link request ends in
        // showFloatPlayer, which closes this page.
        videoPlayer.floatingWindowButton.setOnClickDebounced(interval = 10000) {
            if (OverlayPermission.check(this@VideoDetailActivity11).not()) {
                openOverlaySettings()
                return@setOnClickDebounced
            }
            if (FloatWindow.get() != null) return@setOnClickDebounced

            if (videoPlayer.isActiveState()) {
                viewModel.playVideoAlt(
                    videoPlayer.videoEntity.video_id,
                    (videoPlayer.videoEntity.video_index + 1).toString(),
                    sourceIndex.toString(),
                    getPlId(videoPlayer.videoEntity.video_index)
                )
            }
        }
        binding.videoPlayer.screenFullImage.show()
        // key_is_auto_play lets the first prepared playback skip the ad gate.
        val vid = intent.getStringExtra("key_vid")
        autoPlay = intent.getBooleanExtra("key_is_auto_play", false)
        if (vid != null) {

            this@VideoDetailActivity11.videoEntity.video_id = vid
        } else {
            ToastUtils.showShort("参数异常:没有传递video_id")
            finish()
        }
        // Answers arrive in the videoDetail observer, which builds the adapter, or in detailError,
        // which closes the page.
        viewModel.loadVideoDetail(this@VideoDetailActivity11.videoEntity.video_id)

        setupCastService()


    }

    /**
     * Wires bus events and ViewModel results. Several observers touch mAdapter, which exists only
     * after the videoDetail observer has run loadVideoEntity.
     */
    override fun initListener() {
        super.initListener()

        // A full-screen player copy posts itself on the bus. Any player other than the embedded
        // one becomes fullscreenPlayer and receives the playlist, device, entity, listeners and
        // full-screen-only controls.
        LiveEventBus.get<JinCaiVideoPlayer>(JinCaiVideoPlayer::class.java).observe(this) {
            if (binding.videoPlayer == it) return@observe
            fullscreenPlayer = null
            fullscreenPlayer = it
            it.playlist = zyList

            it.device ?: run {
                castDevice?.let { castDevice ->
                    it.device = castDevice
                }
            }
            // After 100 ms, if the embedded player is casting, the copy takes over that cast state
            // with its own device.
            it.postDelayed({
                if (binding.videoPlayer.isScreening()) {
                    //跟随小界面投屏状态
                    fullscreenPlayer!!.castFrom(binding.videoPlayer, it.device)
                }
            }, 100)

            //隐藏悬浮窗按钮
            it.floatingWindowButton.hide()
            // 设置当前播放信息
            it.videoEntity = videoEntity
            // Reads the lateinit play bean, so this relies on a play link having arrived before
            // full screen opens.
            it.setIndexText(currentVideoPlayBean.web_url)

            // 背景图设置
            it.backgroundImage.loadImage(it.videoEntity.heng_pic)
            it.videoLayout.show()
            it.bgLayout.hide()
            it.playImage.setOnClick(block = PlayClickListener(this))
            it.playFailureLayout.setOnClick(FailureRetryListener(this))


            //选集
            it.episodeButton.setOnClick(EpisodeClickListener(it, this))

            //展示更多按钮
            it.moreButton.show()

            it.screenTopLayout.show()
            it.screenFullImage.hide()
            it.screenNextImage.show()
            it.horizontalBgImage.show()
            it.verticalBgImage.hide()

            //选集按钮
            it.screenEpisodeText.show()
            it.screenEpisodeText.setOnClick(ScreenEpisodeListener(it, this))
            it.startNetSpeedUpdate()
            it.screenTitleText.text = it.videoEntity.title
            it.netSpeedText.text = it.videoEntity.title

            // player and target are the same copy here, so a device picked in full screen is
            // stored on that copy and used for its casting.
            it.screeningCallback = ScreeningCallbackImpl(it, this, it)
        }
        // Stops DLNA playback and puts both players into screenState 5 before leaving casting.
        LiveEventBus.get<FavoriteEvent>(FavoriteEvent::class.java).observe(this) {
            DLNACastManager.getInstance().stop()
            binding.videoPlayer.screenState = 5
            binding.videoPlayer.exitScreening()
            fullscreenPlayer?.let {
                it.screenState = 5
                it.exitScreening()
            }


        }
        LiveEventBus.get<NextEpisodeEvent>(NextEpisodeEvent::class.java).observe(this) {
            switchEpisode(videoEntity.video_index + 1)
        }
        // Takes the cast position back into seekProgress, preferring the full-screen copy's value,
        // and refetches the link with autoPlay on. Local playback therefore resumes there without
        // an ad.
        LiveEventBus.get<ScreeningExitEvent>(ScreeningExitEvent::class.java).observe(this) {
            binding.videoPlayer.resetScreenState()
            fullscreenPlayer?.resetScreenState()

            seekProgress = binding.videoPlayer.screenProgress
            fullscreenPlayer?.let {
                seekProgress = it.screenProgress
            }
            autoPlay = true
            refreshSourceInfo()
        }

        // Links fetched for casting are sent to the chosen device; nothing happens when no device
        // is set.
        viewModel.playInfo.observe(this@VideoDetailActivity11) { playInfo ->
            castDevice?.let { startDeviceCast(it, playInfo!!.videoPlayBean) }
        }

        viewModel.playInfoError.observe(this@VideoDetailActivity11) { }
        viewModel.playInfoAltError.observe(this@VideoDetailActivity11) { }
        viewModel.playInfoBackupError.observe(this@VideoDetailActivity11) { }

        // Shows a new popup on true, and on false dismisses the current one and drops the
        // reference.
        viewModel.loading.observe(this@VideoDetailActivity11) { isLoading ->
            loadingPopup =
                if (isLoading) LoadingPopupView.show(this@VideoDetailActivity11) else {
                    loadingPopup?.dismiss()
                    null
                }
        }

        viewModel.detailError.observe(this@VideoDetailActivity11) {
            ToastUtils.showShort("请求数据失败")
            finish()
        }
        // No play link exists for this episode and source. Both players go back to the background
        // view, and any casting state is reset so the next play tap starts over.
        viewModel.playBeanError.observe(this@VideoDetailActivity11) {
            ToastUtils.showShort("找不到数据源")


            binding.videoPlayer.hideLoading()
            binding.tvSourceLoadFailure.hide()

            sourceLoadFailed = true
            if (binding.videoPlayer.isScreening()) {
                binding.videoPlayer.resetScreenState()
                fullscreenPlayer?.resetScreenState()
            }
            fullscreenPlayer?.let { player ->
                player.playFailureLayout.hide()
                player.bgLayout.show()
                player.videoLayout.hide()

            }
            binding.videoPlayer.run {
                playFailureLayout.hide()
                bgLayout.show()
                videoLayout.hide()

            }

        }



        // A null detail is ignored. Otherwise video_index carries over, which is 0 before history
        // is read; loadVideoEntity may then overwrite it from history.
        viewModel.videoDetail.observe(this@VideoDetailActivity11) { detail ->
            val oldVideoEntity = videoEntity
            videoEntity = detail ?: return@observe
            videoEntity.video_id = oldVideoEntity.video_id
            videoEntity.video_index = oldVideoEntity.video_index
            loadVideoEntity()
        }
        // The probe calls back off the main thread, so the bean is stored and message 0 hands the
        // player work to the main-looper handler.
        viewModel.playBean.observe(this@VideoDetailActivity11) { playBean ->


            resolveTuoUrl(playBean, object : TuoUrlCallback {
                override fun onUrlReady(url: String) {
                    currentVideoPlayBean = playBean
                    handler.sendEmptyMessage(0)
                }

                override fun onComplete() {
                    needDownloadPermissionCheck = true
                }
            })

        }

        // Once the episode list is known, getPlId can supply pl_id, so the adapter is refreshed
        // and the link for the current episode is requested.
        viewModel.zyList.observe(this@VideoDetailActivity11) { list ->
            this@VideoDetailActivity11.zyList = list
            this@VideoDetailActivity11.mAdapter.episodes = this@VideoDetailActivity11.zyList
            this@VideoDetailActivity11.mAdapter.notifyDataSetChanged()
            refreshSourceInfo()
        }
        viewModel.zyListError.observe(this@VideoDetailActivity11) { isError ->
            if (isError) {
                ToastUtils.showShort("数据异常!!")
                finish()
            }
        }
        // The download path: a backup link is probed, then startDownloadTask records and starts
        // the download from the probe's callback thread.
        viewModel.playInfoBackup.observe(this) { playInfo ->
            resolveTuoUrl(playInfo!!.videoPlayBean, object : TuoUrlCallback {
                override fun onUrlReady(url: String) {
                    startDownloadTask(playInfo)
                }

                override fun onComplete() {

                }
            })

        }



        viewModel.playInfoAlt.observe(this@VideoDetailActivity11) { playInfo ->
            showFloatPlayer(playInfo!!.videoPlayBean)

        }
        // currentAdCallback is lateinit and set only in requestAd. This relies on an ad
        // request having gone through there first.
        viewModel.adError.observe(this@VideoDetailActivity11) {
            currentAdCallback.onAdFailed()
        }
        // Type 0 loads a full-screen ad into binding.ad and type 1 a rewarded ad. Any other value,
        // or null, loads no ad and calls no callback.
        viewModel.adInfo.observe(this@VideoDetailActivity11) { ad ->

            when (ad?.is_show_ad_type) {
                0 -> {
                    LogUtils.i("mms", "播放全屏广告")
                    PlayerAdLoader().loadingAd(
                        AdPosition.QUANPING,
                        application,
                        binding.ad,
                        this@VideoDetailActivity11,
                        callback = currentAdCallback
                    )
                }

                1 -> {
                    LogUtils.i("mms", "播放视频激励广告")
                    PlayerAdLoader().loadingAd(
                        AdPosition.JILI,
                        application,
                        activity = this@VideoDetailActivity11,
                        callback = currentAdCallback
                    )
                }
            }

        }

        // Re-enables history saving and closes the page.
        LiveEventBus.get<DownloadEvent>(DownloadEvent::class.java).observe(this) {
            canSaveHistory = true
            finish()
        }

        // Recommendations occupy adapter position 4; an empty or null list leaves it unchanged.
        viewModel.guessList.observe(this) { list ->
            if(list!=null&&list.isNotEmpty()){
                mAdapter.recommendations = list
                mAdapter.notifyItemChanged(4)
            }


        }
    }

    /**
     * Fits the player to the screen and creates the main-looper handler. Message 0 sets up and
     * starts a probed link and refreshes adapter item 1. Message 1 saves progress and re-posts
     * itself every 15 s. Message 2, sent 15 s after a prepare starts and removed in onPrepared,
     * treats a stalled prepare as a play error.
     */
    override fun initData() {
        val player = binding.videoPlayer
        ScreenLayout.fitPlayerToScreen(player)


        handler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    0 -> {
                        refreshPlayback()
                        startPlayback()
                        mAdapter.videoPlayBean = currentVideoPlayBean
                        mAdapter.notifyItemChanged(1)
                    }

                    1 -> {
                        saveHistory(isSaveProgress = true)

                        sendEmptyMessageDelayed(1, 15000)
                    }

                    2 -> {
                        binding.videoPlayer.onVideoReset()
                        fullscreenPlayer?.onVideoReset()
                        onPlayError(currentVideoPlayBean.url, null)

                    }


                }
            }
        }
    }

    private lateinit var handler: Handler

    private var fullscreenPlayer: JinCaiVideoPlayer? = null

    /**
     * On Android 11 and later, confirming goes to the all-files access screen; on older versions
     * it opens this app's details in system settings.
     */
    fun showPermissionDialog() {
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asConfirm("提示", "您已经禁止了储存权限，暂时不能使用下载功能，如需使用请跳转到设置中手动打开存储权限", {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestStoragePermission()
                } else {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            }, {

            })
            .setConfirmText("跳转")
            .setCancelText("取消")
            .show()
    }

    /**
     * Uses request code 1; onActivityResult checks the overlay permission again on return.
     */
    fun openOverlaySettings() {
        startActivityForResult(
            Intent(
                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:$packageName")
            ), 1
        )
    }


    /**
     * Writes one history row for the current video. It is skipped when history is disabled, when
     * no link has loaded yet, or while an ad plays. Progress is rounded so that short watches
     * resume from the start. For example, 4000 ms becomes 0, 5500 becomes 6000, and 12000 stays as
     * it is.
     */
    fun saveHistory(isSaveProgress: Boolean = false) {
        if (!canSaveHistory) return
        if (!this::currentVideoPlayBean.isInitialized)
            return
        if (adPlaying) {
            return
        }
        val historyDao = AppDatabase.getDatabase(this)
            .videoHistoryDao
        val entity = VideoHistoryEntity()
        if (!currentVideoPlayBean.isH5Play) {
            // Only saves while the embedded player is paused or playing; when isSaveProgress is
            // false the entity's progress is left unset.
            if (binding.videoPlayer.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE || binding.videoPlayer.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                if (isSaveProgress) {
                    var progress = binding.videoPlayer.currentProgress
                    if (progress <= 5000) {
                        progress = 0L
                    }
                    entity.progress = if (progress in 5001..5999) {
                        6000
                    } else {
                        progress
                    }
                }

                entity.duration = binding.videoPlayer.duration
                entity.cover(videoEntity)
                zyList?.let {
                    // Looks up the episode title by video_index, so the list must cover that index
                    // whenever it is present.
                    entity.zyTitle = it[videoEntity.video_index].title
                }


                entity.saveTime = System.currentTimeMillis()
                historyDao.insert(entity)
            }
        } else {
            entity.cover(videoEntity)
            entity.saveTime = System.currentTimeMillis()
            entity.url_type = 1
            historyDao.insert(entity)

        }


    }

    /**
     * Saves the local position into castProgress, preferring the full-screen copy's, and puts the
     * active player into casting state 0. It then sends the link to the device. After the success
     * callback, setupCastService seeks the device to castProgress 2 s later.
     */
    fun startDeviceCast(device: Device<*, *, *>, playerBean: VideoPlayBean) {
        castProgress = 0
        castDevice = device
        binding.videoPlayer.clearHandlers()
        castProgress = binding.videoPlayer.currentProgress
        fullscreenPlayer?.let {
            it.clearHandlers()
            castProgress = it.currentProgress
        }
        //开始投屏,显示投屏状态
        fullscreenPlayer?.apply {
            startCasting(0, device)
            binding.videoPlayer.screenState = 0
        } ?: run {
            binding.videoPlayer.startCasting(0, device)
        }


        LogUtils.i("dlna url -> ${currentVideoPlayBean.url}")

        // Links containing .m3u are cast as they are; other links are probed first, and the cast
        // is sent from the probe's callback thread.
        if (playerBean.url.contains(".m3u")) {
            DLNACastManager.getInstance().cast(
                device,
                CastVideo(
                    videoEntity, playerBean.url
                )
            )
        } else {
            resolveTuoUrl(playerBean, object : TuoUrlCallback {
                override fun onUrlReady(url: String) {
                    DLNACastManager.getInstance().cast(
                        device,
                        CastVideo(
                            videoEntity, url
                        )
                    )
                }

                override fun onComplete() {

                }
            })
        }
    }

    /**
     * Prepares, without starting, a one-item playlist for the current link on the active player.
     * An empty URL shows the failure background and resets sourceIndex. An H5 link returns early
     * because startPlayback opens it externally.
     */
    fun refreshPlayback() {
        castProgress = 0
        if (TextUtils.isEmpty(currentVideoPlayBean.url)) {
            ToastUtils.showShort("数据异常，播放失败")
            sourceIndex = 0
            binding.videoPlayer.run {
                playFailureLayout.hide()
                bgLayout.show()
                screenLayout.hide()
                videoLayout.hide()
                resetProgress()
            }


            fullscreenPlayer?.apply {
                playFailureLayout.hide()
                bgLayout.show()
                screenLayout.hide()
                videoLayout.hide()
                resetProgress()
            }
            return
        }
        if (currentVideoPlayBean.isH5Play) {
            return
        }
        val videoPlayer = fullscreenPlayer ?: binding.videoPlayer
        binding.videoPlayer.resetProgress()
        fullscreenPlayer?.resetProgress()
        binding.videoPlayer.setIndexText(currentVideoPlayBean.web_url)
        fullscreenPlayer?.setIndexText(currentVideoPlayBean.web_url)
        videoPlayer.bgLayout.hide()
        videoPlayer.playFailureLayout.hide()


        val playlists = arrayListOf(
            VideoItem(
                currentVideoPlayBean.url,
                videoPlayer.videoEntity.title
            )
        )
        // While casting, the player is set up behind the screen layout and no seek is applied;
        // seekProgress is kept for the local case.
        if (videoPlayer.isScreening()) {

            videoPlayer.screenLayout.show()
            videoPlayer.videoLayout.hide()
            videoPlayer.onVideoReset()
            videoPlayer.setUp(
                playlists,
                false, 0
            )
        } else {
            videoPlayer.videoLayout.show()
            videoPlayer.screenLayout.hide()
            videoPlayer.onVideoReset()
            videoPlayer.setUp(
                playlists,
                false, 0
            )
            // Applies a pending resume position once. For example, a history value of 60000 read
            // by loadVideoEntity arrives here as 63000.
            if (seekProgress > 0) {
                videoPlayer.setSeekOnStart(seekProgress)
                seekProgress = -1L
            }
        }

        // When the full-screen copy is active, the embedded player's layouts are kept in step so
        // it shows the right view after leaving full screen.
        if (videoPlayer != binding.videoPlayer) {
            binding.videoPlayer.run {
                bgLayout.hide()
                playFailureLayout.hide()
                if (isScreening()) {
                    videoLayout.hide()
                    screenLayout.show()
                } else {
                    videoLayout.show()
                    screenLayout.hide()
                }

            }
        }
        // play_header is sent as the User-Agent on both players.
        currentVideoPlayBean.play_header.apply {
            binding.videoPlayer.putHeader("User-Agent", this)
            fullscreenPlayer?.putHeader("User-Agent", this)
        }


    }

    /**
     * Marks the finished video's history row with progress -1. The next loadVideoEntity then sets
     * seekProgress to -1, so playback starts from the beginning.
     */
    override fun onAutoComplete(url: String, vararg objects: Any?) {
        val entity = historyDao?.findById(videoEntity.video_id)
        entity?.progress = -1
        entity?.let { historyDao?.insert(it) }

        // Advances to the next episode when ScreenUtils.isPortrait() is true or the second player is attached.
        // switchEpisode stops at the last episode.
        if (ScreenUtils.isPortrait()) {
            switchEpisode(videoEntity.video_index + 1)
        } else if (fullscreenPlayer != null) {
            switchEpisode(videoEntity.video_index + 1)
        }
    }

    /**
     * When the video shows ads, the callback is stored for the adInfo and adError observers and an
     * ad is requested for the one-based episode, so video_index 0 sends "1". Otherwise the
     * callback finishes at once with an empty type.
     */
    fun requestAd(
        callback: AdCallback,
        isDownload: Boolean = false
    ) {
        if (videoEntity.is_show_ad == 1) {
            currentAdCallback = callback
            viewModel.loadAd(
                videoEntity.video_id,
                (videoEntity.video_index + 1).toString(),
                isDownload
            )
        } else {
            callback.onAdFinished("")
        }
    }


    /**
     * Reports the failure, then tries the next source until the last one has failed. For example,
     * with source_count 3, sourceIndex goes 0, 1, 2, and a failure at 2 shows the failure
     * background and resets to 0.
     */
    override fun onPlayError(url: String, vararg objects: Any?) {
        super.onPlayError(url, *objects)
        viewModel.reportPlay(videoEntity, currentVideoPlayBean, sourceIndex, false)
        Log.d("mms", "播放失败，不播放广告")
        if (sourceIndex == currentVideoPlayBean.source_count - 1) {
            ToastUtils.showShort("播放失败")
            binding.tvSourceLoadFailure.hide()
            binding.videoPlayer.hideLoading()
            sourceIndex = 0

            binding.videoPlayer.run {
                playFailureLayout.hide()
                bgLayout.show()
                screenLayout.hide()
                videoLayout.hide()

            }


            fullscreenPlayer?.apply {
                playFailureLayout.hide()
                bgLayout.show()
                screenLayout.hide()
                videoLayout.hide()
            }
        } else {
            sourceIndex++
            binding.tvSourceLoadFailure.show()
            refreshSourceInfo()
        }
    }

    /**
     * Each episode chosen in the popup either passes the ad gate first or downloads directly,
     * depending on needDownloadPermissionCheck.
     */
    fun openDownloadPopup() {
        XPopup.Builder(this@VideoDetailActivity11).hasShadowBg(false).isDestroyOnDismiss(false)
            .isViewMode(false)
            .statusBarBgColor(0).navigationBarColor(0)
            .shadowBgColor(0).popupAnimation(PopupAnimation.TranslateAlphaFromBottom).dismissOnTouchOutside(true)
            .asCustom(DownloadPopupView(
                this@VideoDetailActivity11,
                videoEntity,
                zyList,
                object : DownloadPopupView.DownloadCallback {
                    override fun download(index: Int) {
                        if (needDownloadPermissionCheck) {
                            requestAd(
                                DownloadAdCallback(
                                    this@VideoDetailActivity11,
                                    index
                                ), isDownload = true
                            )
                        } else {

                            startDownload(index)
                        }

                    }

                }
            ))
            .show()
    }

    /**
     * Releases and drops the copy so later calls fall back to the embedded player.
     */
    override fun onQuitFullscreen(url: String, vararg objects: Any?) {
        super.onQuitFullscreen(url, *objects)
        fullscreenPlayer?.release()
        fullscreenPlayer = null
    }

    override fun onFullscreenStarted() {

    }

    override fun isAutoRotateEnabled(): Boolean {
        return false
    }

    /**
     * Takes a zero-based episode position and sends it one-based. The answer flows through
     * playInfoBackup and the probe into startDownloadTask.
     */
    fun startDownload(position: Int) {
        viewModel.playVideoBackup(
            videoEntity.video_id,
            (position + 1).toString(),
            sourceIndex.toString(),
            getPlId(position)
        )
    }

    /**
     * Converts playInfo.index back to a zero-based index and keys the download as videoId_index,
     * so the third episode of video "v1" becomes "v1_2". A key that already exists only shows a
     * toast, but the progress event is posted in both cases.
     */
    fun startDownloadTask(playInfo: VideoPlayInfo) {
        val index = playInfo.index - 1
        val playerBean = playInfo.videoPlayBean


        // Only ip and user_agent from url_header are carried into the stored download row.
        val headers = hashMapOf<String, String>()
        playInfo.videoPlayBean.url_header?.let {
            it.ip?.let { ip ->
                headers["ip"] = ip
            }
            it.user_agent?.let { ua ->
                headers["User-Agent"] = ua
            }
        }




        val downloadVideoDao = AppDatabase.getDatabase(this).downloadVideoDao
        val downloadDao = AppDatabase.getDatabase(this).downloadDao
        val item = DownloadTask(
            playerBean.url,
            videoEntity.shu_pic,
            videoEntity.title,
            videoEntity.video_id,
        )

        val downloadVideoEntity = DownloadVideoEntity()
        val entityId =
            "${videoEntity.video_id}_${index}"
        if (downloadVideoDao.findById(entityId) == null) {

            downloadVideoEntity.taskData = GsonUtils.toJson(item)
            downloadVideoEntity.videoData = GsonUtils.toJson(videoEntity)
            downloadVideoEntity.videoId = videoEntity.video_id
            downloadVideoEntity.index = index
            downloadVideoEntity.url = item.url
            downloadVideoEntity.ip = headers["ip"]
            downloadVideoEntity.userAgent = headers["User-Agent"]
            downloadVideoEntity.id = entityId
            zyList?.let {
                downloadVideoEntity.zyTitle = it[index].title
            }
            downloadVideoEntity.show_index = playInfo.videoPlayBean.web_url
            ToastUtils.showShort("开始下载")
            downloadVideoDao.insert(downloadVideoEntity)


            // There is one parent download row per video: it is created on the first episode, and
            // later episodes refresh its saveTime.
            val entity = downloadDao.findByVideoId(videoEntity.video_id)
            if (entity == null) {
                val downloadEntity = DownloadEntity()
                downloadEntity.videoId = videoEntity.video_id
                downloadEntity.img = videoEntity.heng_pic
                downloadEntity.saveTime = System.currentTimeMillis()
                downloadEntity.title = videoEntity.title
                downloadEntity.video_type = videoEntity.video_type.toInt()
                downloadDao.insert(downloadEntity)
            } else {
                entity.apply {
                    saveTime = System.currentTimeMillis()
                    downloadDao.insert(this)
                }

            }

            VideoDownloadManager.getInstance().startDownload(item)
        } else {
            ToastUtils.showShort("已下载")
        }




        val downloadProgressEvent = DownloadProgressEvent()
        downloadProgressEvent.index = index
        downloadProgressEvent.videoId = videoEntity.video_id
        LiveEventBus.get<DownloadProgressEvent>(DownloadProgressEvent::class.java)
            .post(downloadProgressEvent)


    }

    /**
     * H5 links open in an external viewer, post CastStartEvent and leave the embedded player on
     * its background. Otherwise the active player casts, if it is casting and has a device, or
     * starts local playback.
     */
    fun startPlayback() {
        sourceLoadFailed = false

        if (currentVideoPlayBean.isH5Play) {
            return Intent().run {

                action = Intent.ACTION_VIEW
                data = Uri.parse(currentVideoPlayBean.real_web_url)
                startActivity(this)
                LiveEventBus.get<CastStartEvent>(CastStartEvent::class.java).post(CastStartEvent())


                binding.videoPlayer.run {
                    videoLayout.hide()
                    bgLayout.show()
                    screenLayout.hide()
                    playFailureLayout.hide()

                }
            }
        }
        val player = fullscreenPlayer ?: binding.videoPlayer
        if (player.isScreening()) {
            player.device?.let {
                startDeviceCast(it, currentVideoPlayBean)
            }
        } else {
            player.startPlayLogic()
        }

    }

    /**
     * Cancels the 15 s prepare timeout and reports a successful play once per URL. Without
     * autoPlay, playback is paused behind an ad, and PlayerAdCallback later resumes it and starts
     * the periodic history save. With autoPlay, playback resumes and the flag clears, and the 15 s
     * save is not scheduled on that path.
     */
    override fun onPrepared(url: String, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        handler.removeMessages(2)
        if (!preparedUrls.contains(url)) {
            viewModel.reportPlay(videoEntity, currentVideoPlayBean, sourceIndex, true)
            preparedUrls.clear()
            preparedUrls.add(url)
        }

        LogUtils.i("mms", "视频已经准备好播放啦:${videoEntity.title}")
        val player = fullscreenPlayer ?: binding.videoPlayer
        if (autoPlay.not()) {
            if (player.isInPlayingState()) {
                player.onVideoPause()
            }
            adPlaying = true
            Log.d("mms", "开始播放广告")
            requestAd(PlayerAdCallback(player, this))
        } else {
            autoPlay = false
            player.onVideoResume()
        }


    }

    /**
     * Returns true only when the episode actually changes. A position past the last episode is
     * refused; for example, with updateCount 10, position 10 fails. Choosing the episode already
     * loaded also returns false.
     */
    fun switchEpisode(position: Int): Boolean {
        mAdapter.notifyItemChanged(3, "adjust_episode")
        if (position > videoEntity.updateCount - 1) {
            ToastUtils.showShort("已经全部播放完毕!")
            return false
        }
        if (videoEntity.video_index == position && this::currentVideoPlayBean.isInitialized) {
            return false
        }
        // Clears playback, cast progress, source choice and any pending seek so the new episode
        // starts fresh from its first source.
        binding.videoPlayer.onVideoReset()
        fullscreenPlayer?.onVideoReset()
        binding.videoPlayer.screenProgress = 0
        fullscreenPlayer?.screenProgress = 0
        sourceIndex = 0
        seekProgress = -1



        videoEntity.video_index = position

        mAdapter.notifyItemChanged(2)

        LiveEventBus.get<DownloadListEvent>(DownloadListEvent::class.java)
            .post(DownloadListEvent(position))


        refreshSourceInfo()
        // Runs after video_index changes, so the row saved is for the new episode and carries no
        // progress.
        saveHistory()

        return true
    }

    /**
     * Requests the link for the current episode and source; the answer arrives in playBean or
     * playBeanError.
     */
    fun refreshSourceInfo() {
        viewModel.playVideoDirect(
            videoEntity.video_id,
            (videoEntity.video_index + 1).toString(),
            sourceIndex.toString(),
            getPlId(videoEntity.video_index)
        )


    }

    var tuoUrl = ""

    /**
     * Sends a GET request to the link with redirects turned off, on a client built for this call.
     * A 301, 302 or 307 answer with a non-empty Location hands that Location to onUrlReady; any
     * other code hands over the original URL. A network failure before any response calls only
     * onComplete, so onUrlReady never fires.
     */
    fun resolveTuoUrl(playerBean: VideoPlayBean, callback: TuoUrlCallback) {

        val responseCallback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {

                LogUtils.i("ijk tuo", "重定向请求出现异常:${e.stackTraceToString()}")
                callback.onComplete()
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is never read; closing the response releases the connection.
                response.close()
                callback.onComplete()
            }

        }

        // Holds the url of the most recent call, for the log. A later call overwrites it before an
        // earlier request has answered, so each request falls back to its own playerBean.url.
        tuoUrl = playerBean.url
        LogUtils.i("ijk tuo", "源链接:$tuoUrl")

        val redirectInterceptor = Interceptor { chain ->

            val response = chain.proceed(chain.request())
            //拦截获取到了 headers
            val code = response.code
            if (code == 301 || code == 302 || code == 307) {
                var location = response.headers["Location"]
                LogUtils.i("ijk tuo", "重定向:$code-->${location}")
                if (location == null || location.isEmpty()) {
                    //没有获取到拖链接 直接播放
                    callback.onUrlReady(playerBean.url)
                } else {
                    callback.onUrlReady(location)
                }
            } else {
                callback.onUrlReady(playerBean.url)

            }
            // The response is returned untouched, so onResponse in responseCallback still runs and reports
            // onComplete after onUrlReady has fired.
            response
        }
        OkHttpClient.Builder().apply {
            followRedirects(false)
            addInterceptor(redirectInterceptor)
        }.build().apply {
            newCall(Request.Builder().url(playerBean.url).build()).enqueue(responseCallback)
        }


    }


    /**
     * Local position, in ms, handed to the cast device after a successful cast; it is reset to 0
     * once used.
     */
    var castProgress = 0L

    /**
     * Restores the saved episode and position, then requests a link. Type "5" videos load the
     * episode list first, and the zyList observer requests the link. It also builds the adapter
     * and wires the embedded player's play and retry buttons.
     */
    fun loadVideoEntity() {
        historyDao = AppDatabase.getDatabase(this).videoHistoryDao
        historyDao?.findById(videoEntity.video_id)?.let {
            videoEntity.video_index = it.video_index
            seekProgress = it.progress
            // Positions above 6000 ms resume 3000 ms later. For example, 60000 becomes 63000,
            // while exactly 6000 resumes at 6000.
            if (it.progress > 6000L) {
                seekProgress = it.progress + 3000
            }

        }
        if ("5" == videoEntity.video_type) {

            viewModel.loadZyList(videoEntity.video_id)
        } else {
            refreshSourceInfo()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = VideoDetailAdapter(
            application,

            videoEntity = videoEntity,
            callback = object : VideoDetailAdapter.Callback {
                // Lasts as long as this adapter callback; once the rationale has been refused or
                // skipped, later taps go straight to the settings dialog.
                private var permissionRequested = false

                // Falls back to the link's real_web_url when the video has no share_url; sharing
                // fails if no link has loaded yet.
                override fun onShare() {
                    var shareUrl = videoEntity.share_url
                    if (shareUrl.isNullOrEmpty()) {
                        if (!this@VideoDetailActivity11::currentVideoPlayBean.isInitialized) {
                            ToastUtils.showShort("分享失败")
                            return
                        }
                        shareUrl = currentVideoPlayBean.real_web_url
                    }
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                    intent.type = "text/plain"
                    startActivity(intent)

                }

                // Storage access, or all-files access on Android 11 and later, opens the download
                // popup. Otherwise a refused rationale, in this session or stored, leads to the
                // settings dialog. A first request shows the rationale at 60% of screen height:
                // confirming requests the permission, and refusing stores the flag.
                override fun onDownloadRequested(index: Int) {
                    if (hasWriteStoragePermission() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())) {
                        openDownloadPopup()
                    } else {
                        if (permissionRequested) {
                            showPermissionDialog()
                            return
                        }
                        if (permissionStore.get("key__permission_request", false) as Boolean) {
                            permissionRequested = true
                            showPermissionDialog()
                            return
                        }
                        val screenHeight = this@VideoDetailActivity11.resources.displayMetrics.heightPixels
                        val popupHeight = (screenHeight * 0.6f).toInt()
                        val permissionGrantedCallback = OnConfirmListener {
                            requestStoragePermission()
                        }

                        XPopup.Builder(this@VideoDetailActivity11).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                            .maxHeight(popupHeight)
                            .asConfirm(
                                "欢迎使用我们的APP!",
                                "如果您需要使用下载功能，我们需要您同意开启储存权限，这样才能让我们的应用更好地为您服务。所有个人信息我们都会严格保密。",
                                permissionGrantedCallback,
                                {
                                    permissionStore.put("key__permission_request", true)
                                    permissionRequested = true
                                }
                            )
                            .setConfirmText("同意")
                            .setCancelText("拒绝").show()
                    }


                }

                // Compares against 0, which is PackageManager.PERMISSION_GRANTED.
                fun hasWriteStoragePermission(): Boolean {
                    return ContextCompat.checkSelfPermission(
                        this@VideoDetailActivity11,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == 0
                }

                // Does nothing until a link has loaded, since the popup needs source_count and the
                // current sourceIndex.
                override fun onChangeSource() {
                    if (!this@VideoDetailActivity11::currentVideoPlayBean.isInitialized) return
                    XPopup.Builder(this@VideoDetailActivity11).hasShadowBg(true).isDestroyOnDismiss(false)
                        .isViewMode(false)
                        .statusBarBgColor(0).navigationBarColor(0)
                        .shadowBgColor(0).popupAnimation(PopupAnimation.TranslateAlphaFromBottom).dismissOnTouchOutside(true)
                        .asCustom(
                            SwitchVideoSourcePopupView(
                                this@VideoDetailActivity11,
                                currentVideoPlayBean.source_count,
                                sourceIndex,
                                SourceSwitchCallback(this@VideoDetailActivity11)
                            )
                        )
                        .show()

                }

                override fun onEpisodeSelected(index: Int) {
                    switchEpisode(index)
                }
            })
        binding.recyclerView.adapter = mAdapter


        binding.videoPlayer.run {
            videoEntity = this@VideoDetailActivity11.videoEntity
            backgroundImage.loadImage(videoEntity.heng_pic)


            // Debounced to 3 s. After a failed fetch, or once a link has loaded, the refetch
            // starts with autoPlay on and skips the ad; a first tap leaves autoPlay as it is.
            playImage.setOnClickDebounced(interval = 3000) {

                if (sourceLoadFailed) {
                    autoPlay = true
                    refreshSourceInfo()
                    return@setOnClickDebounced
                }

                if (this@VideoDetailActivity11::currentVideoPlayBean.isInitialized) {
                    autoPlay = true
                }
                refreshSourceInfo()
            }
            playFailureLayout.setOnClick {
                refreshSourceInfo()
            }
        }

        viewModel.loadGuessList(videoEntity.video_id)


    }

    /**
     * Checks the overlay permission again after returning from the settings screen that
     * openOverlaySettings started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        OverlayPermission.check(this)
    }

    /**
     * Hands the link, a percentage position and the current position to a float player held in
     * App, closes this page and shows the float window on the application context. For example,
     * 30000 ms of 120000 gives 25.
     */
    fun showFloatPlayer(videoPlayBean: VideoPlayBean) {

        val videoPlayer = binding.videoPlayer

        App.floatPlayerView =
            FloatPlayerView(
                this.applicationContext,
                videoPlayBean.url,
                (videoPlayer.currentProgress * 100f / videoPlayer.duration).toInt(),
                binding.videoPlayer.currentPositionWhenPlaying,
                videoPlayer.videoEntity
            )
        finish()



        FloatWindow.with(this.applicationContext).setView(App.floatPlayerView!!)
            .setWidth(0, 0.53333336f)
            .setHeight(0, 0.3f)
            .setX(0, 0.8f).setY(1, 0.3f).setMoveType(3).setDesktopShow(false).setMoveStyle(500, BounceInterpolator()).build()
        FloatWindow.get().show()
    }


    /**
     * Android 11 and later open the all-files access screen. Older versions ask for storage and
     * settings permissions with request code 0, and results come back through EasyPermissions.
     */
    fun requestStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.app_name),
                0,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS


            )
        }
    }

    /**
     * Returns null when no episode list is loaded; otherwise the index must lie inside the list.
     */
    fun getPlId(index: Int): String? {
        return zyList?.get(index)?.pl_id
    }

    /**
     * Binds the DLNA service and registers one listener for this page. On success both players
     * enter casting state 1, and the device seeks to castProgress 2 s later. On failure they enter
     * state 2 with no device.
     */
    private fun setupCastService() {

        DLNACastManager.getInstance().bindCastService(this)
        val dlnaCastCallback = object : ICastInterface.CastEventListener {
            override fun onSuccess(result: String?) {
                LogUtils.i("Corvin2023", "投屏成功!!!")
                ToastUtils.showShort("投屏成功!!")
                binding.videoPlayer.startCasting(1, castDevice)
                fullscreenPlayer?.let {
                    it.startCasting(1, castDevice)
                }
                binding.root.postDelayed({
                    DLNACastManager.getInstance().seekTo(castProgress)
                    castProgress = 0
                }, 2000)


            }

            override fun onFailed(errMsg: String) {
                ToastUtils.showShort(errMsg)
                binding.videoPlayer.startCasting(2, null)
                fullscreenPlayer?.let {
                    it.startCasting(2, null)
                }

            }
        }
        DLNACastManager.getInstance().registerActionCallbacks(dlnaCastCallback)
    }

    /**
     * Starts the 15 s timeout that message 2 turns into a play error unless onPrepared removes it
     * first.
     */
    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        super.onStartPrepared(url, *objects)

        binding.tvSourceLoadFailure.hide()
        handler.sendEmptyMessageDelayed(2, 15000)
    }

    /**
     * Unbinds casting, releases both players and cancels all handler messages before the final
     * progress save.
     */
    override fun onDestroy() {
        super.onDestroy()
        DLNACastManager.getInstance().unbindCastService(this)
        DLNACastManager.getInstance().unregisterActionCallbacks()
        binding.videoPlayer.release()
        fullscreenPlayer?.release()
        fullscreenPlayer = null
        handler.removeMessages(1)
        handler.removeMessages(0)
        handler.removeMessages(2)
        saveHistory(isSaveProgress = true)
    }

    /**
     * While an ad plays, the player is only paused. Otherwise, unless casting, playing content is
     * paused and a player that is not in a playing state is reset.
     */
    override fun onPause() {
        super.onPause()
        videoPlayer.run {
            if (adPlaying) {
                if (isInPlayingState()) {

                    videoPlayer.onVideoPause()

                }
                return
            }


            if (!this@VideoDetailActivity11.isCasting() && !adPlaying) {
                if (isInPlayingState()) {
                    if (currentState == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
                        return
                    } else if (currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                        videoPlayer.onVideoPause()
                    } else if (currentState == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
                        videoPlayer.onVideoReset()
                    }
                } else {
                    videoPlayer.onVideoReset()
                }
            }
        }


    }

    override fun onResume() {
        super.onResume()

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {

    }

    /**
     * Only the embedded player's casting state counts here.
     */
    fun isCasting(): Boolean {
        return binding.videoPlayer.isScreening()
    }

    /**
     * The first restart after an ad only clears adPlaying. Otherwise, when not casting, a paused
     * player resumes its progress updates and any other state refetches the link.
     */
    override fun onRestart() {
        super.onRestart()
        if (adPlaying) {
            adPlaying = false
            return
        }
        if (!isCasting() && !adPlaying) {
            videoPlayer.run {

                if (isInPlayingState()) {
                    if (currentState == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE)
                        resumeProgressUpdate() else
                        refreshSourceInfo()
                } else {
                    refreshSourceInfo()
                }


            }
        }
    }



    /** After the ad (or none), asks for the play link that playInfo casts to the chosen device. */
    private class ScreeningAdCallback(val act: VideoDetailActivity11, val player: JinCaiVideoPlayer) : AdCallback {
        /**
         * Requests the link for the player's own entity with the one-based episode number.
         */
        override fun onAdFinished(adType: String) = player.videoEntity.let {
            act.viewModel.playVideo(it.video_id, (it.video_index + 1).toString(), act.sourceIndex.toString(), act.getPlId(it.video_index))
        }
        /**
         * Closing the ad continues exactly as finishing it does.
         */
        override fun onAdClosed() = onAdFinished("")
    }

    /** The first play's ad is over: play on and start saving history every 15 s. */
    private class PlayerAdCallback(val player: JinCaiVideoPlayer, val act: VideoDetailActivity11) : AdCallback {
        /**
         * Restarts the 15 s save cycle from now, removing any pending message 1 so only one cycle
         * runs.
         */
        override fun onAdFinished(adType: String) {
            act.adPlaying = false
            player.onVideoResume()
            act.handler.removeMessages(1)
            act.handler.sendEmptyMessageDelayed(1, 15000)
        }
        override fun onAdClosed() = onAdFinished("")
    }

    /**
     * After the download ad, or when there is no ad, fetches the backup link for the zero-based
     * episode index.
     */
    private class DownloadAdCallback(val act: VideoDetailActivity11, val index: Int) : AdCallback {
        override fun onAdFinished(adType: String) = act.startDownload(index)
        override fun onAdClosed() = onAdFinished("")
    }

    private class SourceSwitchCallback(val act: VideoDetailActivity11) : SwitchVideoSourcePopupView.SourceSelectListener {
        /**
         * Selecting a source refetches the current episode's link from that zero-based source.
         */
        override fun onSourceSelected(index: Int) {
            act.sourceIndex = index
            act.refreshSourceInfo()
        }
    }

    /**
     * The full-screen copy's play button always refetches with autoPlay on, so the fresh link
     * plays without an ad.
     */
    private class PlayClickListener(val act: VideoDetailActivity11) : (View) -> Unit {
        override fun invoke(v: View) {
            act.autoPlay = true
            act.refreshSourceInfo()
        }
    }

    private class FailureRetryListener(val act: VideoDetailActivity11) : (View) -> Unit {
        override fun invoke(v: View) = act.refreshSourceInfo()
    }

    /** The full-screen copy's episode buttons: the player's episode popup, then switchEpisode. */
    private open class EpisodeClickListener(val player: JinCaiVideoPlayer, val act: VideoDetailActivity11) : (View) -> Unit {
        /**
         * A fresh episode popup is built on each tap, with a mutable copy of the current episode
         * list.
         */
        override fun invoke(v: View) = player.showPopup(
            com.evdalin.baselib.widget.dialog.EpisodePopupView(act, act.videoEntity, act.zyList?.toMutableList(),
                object : com.evdalin.baselib.widget.dialog.EpisodePopupView.Callback {
                    override fun onEpisodeSelected(episode: Int) {
                        act.switchEpisode(episode)
                    }
                })
        )
    }

    /**
     * Gives the full-screen episode text the same popup as the episode button.
     */
    private class ScreenEpisodeListener(player: JinCaiVideoPlayer, act: VideoDetailActivity11) : EpisodeClickListener(player, act)

    /**
     * Stores the device both on the activity and on target, then runs the same ad gate as the
     * embedded player's picker.
     */
    private class ScreeningCallbackImpl(val player: JinCaiVideoPlayer, val act: VideoDetailActivity11, val target: JinCaiVideoPlayer) :
        ScreeningPopupView.Callback {
        override fun onDeviceSelected(device: Device<*, *, *>) {
            act.castDevice = device
            target.device = device
            act.requestAd(ScreeningAdCallback(act, player))
        }
    }
}
