/*
 * Plays a downloaded video from local storage full screen and records how far the user got. start
 * passes the DownloadVideoEntity as a serializable extra. initView reads it back, checks that the
 * file exists, sets up the player for local playback and starts it from the saved progress. The
 * player callback tracks isPlaying, which onDestroy uses to pick the progress to save before it
 * writes the entity to the database and posts a DownloadEvent. initData and onDestroy switch
 * App.appState's local playback flag off and back on around this screen's lifetime.
 */
package com.vv.jingcai.shipin.ui.video.local

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.request.hide
import app.request.setOnClick
import app.request.show
import com.evdalin.baselib.base.BaseVmActivity
import com.evdalin.baselib.widget.JinCaiVideoCallback
import com.evdalin.net.entity.DownloadVideoEntity
import com.evdalin.net.entity.VideoEntity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.vv.jingcai.shipin.App
import com.vv.jingcai.shipin.databinding.ActivityLocalVideoBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import event.DownloadEvent
import java.io.File
import util.FileNameUtils

class LocalVideoActivity : BaseVmActivity<ActivityLocalVideoBinding>() {
    companion object Launcher {
        fun start(context: Context, downloadVideoEntity: DownloadVideoEntity) {
            val intent = Intent(context, LocalVideoActivity::class.java)
            // This key must match the one initView reads back.
            intent.putExtra("key_local_video", downloadVideoEntity)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned at the start of initView, before any early finish, because onDestroy reads it.
     */
    lateinit var downloadVideoEntity: DownloadVideoEntity
    private var isPlaying = false

    override fun initView() {
        downloadVideoEntity = intent.getSerializableExtra("key_local_video") as DownloadVideoEntity
        val task = downloadVideoEntity.videoItemTask
        // Builds the default path from the download task, e.g. dir "/sdcard/dl" and file name
        // "abc" give "/sdcard/dl/abc.video".
        if (task.path.isNullOrEmpty()) {
            task.path = task.dir + "/" + FileNameUtils.getFileName(task.url) + ".video"
        }
        // The file is checked before any player setup, so a missing file closes the screen without
        // starting playback.
        if (task.path == null || !File(task.path).exists()) {
            ToastUtils.showShort("文件损坏，无法播放")
            finish()
            return
        }
        val videoEntity =
            GsonUtils.fromJson(downloadVideoEntity.videoData, VideoEntity::class.java)
        val player = binding.player
        // Turns off the controls that have no use for a local file and shows seedLocalText in
        // place of seedText.
        player.bgLayout.hide()
        player.videoLayout.show()
        player.floatingWindowButton.hide()
        player.screeningButton.hide()
        player.nextButton.hide()
        player.fullscreenButton.hide()
        player.episodeButton.hide()
        player.seedText.hide()
        player.seedLocalText.show()
        player.bottomRelativeLayout.hide()
        player.setNeedLockFull(true)
        player.backButton.setOnClick {
            finish()
        }
        player.setVideoAllCallBack(object : JinCaiVideoCallback() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                isPlaying = true
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                isPlaying = false
            }
        })
        player.indexText.text = downloadVideoEntity.show_index
        binding.player.setUp(task.path, false, videoEntity.title)
        // Only a non-negative progress becomes a seek point, so the -2 written by onDestroy skips
        // this step.
        if (downloadVideoEntity.progress >= 0) {
            binding.player.setSeekOnStart(downloadVideoEntity.progress)
        }
        binding.player.startPlayLogic()
        // 窗口全屏显示

        if (player.context is FragmentActivity) {
            (player.context as FragmentActivity).window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else if (player.context is Activity) {
            (player.context as Activity).window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            // Neither check matched, so CommonUtil looks for the activity beneath the context
            // wrapper, and that activity's window is set to full screen.
            CommonUtil.getActivityNestWrapper(player.context).window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun initData() {
        App.appState.setLocalPlayback(false)
        hideSystemUi()

    }

    override fun onDestroy() {
        // The position is read first, while the player still holds it, before the pause, reset and
        // release calls.
        val position = binding.player.getCurrentProgress()
        binding.player.onVideoPause()
        binding.player.onVideoReset()
        binding.player.release()
        // isPlaying is still true if onAutoComplete never arrived: the position is saved. A video
        // played to its end saves -2, and the next launch then starts from the beginning.
        if (isPlaying) {
            downloadVideoEntity.progress = position
        } else {
            downloadVideoEntity.progress = -2
        }
        // A database error is swallowed, so the event below is still posted and the screen still
        // closes.
        try {
            AppDatabase.getDatabase(this).downloadVideoDao.insert(downloadVideoEntity)
        } catch (ignore: SQLiteException) {

        }
        // Listeners get the entity with its updated progress even when the insert failed.
        LiveEventBus.get(DownloadEvent::class.java).post(DownloadEvent(downloadVideoEntity))
        App.appState.setLocalPlayback(true)
        super.onDestroy()
    }
}
