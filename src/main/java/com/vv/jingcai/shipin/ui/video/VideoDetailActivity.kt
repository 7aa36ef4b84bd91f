/*
 * Drives one video's detail screen. It loads the video's details, picks an episode and a source,
 * and turns the server's play link into local playback, a DLNA cast, a download or a floating
 * window, saving watch history along the way. Every request goes through viewModel, and the
 * results come back to observers registered in initListener. For playback, resolvePlayUrl probes a
 * play bean's link, handler message 0 runs preparePlayer and startPlayback, and then onPrepared or
 * onPlayError follows. currentPlayBean, sourceIndex, autoPlay, savedProgress and castProgress are
 * shared along this path, and a full-screen player from LiveEventBus takes over from the embedded
 * one while it exists.
 */
package com.vv.jingcai.shipin.ui.video

import ads.AdCallback
import ads.AdPosition
import ads.PlayerAdLoader
import app.analytics2.EventTracker
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import java.io.IOException
import android.provider.Settings
import android.view.View
import android.text.TextUtils
import android.util.Log
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.CastVideo
import app.cast.VideoPlayInfo
import com.android.cast.dlna.dmc.DLNACastManager
import com.android.cast.dlna.dmc.control.ICastInterface
import com.evdalin.baselib.base.BaseVmPlayerActivity
import com.evdalin.baselib.common.LoadingPopupView
import com.evdalin.baselib.widget.JinCaiVideoPlayer
import com.evdalin.baselib.widget.dialog.ScreeningPopupView
import com.evdalin.downloader.VideoDownloadManager
import com.evdalin.net.bean.VideoPlayBean
import com.evdalin.net.bean.VideoZyListBean
import com.evdalin.net.entity.DownloadEntity
import com.evdalin.net.entity.DownloadVideoEntity
import com.evdalin.net.entity.VideoEntity
import com.evdalin.net.entity.VideoHistoryEntity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.lxj.xpopup.enums.PopupAnimation
import com.vv.jingcai.shipin.App
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ActivityVideoDetailBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.video.adapter.VideoDetailAdapter
import com.vv.jingcai.shipin.ui.video.dialog.DownloadPopupView
import com.vv.jingcai.shipin.ui.video.dialog.SwitchVideoSourcePopupView
import com.vv.jingcai.shipin.utils.floatUtil.FloatPlayerView
import app.database.video.DownloadDao
import app.database.video.DownloadVideoDao
import app.database.video.VideoHistoryDao
import download.DownloadTask
import event.CastStartEvent
import event.DownloadEvent
import event.DownloadListEvent
import event.DownloadProgressEvent
import event.FavoriteEvent
import event.NextEpisodeEvent
import event.PageEnterEvent
import event.ScreeningExitEvent
import app.request.hide
import app.request.loadImage
import app.request.setOnClick
import app.request.setOnClickDebounced
import app.request.show
import floatwindow.FloatWindow
import floatwindow.OverlayPermission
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
import app.drawable.ScreenLayout

class VideoDetailActivity : BaseVmPlayerActivity<ActivityVideoDetailBinding>(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Every entry point ends in launch, which passes the video id under key_vid and the auto-play
     * flag under key_is_auto_play; initView reads both back.
     */
    companion object Launcher {
        fun start(context: Context, videoEntity: VideoEntity) {
            launch(context, videoEntity.video_id, false)
        }

        /**
         * The flag ends up in autoPlay, which onPrepared reads to decide whether the first start
         * waits for an ad.
         */
        fun startAutoPlay(context: Context, videoEntity: VideoEntity, autoPlay: Boolean) {
            launch(context, videoEntity.video_id, autoPlay)
        }

        /**
         * For callers that hold only the id; like start, it does not auto-play.
         */
        fun startById(context: Context, vid: String) {
            launch(context, vid, false)
        }

        fun launch(context: Context, vid: String, autoPlay: Boolean) {
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("key_vid", vid)
            intent.putExtra("key_is_auto_play", autoPlay)
            // From outside an activity (the float window) the screen needs a task of its own.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Created in setupEpisodeList once the detail arrives; the zyList and guessList observers,
     * message 0 and switchEpisode all touch it, so they need the detail to have loaded first.
     */
    private lateinit var adapter: VideoDetailAdapter
    /**
     * Starts empty except for video_id from the intent; the videoDetail observer replaces it and
     * carries over video_id and video_index.
     */
    private var videoEntity: VideoEntity = VideoEntity()
    /**
     * 0-based and sent to the server as a string; onPlayError advances it, and it goes back to 0
     * on a new episode, after the last source fails, and when a link is empty.
     */
    private var sourceIndex = 0 //源下标
    /**
     * The DLNA target picked in a screening popup; while it is set, every playInfo result is cast
     * to it.
     */
    var device: Device<*, *, *>? = null
    /**
     * When true, onPrepared skips pausing for the pre-roll ad and clears the flag; play taps and
     * ScreeningExitEvent set it, and switchEpisode clears it.
     */
    private var autoPlay = false //自动播放
    /**
     * Set when the server has no source or every source failed; it stops onResume from restarting
     * playback, and startPlayback clears it.
     */
    private var sourceFailed = false //找不到数据源
    /**
     * Episode list, loaded only for video_type "5"; while it is null, getEpisodePlId returns null
     * and no episode titles are stored.
     */
    private var zyList: List<VideoZyListBean>? = null
    /**
     * Set in setupEpisodeList and read by onAutoComplete; it is null until the detail has loaded.
     */
    private var historyDao: VideoHistoryDao? = null
    /**
     * Holds the last link probed by resolvePlayUrl; it is only logged.
     */
    private var currentUrl = ""
    /**
     * Set by PlayBeanUrlCallback once a link has been probed, whether the probe succeeded or
     * failed. Until then it is unset, which is why many methods check isInitialized first.
     */
    private lateinit var currentPlayBean: VideoPlayBean

    private val viewModel: VideoDetailViewModel by viewModels()


    /**
     * Configures the embedded player's controls, hooks its screening and floating-window buttons,
     * then reads the intent and asks for the detail; without key_vid the screen closes before any
     * request is made.
     */
    override fun initView() {
        LiveEventBus.get(PageEnterEvent::class.java).post(PageEnterEvent())
        val videoPlayer = binding.videoPlayer
        setupFullscreen()

        videoPlayer.setIsTouchWiget(true)
        videoPlayer.videoLayout.hide()
        videoPlayer.showLoading()
        videoPlayer.setRotateViewAuto(false)
        videoPlayer.setLockLand(false)
        videoPlayer.setNeedLockFull(true)
        videoPlayer.setNeedShowWifiTip(true)
        videoPlayer.setShowFullAnimation(false)
        videoPlayer.setAutoFullWithSize(false)
        binding.videoPlayer.setShowPauseCover(true)
        binding.videoPlayer.titleTextView.textSize=12f
        videoPlayer.backButton.setOnClickListener {
            finish()
        }
        videoPlayer.bottomRelativeLayout.hide()   // 隐藏底部进度条
        videoPlayer.moreButton.hide()  // 隐藏"更多"按钮
        videoPlayer.setVideoAllCallBack(this)
        // While the player is locked, automatic orientation handling is switched off.
        videoPlayer.setLockClickListener { _, lock ->
            orientationUtils.isEnable = !lock
        }

        // Picking a device stores it on the activity and on the embedded player, then goes through
        // requestAd; ScreeningAdCallback asks for the play link, and the playInfo observer casts
        // it.
        videoPlayer.screeningCallback = object : ScreeningPopupView.Callback {
            override fun onDeviceSelected(device: Device<*, *, *>) {
                this@VideoDetailActivity.device = device
                binding.videoPlayer.device = device  //主要的界面
                requestAd(ScreeningAdCallback(this@VideoDetailActivity,videoPlayer))
            }
        }

        videoPlayer.floatingWindowButton.show()
        // Taps within 10000 ms of the last one are ignored. Only one floating window may exist,
        // and a link is requested only while isActiveState() is true; the answer reaches
        // startFloatingWindow through playInfoAlt.
        videoPlayer.floatingWindowButton.setOnClickDebounced(10000) {
            if (OverlayPermission.check(this)) {
                if (FloatWindow.get() != null) return@setOnClickDebounced
                if (videoPlayer.isActiveState()) {
                    // The server numbers episodes from 1, so the 0-based video_index is sent plus
                    // one: index 0 becomes "1".
                    viewModel.playVideoAlt(
                        videoPlayer.videoEntity.video_id,
                        (videoPlayer.videoEntity.video_index + 1).toString(),
                        sourceIndex.toString(), getEpisodePlId(videoPlayer.videoEntity.video_index)
                    )
                }
            } else {
                requestOverlayPermission()
            }
        }

        videoPlayer.screenFullImage.show()

        val vid = intent.getStringExtra("key_vid")
        autoPlay = intent.getBooleanExtra("key_is_auto_play", false)
        if (vid != null) {
            videoEntity.video_id = vid
        } else {
            ToastUtils.showShort("参数异常:没有传递video_id")
            finish()
            return
        }
        // The detail comes back through the videoDetail observer, which continues in
        // setupEpisodeList.
        viewModel.loadVideoDetail(videoEntity.video_id)
        // 初始化 DLNA 服务
        setupCastService()

    }


    /**
     * Shown while viewModel.loading is true; dismissed and cleared when it turns false.
     */
    private var loadingPopup: LoadingPopupView? = null

    /**
     * Registers every observer that carries a request's result back into the screen. The try block
     * only guards the registration, because the lambdas run later, outside it.
     */
    override fun initListener() {
        super.initListener()
        try {

            // LiveEventBus delivers JinCaiVideoPlayer instances here; when the embedded player
            // posts itself, it is ignored.
            LiveEventBus.get(JinCaiVideoPlayer::class.java)
                .observe(this) { fullscreenPlayer ->
                    if (binding.videoPlayer == fullscreenPlayer) {
                        return@observe
                    }
                    // Any JinCaiVideoPlayer posted on the bus other than the embedded one becomes
                    // the full-screen player. It is then configured to mirror this activity's entity,
                    // playlist, device and click handlers.
                    this.fullscreenPlayer = null
                    this.fullscreenPlayer = fullscreenPlayer  //host

                    fullscreenPlayer.playlist = this.zyList
                    // The full-screen player keeps its own device if it already has one, otherwise it
                    // inherits this activity's device.
                    fullscreenPlayer.device?:device?.let {fullscreenPlayer.device =it }

                    // 100 ms later, if the embedded player is casting, the full-screen player copies
                    // its cast state.
                    fullscreenPlayer.postDelayed({
                        if (binding.videoPlayer.isScreening()) {
                            // fullscreenPlayer must still be set when this runs 100 ms later;
                            // castFrom then copies the embedded player's cast onto it.
                            this.fullscreenPlayer!!.castFrom(binding.videoPlayer, fullscreenPlayer.device)
                        }
                    },100)
                    fullscreenPlayer.floatingWindowButton.hide()
                    fullscreenPlayer.videoEntity = videoEntity
                    // currentPlayBean must already be initialized by the time a full-screen player is
                    // posted.
                    fullscreenPlayer.setIndexText(currentPlayBean.web_url)
                    fullscreenPlayer.backgroundImage.loadImage(fullscreenPlayer.videoEntity.heng_pic)

                    fullscreenPlayer.videoLayout.show()
                    fullscreenPlayer.bgLayout.hide()
                    // Its play, failure and episode controls trigger the same actions as the
                    // embedded player's, through the nested handler classes below.
                    fullscreenPlayer.playImage.setOnClick(PlayClickHandler(this))
                    fullscreenPlayer.playFailureLayout.setOnClick(PlayFailureClickHandler(this))
                    fullscreenPlayer.episodeButton.setOnClick(EpisodeClickHandler(fullscreenPlayer, this))
                    fullscreenPlayer.moreButton.show()

                    fullscreenPlayer.screenTopLayout.show()
                    fullscreenPlayer.screenFullImage.hide()
                    fullscreenPlayer.screenNextImage.show()
                    fullscreenPlayer.horizontalBgImage.show()
                    fullscreenPlayer.verticalBgImage.hide()

                    fullscreenPlayer.screenEpisodeText.show()
                    fullscreenPlayer.screenEpisodeText.setOnClick(ScreenEpisodeClickHandler(fullscreenPlayer, this))

                    fullscreenPlayer.resumeIfPaused()

                    fullscreenPlayer.screenTitleText.text = fullscreenPlayer.videoEntity.title
                    fullscreenPlayer.netSpeedText.text= fullscreenPlayer.videoEntity.title

                    fullscreenPlayer. screeningCallback = ScreeningCallbackHandler(fullscreenPlayer,  this,fullscreenPlayer)
                }

            // A FavoriteEvent ends any cast: DLNA playback is stopped, and both players get
            // screenState 5 and leave screening.
            LiveEventBus.get(FavoriteEvent::class.java).observe(this) {
                DLNACastManager.getInstance().stop()
                binding.videoPlayer.screenState = 5
                binding.videoPlayer.exitScreening()
                fullscreenPlayer?.let {
                    it.screenState=5
                    it.exitScreening()
                }
            }
            // Requests the next episode; switchEpisode refuses an index past updateCount - 1.
            LiveEventBus.get(NextEpisodeEvent::class.java).observe(this) {
                switchEpisode(videoEntity.video_index + 1)
            }
            LiveEventBus.get(ScreeningExitEvent::class.java).observe(this) {
                binding.videoPlayer.resetScreenState()
                fullscreenPlayer?.let {
                    it.resetScreenState()
                }
                // The full-screen player's cast position overrides the embedded one when both exist.
                // Local playback then resumes from it through preparePlayer.
                savedProgress = binding.videoPlayer.screenProgress
                fullscreenPlayer?.let {
                    savedProgress = it.screenProgress
                }


                // With autoPlay true, onPrepared starts the resumed playback without pausing for
                // the pre-roll ad.
                autoPlay = true
                requestVideoPlay()
            }
            // playInfo answers ScreeningAdCallback's request; the link is cast only while a device
            // is selected, and info must not be null.
            viewModel.playInfo.observe(this){ info ->
                device?.let {
                    castToDevice(it, info!!.videoPlayBean)
                }
            }
            // These error streams are observed with empty handlers.
            viewModel.playInfoError.observe(this) {}
            viewModel.playInfoAltError.observe(this) {}
            viewModel.playInfoBackupError.observe(this) {}
            // Each true replaces loadingPopup with a new popup; each false dismisses the current
            // one.
            viewModel.loading.observe(this) {
                if (it) {
                    loadingPopup = LoadingPopupView.show(this)
                } else {
                    loadingPopup?.dismiss()
                    loadingPopup = null
                }
            }
            // Without the detail there is nothing to show, so the screen closes.
            viewModel.detailError.observe(this) {
                ToastUtils.showShort("请求数据失败")
                finish()
            }

            // No source exists for this episode. Loading stops, any cast is reset, and both
            // players fall back to the background layout. sourceFailed keeps onResume from
            // restarting playback.
            viewModel.playBeanError.observe(this) {
                ToastUtils.showShort("找不到数据源")
                binding.videoPlayer.hideLoading()
                binding.tvSourceLoadFailure.hide()
                sourceFailed = true

                if (binding.videoPlayer.isScreening()) {
                    binding.videoPlayer.resetScreenState()
                    fullscreenPlayer?.resetScreenState()
                }


                fullscreenPlayer?.let {
                    it.playFailureLayout.hide()
                    it.bgLayout.show()
                    it.videoLayout.hide()
                }
                binding.videoPlayer.let {
                    it.playFailureLayout.hide()
                    it.bgLayout.show()
                    it.videoLayout.hide()
                }

            }
            // A null detail is ignored. The fresh entity takes over, but video_id and video_index
            // are copied from the old one, so the selected episode survives a reload.
            viewModel.videoDetail.observe(this) {
                val oldVideoEntity = videoEntity
                videoEntity = it ?: return@observe
                videoEntity.video_id = oldVideoEntity.video_id
                videoEntity.video_index = oldVideoEntity.video_index
                setupEpisodeList()
            }
            // Each play bean is probed first. PlayBeanUrlCallback then stores it as
            // currentPlayBean and posts message 0, or treats a failed probe as a play error.
            viewModel.playBean.observe(this) {
                resolvePlayUrl(it, PlayBeanUrlCallback(it, this))
            }
            // The episode list arrives only for video_type "5". It fills the adapter, then the
            // current episode's link is requested.
            viewModel.zyList.observe(this) {
                zyList = it
                adapter.episodes = zyList
                adapter.notifyDataSetChanged()
                if (autoPlay) {
                    requestVideoPlay()
                } else {
                    requestVideoPlay()
                }
            }
            // Only a true value closes the screen.
            viewModel.zyListError.observe(this) {
                if (it) {
                    ToastUtils.showShort("数据异常!!")
                    finish()
                }
            }
            // playInfoBackup answers requestEpisodeDetail; the link is probed, and once it
            // resolves, downloadEpisode runs on the main thread.
            viewModel.playInfoBackup.observe(this) {
                resolvePlayUrl(it!!.videoPlayBean, BackupPlayUrlCallback(this, it))
            }

            // playInfoAlt answers the floating-window button; startFloatingWindow finishes this
            // activity.
            viewModel.playInfoAlt.observe(this)
            {
                startFloatingWindow(it!!.videoPlayBean)
            }
            // adCallback must already have been set by requestAd, which happens only when the
            // video shows ads.
            viewModel.adError.observe(this){
                adCallback.onAdFailed()
            }

            // is_show_ad_type 0 loads the QUANPING ad into binding.ad and 1 loads the JILI ad; any
            // other value, or a null adInfo, loads nothing.
            viewModel.adInfo.observe(this) { adInfo ->
                when (adInfo?.is_show_ad_type) {
                    0  ->{//播放全屏广告
                        LogUtils.i("mms", "播放全屏广告")
                        PlayerAdLoader().loadingAd(AdPosition.QUANPING,application,binding.ad,this,callback = adCallback)
                    }
                    1  ->{//播放激励广告
                        LogUtils.i("mms", "播放视频激励广告")
                        PlayerAdLoader().loadingAd(AdPosition.JILI,application,null,this,callback = adCallback)
                    }
                }
            }

            // A DownloadEvent closes this screen; historyEnabled is set to true first, so
            // onDestroy still saves history.
            LiveEventBus.get(DownloadEvent::class.java).observe(this) {
                historyEnabled = true
                finish()
            }

            viewModel.guessList.observe(this){
                if (it != null) {
                    if (it.isNotEmpty()) {
                        adapter.recommendations = it
                        // Row 4 appears. A null or empty list keeps the old recommendations.
                        adapter.notifyItemInserted(4)
                    }
                }
            }


        } catch (e: Exception) {
        }



    }

    /**
     * Created in initData on the main looper; since it is lateinit, any post before initData has
     * run throws.
     */
    private lateinit var handler: Handler

    /**
     * Fits the player to the screen and creates the handler whose messages drive playback: 0
     * starts a probed link, 1 saves history, 2 is the 15000 ms prepare timeout, and 3 waits for
     * the playing state.
     */
    override fun initData() {
        ScreenLayout.fitPlayerToScreen(binding.videoPlayer)
        handler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    2 -> {  // 超时未准备好，按播放失败处理
                        // Both players are reset, then the current link is reported as failed,
                        // which moves on to the next source or stops at the last one.
                        binding.videoPlayer.onVideoReset()
                        fullscreenPlayer?.onVideoReset()
                        onPlayError(currentPlayBean.url,null)
                    }
                    1 -> {  // 每 15 秒保存一次历史
                        saveHistory(true)
                        // The message re-posts itself every 15000 ms until onAutoComplete,
                        // startHistoryLoop or onDestroy removes it.
                        this.sendEmptyMessageDelayed(1, 15000)
                    }
                    // Runs after a link is probed. It sets the player up, starts it, arms the
                    // 15000 ms timeout that onPrepared cancels, and shows the bean in adapter row
                    // 1.
                    0 -> {
                        preparePlayer()
                        startPlayback()
                        handler.sendEmptyMessageDelayed(2, 15000)
                        adapter.videoPlayBean = currentPlayBean
                        adapter.notifyItemChanged(1)
                    }
                    3 -> {
                        // While the player is not yet playing, the message is re-posted with no
                        // delay; once it plays, loading is hidden and the history loop starts.
                        if (getVideoPlayer().currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                            getVideoPlayer().hideLoading()
                            this.sendEmptyMessage(1)
                        } else {
                            this.sendEmptyMessage(3)
                        }
                    }
                }
            }
        }
    }

    /**
     * Set only by requestAd when the video shows ads; the adInfo and adError observers pass their
     * results to it.
     */
    private lateinit var adCallback: AdCallback

    /**
     * 显示权限说明弹窗
     */
    private fun showPermissionDialog() {
        // Back presses and outside taps do not close it. On Android 11 (R) and later, the button
        // goes through requestStoragePermission to the all-files-access settings; earlier versions
        // open the app's details page. Cancel does nothing.
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asConfirm(
                "提示",
                "您已经禁止了储存权限，暂时不能使用下载功能，如需使用请跳转到设置中手动打开存储权限",
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // 跳转系统设置
                        requestStoragePermission()
                    } else {
                        // 跳转APP详情页
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    }
                }, {

                }
            )
            .setConfirmText("跳转").setCancelText("取消").show()
    }

    /**
     * Opens the overlay-permission settings with request code 1; onActivityResult checks the
     * permission again on return.
     */
    private fun requestOverlayPermission() {
        startActivityForResult(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package:$packageName".toUri()), 1
        )
    }


    /**
     * Gates saveHistory; it starts true.
     */
    private var historyEnabled = true
    /**
     * 保存播放历史记录到数据库
     * @param isSaveProgress 是否同时保存播放进度，默认为 false
     */
    fun saveHistory(isSaveProgress: Boolean = false) {
        // Nothing is saved until a link has played. For a native link, a row is written only while
        // the player is paused or playing, with progress only when isSaveProgress is true, on a
        // new thread. For an H5 link, the row is written on the calling thread with url_type 1 and
        // no progress or duration.
        if (!historyEnabled) return
        if (!::currentPlayBean.isInitialized) return
        val historyDao = AppDatabase.getDatabase(this).videoHistoryDao
        val videoHistoryEntity = VideoHistoryEntity()

        if (!currentPlayBean.isH5Play) {
            // 非 H5 播放，仅在暂停或播放状态下保存
            if (binding.videoPlayer.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE ||
                binding.videoPlayer.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                if (isSaveProgress) {
                    videoHistoryEntity.progress = binding.videoPlayer.currentProgress
                }
                videoHistoryEntity.duration = binding.videoPlayer.duration
                videoHistoryEntity.cover(videoEntity)
                zyList?.let {
                    // video_index must be a valid index into zyList whenever the list is set.
                    videoHistoryEntity.zyTitle = it[videoEntity.video_index].title
                }
                Thread {
                    try {
                        videoHistoryEntity.saveTime = System.currentTimeMillis()
                        // saveTime is set on the worker thread right before the insert.
                        historyDao.insert(videoHistoryEntity)
                    } catch (e: SQLiteException) {
                    }
                }.start()
            }
        } else {
            // H5 播放
            videoHistoryEntity.cover(videoEntity)
            videoHistoryEntity.saveTime = System.currentTimeMillis()
            videoHistoryEntity.url_type = 1
            try {
                historyDao.insert(videoHistoryEntity)
            } catch (e: SQLiteException) {
                // 异常时不处理
            }
        }
    }


    /**
     * Puts one player into casting and sends the link to device. Links containing ".m3u" go
     * straight to DLNA; others are probed first, and CastUrlCallback casts the resolved link,
     * which may be a redirect's Location.
     */
    fun castToDevice(device: Device<*, *, *>, playerBean: VideoPlayBean) {
        // The progress to resume on the cast device comes from the full-screen player when one
        // exists, otherwise from the embedded player. onSuccess seeks to it and then clears it.
        castProgress = 0
        this.device = device
        binding.videoPlayer.clearHandlers()
        castProgress = binding.videoPlayer.currentProgress
        fullscreenPlayer?.let {
            it.clearHandlers()
            castProgress = it.currentProgress
        }

        // Only one player enters casting. When a full-screen player exists, it casts and the embedded
        // screenState is set to 0.
        if(fullscreenPlayer!=null)
        {
            fullscreenPlayer?.startCasting(0,device)
            binding.videoPlayer.screenState = 0
        } else{
            binding.videoPlayer.startCasting(0,device)
        }

        LogUtils.i("dlna url -> " + currentPlayBean.url)
        if (playerBean.url.contains(".m3u")) {
            DLNACastManager.getInstance().cast(device, CastVideo(videoEntity, playerBean.url))
        } else {
            resolvePlayUrl( playerBean, CastUrlCallback(device, this))
        }


    }

    /**
     * Reports the failed link, then tries the next source. Example: with source_count 3, failures
     * at sourceIndex 0 and 1 request sources 1 and 2. A failure at 2 equals source_count - 1, so
     * it ends with a toast, sourceIndex back at 0, and both players showing the background.
     */
    override fun onPlayError(url: String, vararg objects: Any?) {
        super.onPlayError(url, *objects)
        try {
            // Without a play bean there is nothing to report or retry.
            if (!::currentPlayBean.isInitialized) {
                return
            }
            viewModel.reportPlay(videoEntity, currentPlayBean, sourceIndex, false, getEpisodePlId(videoEntity.video_index))
            EventTracker.trackPlayFail(videoEntity.title, currentPlayBean.source_id.toString())
            Log.d("mms", "播放失败，不播放广告")
            if (sourceIndex == currentPlayBean.source_count - 1) {
                ToastUtils.showShort("播放失败")
                // The timeout is removed so that message 2 does not report the same failure a
                // second time.
                handler.removeMessages(2)
                binding.tvSourceLoadFailure.hide()
                binding.videoPlayer.hideLoading()
                sourceIndex = 0
                sourceFailed = true

                binding.videoPlayer.apply {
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
                handler.removeMessages(2)
                // Requests the same episode from the next source; the answer comes back through
                // playBean.
                requestVideoPlay()
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * Sets up the player that startPlayback will start, using currentPlayBean. castProgress is
     * cleared here. An empty url shows the background layout on both players, and an H5 link is
     * left to startPlayback.
     */
    fun preparePlayer() {
        castProgress = 0

        if (TextUtils.isEmpty(currentPlayBean.url)) {
            ToastUtils.showShort("数据异常，播放失败")
            sourceIndex = 0
            binding.videoPlayer.apply {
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
        } else {
            if (currentPlayBean.isH5Play) {
            } else {
                // 如果有 fullscreenPlayer 就操作 fullscreenPlayer，否则操作 binding.videoPlayer
                val videoPlayer = fullscreenPlayer ?: binding.videoPlayer

                // Both players have their progress reset and get the page label, but only the
                // target player gets the link.
                binding.videoPlayer.resetProgress()
                fullscreenPlayer?.resetProgress()

                binding.videoPlayer.setIndexText(currentPlayBean.web_url)

                fullscreenPlayer?.setIndexText(currentPlayBean.web_url)

                videoPlayer.apply {
                    bgLayout.hide()
                    playFailureLayout.hide()
                    
                    // 设置视频源
                    val sources = ArrayList<VideoItem>()

                    sources.add(
                        VideoItem(
                            currentPlayBean.url,
                            videoPlayer.videoEntity.title
                        )
                    )

                    // While casting, the player is set up behind the screen layout and does not
                    // seek. Otherwise it seeks to savedProgress when that is positive, then marks
                    // it used with -1. Example: a history progress of 42000 seeks to 42000 once,
                    // while the -1 left by a finished episode seeks nowhere.
                    if (videoPlayer.isScreening() == true) {
                        screenLayout.show()
                        videoLayout.hide()
                        videoPlayer.onVideoReset()
                        videoPlayer.setUp(sources, false, 0)
                    } else {
                        videoLayout.show()
                        screenLayout.hide()
                        videoPlayer.onVideoReset()
                        videoPlayer.setUp(sources, false, 0)
                        // 设置播放进度（用于恢复上次的播放位置）
                        if (savedProgress > 0) {
                            videoPlayer.setSeekOnStart(savedProgress)
                            savedProgress = -1
                        }
                    }
                }

                // When the full-screen player is the target, the embedded player still mirrors its
                // layout visibility and is not set up.
                if (videoPlayer != binding.videoPlayer) {
                    binding.videoPlayer.apply {
                        bgLayout.hide()
                        playFailureLayout.hide()
                        if (isScreening() == true) {
                            videoLayout.hide()
                            screenLayout.show()
                        } else {
                            videoLayout.show()
                            screenLayout.hide()
                        }
                    }
                }


                // 获取播放头
                val playHeader = currentPlayBean.play_header
                // Both players send play_header as their User-Agent header.
                if (playHeader != null) {
                    binding.videoPlayer.putHeader("User-Agent", playHeader)
                    fullscreenPlayer?.putHeader("User-Agent", playHeader)
                } else {
                    binding.videoPlayer.putHeader("User-Agent", playHeader)
                    fullscreenPlayer?.putHeader("User-Agent", playHeader)
                }
            }
        }
    }

    /**
     * Starts what preparePlayer set up. An H5 link opens in an outside viewer while the embedded
     * player shows its background; a casting target that has a device is cast again; anything else
     * starts local playback.
     */
    fun startPlayback() {
        sourceFailed = false
        if (currentPlayBean.isH5Play) {
            launchH5Player()
            LiveEventBus.get(CastStartEvent::class.java).post(CastStartEvent())
            binding.videoPlayer.apply {
                videoLayout.hide()
                bgLayout.show()
                screenLayout.hide()
                playFailureLayout.hide()
            }
        } else {
            // 选择投屏或非投屏播放
            val videoPlayer = fullscreenPlayer ?: binding.videoPlayer

            if (videoPlayer.isScreening() == true) {
                if (videoPlayer.device != null) {
                    castToDevice(videoPlayer.device!!,currentPlayBean)
                }
            } else {
                videoPlayer.startPlayLogic()
            }
        }
    }

    /**
     * real_web_url is handed to whatever app handles ACTION_VIEW for it.
     */
    private fun launchH5Player() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(currentPlayBean.real_web_url)
        }
        startActivity(intent)
    }

    /**
     * 切换剧集
     * @param position 剧集索引
     * @return 是否成功加载
     */
    fun switchEpisode(position: Int): Boolean {
        // Returns false for an index past the last episode, or for the episode already playing.
        // Example: updateCount 12 allows positions 0 to 11, and position 12 shows the finished
        // toast. Otherwise the players, cast progress, source and saved position are reset before
        // the new link is requested.
        adapter.notifyItemChanged(2, "adjust_episode")
        if (position > videoEntity.updateCount - 1) {
            ToastUtils.showShort("已经全部播放完毕!")
            return false
        }

        // The same index is rejected only once a link has loaded, so the first episode can still
        // be requested before then.
        if (videoEntity.video_index == position && ::currentPlayBean.isInitialized) {
            return false
        }

        // Clearing autoPlay makes onPrepared pause for the pre-roll ad on the new episode.
        autoPlay = false
        binding.videoPlayer.onVideoReset()
        fullscreenPlayer?.onVideoReset()
        binding.videoPlayer.screenProgress = 0L
        fullscreenPlayer?.screenProgress = 0L
        sourceIndex = 0
        savedProgress = -1L //使播放进度不受之前播放位置的影响
        videoEntity.video_index = position
        adapter.notifyItemChanged(2)
        // Tells listeners which episode index was chosen.
        LiveEventBus.get(DownloadListEvent::class.java).post(DownloadListEvent(position))
        requestVideoPlay()
        // Runs before the new link arrives, so it writes the new video_index with the previous
        // play bean and no progress.
        saveHistory()
        return true
    }

    /**
     * 请求播放数据
     */
    fun requestVideoPlay() {
        // Asks for the link of the current episode and source; the answer arrives through playBean
        // or playBeanError. The episode number sent is video_index + 1, and pl_id is sent when an
        // episode list exists.
        viewModel.playVideoDirect(
            videoEntity.video_id,
            (videoEntity.video_index + 1).toString(),
            sourceIndex.toString(),
            getEpisodePlId(videoEntity.video_index)
        )
    }

    /**
     * 解析重定向地址
     */
    private fun resolvePlayUrl( playBean: VideoPlayBean, callback: UrlCallback) {
        // Probes the link once with redirects turned off and passes the outcome to callback on an
        // OkHttp thread. A 301, 302 or 307 with a non-empty Location resolves to that Location;
        // any other status, including errors, resolves to playBean.url. Only an I/O failure
        // reaches onUrlFailed, through RedirectCallback. Since only the first hop is examined, a
        // chain of redirects yields its first Location.
        currentUrl = playBean.url
        LogUtils.i("ijk tuo", "源链接:" + currentUrl)
        val okHttpClient = OkHttpClient.Builder()
            .followRedirects(false)
            .addInterceptor(Interceptor { chain: Interceptor.Chain ->
                val request = chain.request()
                val response = chain.proceed(request)
                val responseCode = response.code
                // The callback runs inside the interceptor, before RedirectCallback.onResponse
                // closes the response.
                callback.run {
                    if (responseCode == 301 || responseCode == 302 || responseCode == 307) {
                        val newLocation = response.headers["Location"]
                        LogUtils.i("ijk tuo", "重定向:"+responseCode+"-->"+newLocation)
                        if (newLocation == null || newLocation.isEmpty()) {
                            onUrlResolved(playBean.url)
                        } else {
                            onUrlResolved(newLocation)
                        }
                    }else
                        onUrlResolved(playBean.url)
                }
                response
            })
            .build()

        val request: Request = Request.Builder()
            .url(playBean.url)
            .build()
        okHttpClient.newCall(request).enqueue(RedirectCallback(callback))
    }

    /**
     * The position to resume on the DLNA device. castToDevice sets it, the cast listener's
     * onSuccess seeks to it 2000 ms later and clears it, and preparePlayer clears it.
     */
    var castProgress = 0L

    /**
     * Both methods are called from OkHttp threads, not from the main thread.
     */
    interface UrlCallback {
        fun onUrlResolved(newUrl: String)

        fun onUrlFailed()
    }
    override fun onFullscreenStarted() {
    }

    /**
     * The overlay permission is checked again whenever a started activity returns a result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        OverlayPermission.check(this)
    }

    /**
     * History is saved first. Then DLNA is unbound, both players are released, queued handler
     * messages are dropped, and the shared playSpeed goes back to 1f for the next player.
     */
    override fun onDestroy() {
        // 保存播放进度 (before the player is released)
        saveHistory(isSaveProgress = true)
        super.onDestroy()
        // 断开 DLNA 服务连接
        DLNACastManager.getInstance().unbindCastService(this)
        DLNACastManager.getInstance().unregisterActionCallbacks()
        // 释放播放器
        binding.videoPlayer.release()
        fullscreenPlayer?.release()
        fullscreenPlayer = null
        // 清除 handler 消息，防止内存泄露
        handler.removeCallbacksAndMessages(null)
        // 重置播放速度
        JinCaiVideoPlayer.playSpeed = 1f
    }

    /**
     * The player is read before super.onPause. A playing player is paused, a paused one is left as
     * is, and any other state is reset.
     */
    override fun onPause() {
        val currentPlayer = getVideoPlayer()
        super.onPause()
        // While casting, local playback is left untouched.
        if (isCasting()) return
        if (currentPlayer.isInPlayingState) {
            if (currentPlayer.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
                return
            } else if (currentPlayer.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                currentPlayer.onVideoPause()
            } else {
                currentPlayer.onVideoReset()
            }
        } else {
            currentPlayer.onVideoReset()
        }

    }

    /**
     * Results are passed to EasyPermissions, which reports to onPermissionsGranted and
     * onPermissionsDenied; both are empty here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun getVideoPlayer(): JinCaiVideoPlayer {
        // The full-screen player, when present, is the one lifecycle and progress calls act on.
        return fullscreenPlayer ?: binding.videoPlayer
    }
    override fun isAutoRotateEnabled() = false
    /**
     * Remembers across launches that the storage-permission request was refused, under
     * key__permission_request.
     */
    private var preferenceStore = PreferenceStore("key_permission_name")

    /**
     * Restarts local playback when the screen comes back: a paused player only resumes its
     * progress updates, and any other player starts again with startPlayLogic.
     */
    override fun onResume() {
        super.onResume()
        // No automatic restart after every source failed, before any link, or while casting.
        if (sourceFailed || !::currentPlayBean.isInitialized) {
            return
        }
        if (isCasting()) {
            return
        }

        val currentPlayer = getVideoPlayer()
        currentPlayer.let {
            if (it.isInPlayingState) {
                if (it.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
                    it.resumeProgressUpdate()
                } else {
                    it.startPlayLogic()
                }
            } else {
                it.startPlayLogic()
            }
        }
    }

    /**
     * 初始化剧集列表与播放器
     */
    private fun setupEpisodeList() {
        // 读取观看历史，恢复上次的集数和进度
        val historyDao = AppDatabase.getDatabase(this).videoHistoryDao
        // Runs on each detail result. A saved history row restores the episode index and position.
        // Then either the episode list (for video_type "5") or the link is requested, the adapter
        // is rebuilt with its callback, the play controls are wired, and recommendations are
        // requested.
        this.historyDao = historyDao

        // A history row overrides the episode index held so far; with no row, the index and
        // savedProgress stay unchanged.
        val videoHistoryEntity = historyDao?.findById(videoEntity.video_id)
        videoHistoryEntity?.let {
            videoEntity.video_index = it.video_index
            savedProgress = it.progress.toLong()
        }

        // For video_type "5", the link waits for the zyList observer, which requests it once the
        // list has arrived.
        when (videoEntity.video_type) {
            "5" -> {
                viewModel.loadZyList(videoEntity.video_id)
            }

            else -> {
                if (autoPlay) {
                    requestVideoPlay()
                } else {
                    requestVideoPlay()
                }
            }
        }
        // 初始化列表
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(this@VideoDetailActivity)
            // Each callback's permissionRequested lives with this adapter instance, so it starts
            // false again whenever the adapter is rebuilt.
            adapter = VideoDetailAdapter(
                application, videoEntity, object : VideoDetailAdapter.Callback {
                    // 是否已经请求过存储权限
                    var permissionRequested = false

                    fun hasStoragePermission(): Boolean {
                        val write = ContextCompat.checkSelfPermission(
                            this@VideoDetailActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        return write == PackageManager.PERMISSION_GRANTED
                    }

                    override fun onEpisodeSelected(position: Int) {
                        switchEpisode(position)
                    }

                    override fun onDownloadRequested(episodeIndex: Int) {
                        // Storage counts as granted with WRITE_EXTERNAL_STORAGE or, on Android 11
                        // and later, with all-files access.
                        if (hasStoragePermission() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())) {
                            showDownloadPopup()
                        } else {
                            // After one refusal in this adapter, or in any earlier launch as
                            // stored in preferenceStore, the explanation dialog is shown instead
                            // of the consent popup.
                            if (permissionRequested) {
                                showPermissionDialog()
                                return
                            }
                            if (preferenceStore.get("key__permission_request", false) as Boolean) {
                                permissionRequested = true
                                showPermissionDialog()

                            } else {
                                // The first time, a consent popup capped at 60% of the screen
                                // height is shown. Agreeing asks for the permission; refusing
                                // stores the refusal so that later taps show the explanation
                                // dialog.
                                XPopup.Builder(this@VideoDetailActivity)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .maxHeight((resources.displayMetrics.heightPixels * 0.6f).toInt())
                                    .asConfirm(
                                        "欢迎使用我们的APP!",
                                        "如果您需要使用下载功能，我们需要您同意开启储存权限，这样才能让我们的应用更好地为您服务。所有个人信息我们都会严格保密。",
                                        {
                                            requestStoragePermission()
                                        },
                                        {
                                            preferenceStore.put("key__permission_request", true)
                                            permissionRequested = true
                                        }
                                    ).setConfirmText("同意").setCancelText("拒绝").show()
                            }
                        }
                    }

                    // Needs a loaded link, because the popup lists currentPlayBean.source_count
                    // sources with sourceIndex marked; a pick reloads through
                    // SwitchSourceCallback.
                    override fun onChangeSource() {
                        if (!this@VideoDetailActivity::currentPlayBean.isInitialized) {
                            return
                        }
                        XPopup.Builder(this@VideoDetailActivity)
                            .hasShadowBg(true)
                            .isDestroyOnDismiss(false)
                            .isViewMode(false)
                            .statusBarBgColor(0)
                            .navigationBarColor(0)
                            .shadowBgColor(0)
                            .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                            .dismissOnTouchOutside(true)
                            .asCustom(
                                SwitchVideoSourcePopupView(
                                    this@VideoDetailActivity,
                                    currentPlayBean.source_count, sourceIndex,
                                    SwitchSourceCallback(this@VideoDetailActivity)
                                )
                            )
                            .show()
                    }

                    // Shares the video's share_url, or the current link's real_web_url when
                    // share_url is empty; with neither, only a toast is shown.
                    override fun onShare() {
                        var shareUrl: String? = videoEntity.share_url
                        if (shareUrl.isNullOrEmpty()) {
                            if (!this@VideoDetailActivity::currentPlayBean.isInitialized) {
                                ToastUtils.showShort("分享失败")
                                return
                            }
                            shareUrl = currentPlayBean.real_web_url
                        }

                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, shareUrl)
                            type = "text/plain"
                        }
                        // 启动分享
                        startActivity(shareIntent)

                    }
                }
            )
            recyclerView.adapter = adapter

            videoPlayer.videoEntity = videoEntity
            videoPlayer.backgroundImage.loadImage(videoPlayer.videoEntity.heng_pic)
            // Taps within 3000 ms are ignored. Once a link is known, or after a source failure, a
            // tap sets autoPlay so onPrepared starts without the ad; before any link, a tap only
            // requests one.
            videoPlayer.playImage.setOnClickDebounced(3000) {
                if (sourceFailed) {
                    autoPlay = true
                    requestVideoPlay()
                    return@setOnClickDebounced
                }
                if (::currentPlayBean.isInitialized) {
                    autoPlay = true
                    requestVideoPlay()
                } else {
                    requestVideoPlay()
                }
            }
            // The failure view retries the same episode and source.
            videoPlayer.playFailureLayout.setOnClick {
                requestVideoPlay()
            }
        }
        // The result fills the adapter through the guessList observer.
        viewModel.loadGuessList(videoEntity.video_id)
    }


    /**
     * DownloadPopupView gets the entity and the episode list. A pick goes through the download ad
     * when needsPermissionCheck is true, and straight to requestEpisodeDetail otherwise.
     */
    private fun showDownloadPopup() {
        XPopup.Builder(this).hasShadowBg(false).isDestroyOnDismiss(false).isViewMode(false).statusBarBgColor(0).navigationBarColor(0).shadowBgColor(0)
            .popupAnimation(PopupAnimation.TranslateAlphaFromBottom).dismissOnTouchOutside(true).asCustom(
                DownloadPopupView(
                    this@VideoDetailActivity, videoEntity, zyList,
                    object : DownloadPopupView.DownloadCallback {
                        override fun download(index: Int) {
                            if (needsPermissionCheck) {
                                this@VideoDetailActivity.requestAd(EpisodeDownloadAdCallback(this@VideoDetailActivity,index), true)
                            } else {
                                requestEpisodeDetail(index)
                            }
                        }
                    })
            ).show()
    }

    /**
     * Requests the link of the 0-based episode index, sent as index + 1, from the current source;
     * it comes back through playInfoBackup.
     */
    private fun requestEpisodeDetail(index: Int) {
        viewModel.playVideoBackup(
            videoEntity.video_id,
            (index + 1).toString(),
            sourceIndex.toString(),
            getEpisodePlId(index)
        )
    }

    /**
     * Stops the history loop and marks the history row's progress as -1, so a later visit does not
     * seek, before moving on.
     */
    override fun onAutoComplete(url: String, vararg objects: Any?) {
        handler.removeMessages(1)
        // 播放完毕，清除历史中的播放进度
        val videoHistoryEntity = historyDao?.findById(videoEntity.video_id)
        if (videoHistoryEntity != null) {
            videoHistoryEntity.progress = -1L
            try {
                historyDao?.insert(videoHistoryEntity)
            } catch (e: SQLiteException) {
            }
        }
        // Moves to the next episode when ScreenUtils.isPortrait() is true or a full-screen player exists.
        // switchEpisode rejects an index past updateCount - 1.
        if (ScreenUtils.isPortrait()) {
            switchEpisode(videoEntity.video_index + 1)
        } else if (fullscreenPlayer != null) {
            switchEpisode(videoEntity.video_index + 1)
        }
    }

    /**
     * Runs when a link is ready. The timeout is cancelled, the first prepare of each url is
     * reported as a success, and loading is hidden. Playback then either continues or pauses for
     * an ad.
     */
    override fun onPrepared(url: String, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        // 已准备好，取消超时处理
        try {
            if (!::currentPlayBean.isInitialized) {
                return
            }
            handler.removeMessages(2)
            // urlSet keeps only the last reported url. Example: preparing A and then A again
            // reports once; B then reports and replaces A, so A would report again after it.
            if (!urlSet.contains(url) ) {
                viewModel.reportPlay(videoEntity,currentPlayBean,sourceIndex,true, getEpisodePlId(videoEntity.video_index))
                EventTracker.trackPlaySuccess(videoEntity.title)
                urlSet.clear()
                urlSet.add(url)
            }
            getVideoPlayer().hideLoading()
            // An episode's first start (not a tap or a resume) waits for the pre-roll ad.
            if (autoPlay) {
                autoPlay = false
                PlayerAdCallback(getVideoPlayer(), this).startHistoryLoop()
            } else {
                getVideoPlayer().onVideoPause()
                requestAd(PlayerAdCallback(getVideoPlayer(), this))
            }
        } catch (e: Exception) {
        }
    }



    /**
     * Records the episode as a download and starts it, unless its id already exists. The ip and
     * User-Agent headers come from url_header. It writes one DownloadVideoEntity row per episode
     * and one DownloadEntity row per video, and posts the DownloadProgressEvent in both cases.
     */
    fun downloadEpisode(playInfo: VideoPlayInfo) {
        // playInfo.index is 1-based and index is 0-based. Episode 5 of video "123" is stored
        // under id "123_4".
        val index = playInfo.index - 1
        val videoPlayBean = playInfo.videoPlayBean
        val headerMap: MutableMap<String?, String?> = HashMap()
        if (playInfo.videoPlayBean.url_header != null) {
            val headerBean = playInfo.videoPlayBean.url_header
            val ip = if (headerBean != null) headerBean.ip else null
            val userAgent = playInfo.videoPlayBean.url_header?.user_agent
            if (ip != null) {
                headerMap["ip"] = ip
            }
            if (userAgent != null) {
                headerMap["User-Agent"] = userAgent
            }
        }
        val downloadVideoDao: DownloadVideoDao =
            AppDatabase.getDatabase(this).downloadVideoDao
        val downloadDao: DownloadDao = AppDatabase.getDatabase(this).downloadDao
        val videoUrl = videoPlayBean.url
        val id = videoEntity.video_id + "_" + index
        val existingEpisode = downloadVideoDao.findById(id)
        if (existingEpisode == null) {
            val downloadTask = DownloadTask(
                videoUrl,
                videoEntity.shu_pic,
                videoEntity.title,
                videoEntity.video_id
            )
            val downloadVideoEntity = DownloadVideoEntity()
            downloadVideoEntity.taskData = GsonUtils.toJson(downloadTask)
            downloadVideoEntity.videoData = GsonUtils.toJson(videoEntity)
            downloadVideoEntity.videoId = videoEntity.video_id
            downloadVideoEntity.index = index
            downloadVideoEntity.url = downloadTask.url
            downloadVideoEntity.ip = headerMap["ip"]
            downloadVideoEntity.userAgent = headerMap["User-Agent"]
            downloadVideoEntity.id = id
            // index must be within zyList when zyList is set.
            zyList?.let {
                downloadVideoEntity.zyTitle = it[index].title
            }
            downloadVideoEntity.show_index = playInfo.videoPlayBean.web_url
            ToastUtils.showShort("开始下载")
            try {
                downloadVideoDao.insert(downloadVideoEntity)
            } catch (e: SQLiteException) {
            }
            val existingDownload = downloadDao.findByVideoId(videoEntity.video_id)
            if (existingDownload == null) {
                val downloadEntity = DownloadEntity()
                downloadEntity.videoId = videoEntity.video_id
                downloadEntity.img = videoEntity.heng_pic
                downloadEntity.saveTime = System.currentTimeMillis()
                downloadEntity.title = videoEntity.title
                // video_type must hold digits; otherwise toInt throws NumberFormatException.
                downloadEntity.video_type = videoEntity.video_type.toInt()
                Thread {
                    try {
                        downloadDao.insert(downloadEntity)
                    } catch (e: SQLiteException) {
                    }
                }.start()
            } else {
                // The existing video row is inserted again on the calling thread with a new
                // saveTime.
                existingDownload.saveTime = System.currentTimeMillis()
                try {
                    downloadDao.insert(existingDownload)
                } catch (e: SQLiteException) {
                }
            }
            VideoDownloadManager.getInstance().startDownload(downloadTask)
        } else {
            ToastUtils.showShort("已下载")
        }
        val downloadEvent = DownloadProgressEvent()
        downloadEvent.setIndex(index)
        downloadEvent.setVideoId(videoEntity.video_id)
        LiveEventBus.get(DownloadProgressEvent::class.java).post(downloadEvent)
    }

    /**
     * With is_show_ad == 1, the callback is kept and the ad config is requested, and the adInfo or
     * adError observer reports to it. Otherwise onAdLoaded("") is called at once. isDownload is
     * passed on to loadAd.
     */
    private fun requestAd(adCallback: AdCallback, isDownload: Boolean = false) {
        if (videoEntity.is_show_ad == 1) {
            this.adCallback = adCallback
            viewModel.loadAd(videoEntity.video_id, (videoEntity.video_index + 1).toString(), isDownload)
        }else{
            adCallback.onAdLoaded("")
        }
    }


    /**
     * The url last reported by onPrepared.
     */
    private val urlSet = HashSet<String>()
    /**
     * 设置 DLNA 服务和事件监听器
     */
    fun setupCastService() {
        // 绑定 DLNA 服务
        DLNACastManager.getInstance().bindCastService(this)
        // Registers a single listener whose onSuccess and onFailed update both players; onDestroy
        // unbinds the service and unregisters the listener.
        val castListeners = arrayOfNulls<ICastInterface.CastEventListener>(1)
        castListeners[0] = object : ICastInterface.CastEventListener {
            override fun onSuccess(msg: String?) {
                LogUtils.i("CastDebug", "投屏成功!!!")
                ToastUtils.showShort("投屏成功!!")
                binding.videoPlayer.startCasting(1,device)
                fullscreenPlayer?.let {
                   it.startCasting(1,device)
                }
                // 2000 ms after success, the device seeks to castProgress, which is then cleared
                // so that a later success does not seek again.
                binding.root.postDelayed({
                    DLNACastManager.getInstance().seekTo(castProgress)
                    castProgress = 0L
                },2000)


            }
            override fun onFailed(msg: String) {
                ToastUtils.showShort(msg)
                // On failure, both players get state 2 and no device.
                binding.videoPlayer.startCasting(2,null)
                fullscreenPlayer?.let {
                    it.startCasting(2,null)
                }
            }
        }

        // 注册事件监听
        DLNACastManager.getInstance().registerActionCallbacks(*castListeners)
    }

    /**
     * Android 11 and later open the all-files-access settings page; earlier versions ask at
     * runtime for read, write and WRITE_SETTINGS with request code 0.
     */
    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.app_name), 0,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS
            )
        }
    }


    /**
     * 检查播放器是否正在投屏
     * @return true-正在投屏
     */
    fun isCasting(): Boolean = binding.videoPlayer.isScreening()

    /**
     * Set by the JinCaiVideoPlayer bus observer and cleared on leaving full screen and in
     * onDestroy; while it is set, getVideoPlayer, preparePlayer and startPlayback act on it.
     */
    private var fullscreenPlayer: JinCaiVideoPlayer? = null

    override fun onClickStartError(url: String?, vararg objects: Any?) {
        super.onClickStartError(url, *objects)
        binding.tvSourceLoadFailure.hide()
    }

    /**
     * Leaving full screen releases that player, so later calls fall back to the embedded one.
     */
    override fun onQuitFullscreen(url: String, vararg objects: Any?) {
        super.onQuitFullscreen(url, *objects)
        fullscreenPlayer?.release()
        fullscreenPlayer=null
    }

    /**
     * index must be within zyList whenever the list is set.
     */
    private fun getEpisodePlId(index: Int): String? {
        return if (zyList == null) {
            null
        } else zyList!![index].pl_id
    }

    /**
     * Hands the link and the embedded player's position to a FloatPlayerView kept by App, closes
     * this screen, then shows a floating window built on the application context. The position is
     * passed as a percentage: 30000 of 120000 gives 25. With duration 0, the division yields NaN
     * or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
     */
    private fun startFloatingWindow(videoPlayBean: VideoPlayBean) {
        val videoPlayer = binding.videoPlayer
        val currentPosition = videoPlayer.currentProgress
        val totalDuration = videoPlayer.duration
        val currentPositionWhenPlaying = binding.videoPlayer.currentPositionWhenPlaying
        App.setFloatView(
            FloatPlayerView(
                applicationContext,
                videoPlayBean.url,
                (currentPosition * 100f / totalDuration).toInt(),
                currentPositionWhenPlaying,
                videoPlayer.videoEntity
            )
        )

        finish()
        FloatWindow.with(applicationContext)
            .setView(App.getFloatView()!!)
            .setWidth(0, 0.53333336f)
            .setHeight(0, 0.3f)
            .setX(0, 0.8f)
            .setY(1, 0.3f)
            .setMoveType(3)
            .setDesktopShow(false)
            .setMoveStyle(500L, BounceInterpolator())
            .build()
        FloatWindow.get()!!.show()
    }
    /**
     * While true, each download request goes through requestAd with isDownload true.
     */
    private var needsPermissionCheck = true
    /**
     * The position to seek to on the next local setUp, where -1 means none. It is set from history
     * and on cast exit, and preparePlayer consumes it.
     */
    private var savedProgress = -1L


    /** After the ad (or none), asks for the play link that playInfo casts to the chosen device. */
    private class ScreeningAdCallback(val act: VideoDetailActivity, val player: JinCaiVideoPlayer) : AdCallback {
        override fun onAdFinished(adType: String) = player.videoEntity.let {
            // The episode is numbered from 1 for the server; the result arrives through playInfo.
            act.viewModel.playVideo(it.video_id, (it.video_index + 1).toString(), act.sourceIndex.toString(), act.getEpisodePlId(it.video_index))
        }
        override fun onAdClosed() = onAdFinished("")
    }

    /** The full-screen copy's play button: play the current episode. */
    private class PlayClickHandler(val act: VideoDetailActivity) : (View) -> Unit {
        override fun invoke(v: View) {
            act.autoPlay = true
            act.requestVideoPlay()
        }
    }

    /** The full-screen copy's failure view: try the link again. */
    private class PlayFailureClickHandler(val act: VideoDetailActivity) : (View) -> Unit {
        override fun invoke(v: View) = act.requestVideoPlay()
    }

    /** The full-screen copy's episode buttons: the player's episode popup, then switchEpisode. */
    private open class EpisodeClickHandler(val player: JinCaiVideoPlayer, val act: VideoDetailActivity) : (View) -> Unit {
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
     * Behaves the same as EpisodeClickHandler, for the full-screen screenEpisodeText.
     */
    private class ScreenEpisodeClickHandler(player: JinCaiVideoPlayer, act: VideoDetailActivity) : EpisodeClickHandler(player, act)

    /** A device picked on the full-screen copy: cast there after the ad, as on the embedded player. */
    private class ScreeningCallbackHandler(val player: JinCaiVideoPlayer, val act: VideoDetailActivity, val target: JinCaiVideoPlayer) :
        ScreeningPopupView.Callback {
        override fun onDeviceSelected(device: Device<*, *, *>) {
            act.device = device
            target.device = device
            act.requestAd(ScreeningAdCallback(act, player))
        }
    }

    /** The play link is known: play it (message 0 runs on the main thread). */
    private class PlayBeanUrlCallback(val bean: VideoPlayBean, val act: VideoDetailActivity) : UrlCallback {
        /**
         * The bean is stored as is, so preparePlayer plays bean.url, not newUrl. The message moves
         * the work to the main thread.
         */
        override fun onUrlResolved(newUrl: String) {
            act.currentPlayBean = bean
            act.handler.sendEmptyMessage(0)
        }

        // The link cannot be reached: a play error, so the next source is tried.
        override fun onUrlFailed() {
            act.runOnUiThread {
                act.currentPlayBean = bean
                act.onPlayError(bean.url)
            }
        }
    }

    /**
     * On the download path, a resolved link writes the download on the main thread, while an I/O
     * failure only shows a toast.
     */
    private class BackupPlayUrlCallback(val act: VideoDetailActivity, val info: VideoPlayInfo) : UrlCallback {
        override fun onUrlResolved(newUrl: String) = act.runOnUiThread { act.downloadEpisode(info) }
        override fun onUrlFailed() = ToastUtils.showShort("下载失败")
    }

    /**
     * On the cast path, the resolved link is cast to device from the OkHttp thread; it is a
     * redirect's Location when there is one.
     */
    private class CastUrlCallback(val device: Device<*, *, *>, val act: VideoDetailActivity) : UrlCallback {
        override fun onUrlResolved(newUrl: String) = DLNACastManager.getInstance().cast(device, CastVideo(act.videoEntity, newUrl))
        override fun onUrlFailed() = ToastUtils.showShort("投屏失败")
    }

    /** The probe's end: a failed request tells the UrlCallback; the response is closed unread. */
    private class RedirectCallback(val callback: UrlCallback) : Callback {
        override fun onFailure(call: Call, e: IOException) = callback.onUrlFailed()
        override fun onResponse(call: Call, response: Response) = response.close()
    }

    /**
     * A source picked in the popup replaces sourceIndex and reloads the same episode.
     */
    private class SwitchSourceCallback(val act: VideoDetailActivity) : SwitchVideoSourcePopupView.SourceSelectListener {
        override fun onSourceSelected(index: Int) {
            act.sourceIndex = index
            act.requestVideoPlay()
        }
    }

    /** After the ad (or none), fetches the episode's link for the download. */
    private class EpisodeDownloadAdCallback(val act: VideoDetailActivity, val index: Int) : AdCallback {
        override fun onAdFinished(adType: String) = act.requestEpisodeDetail(index)
        override fun onAdClosed() = onAdFinished("")
    }

    /** The pre-roll ad is over (or there was none): play on and save history every 15 s. */
    private class PlayerAdCallback(val player: JinCaiVideoPlayer, val act: VideoDetailActivity) : AdCallback {
        /**
         * Resumes the paused player, then starts the history loop.
         */
        override fun onAdFinished(adType: String) {
            player.onVideoResume()
            startHistoryLoop()
        }
        override fun onAdClosed() = onAdFinished("")

        /**
         * Removing message 1 first keeps repeated calls from stacking up extra save loops.
         */
        fun startHistoryLoop() {
            act.handler.removeMessages(1)
            act.handler.sendEmptyMessageDelayed(1, 15000)
        }
    }
}
