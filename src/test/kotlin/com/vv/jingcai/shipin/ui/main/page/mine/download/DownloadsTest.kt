/*
 * Drives the download feature end to end against a StubServer. Episodes are picked in the detail
 * screen's popup, or rows are written by hand, and then the test waits for the database row's
 * DownloadTask to reach a state. After that it checks the files on disk and the rows shown by
 * DownloadActivity and EpisodeDownloadActivity. Every DownloadVideoEntity posted on LiveEventBus
 * is recorded in rows so that states which pass quickly can still be asserted. Every activity
 * opened goes into opened, and stop hands the list to closeScreens before it removes the observer,
 * closes the server and calls forgetDatabase.
 */
package com.vv.jingcai.shipin.ui.main.page.mine.download

import com.vv.jingcai.shipin.closeScreens
import com.vv.jingcai.shipin.forgetDatabase
import com.vv.jingcai.shipin.awaitMain
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.blankj.utilcode.util.GsonUtils
import com.evdalin.downloader.VideoDownloadManager
import com.evdalin.net.entity.DownloadEntity
import com.evdalin.net.entity.DownloadVideoEntity
import com.evdalin.net.entity.VideoEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vv.jingcai.shipin.App
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.main.page.mine.download.episode.EpisodeDownloadActivity
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import com.vv.jingcai.shipin.ui.video.dialog.DownloadPopupView
import com.vv.jingcai.shipin.ui.video.local.LocalVideoActivity
import com.vv.jingcai.stubserver.StubServer
import download.DownloadTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private lateinit var server: StubServer
    /**
     * A getter, so every access calls getDatabase again instead of holding one instance for the
     * whole test.
     */
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    private val rows = mutableListOf<DownloadVideoEntity>()
    /**
     * Registered with observeForever in start, so it has no lifecycle owner and stop has to remove
     * it. It keeps every entity posted, including intermediate states.
     */
    private val observer = Observer<DownloadVideoEntity> { rows.add(it) }
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun start() {
        // ApiClient is then pointed at this server's baseUrl, so every request the screens make in
        // the test reaches the stub. Privacy consent is given and write permission is granted
        // before any screen opens.
        server = StubServer(0)
        ApiClient.getInstance().init(false, "test", server.baseUrl())
        App.agreePrivacy()
        App.instance().onPrivacyAgreed()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        LiveEventBus.get(DownloadVideoEntity::class.java).observeForever(observer)
    }

    @After
    fun stop() {
        closeScreens(opened)
        LiveEventBus.get(DownloadVideoEntity::class.java).removeObserver(observer)
        server.close()
        forgetDatabase()
    }

    /**
     * Returns the first non-null result of value and passes what as a label for the wait.
     */
    private fun <T> await(what: String, value: () -> T?): T = awaitMain({ what }, 20, value)

    /**
     * Waits until the holder for this adapter position is bound and returns its item view, so
     * clicks land on a real row.
     */
    private fun RecyclerView.row(position: Int) = await("row $position") { findViewHolderForAdapterPosition(position) }.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Null when no row has this id, for example before the popup has written it or after a delete.
     */
    private fun task(id: String) = db.downloadVideoDao.findById(id)?.videoItemTask

    /**
     * The controller is added to opened before setup, so closeScreens still gets it if setup
     * throws.
     */
    private inline fun <reified T : Activity> open(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).also { opened.add(it) }.setup().get()

    /**
     * Opens the activity that from last asked to start, reusing that intent with its extras.
     */
    private inline fun <reified T : Activity> next(from: Activity): T = open(shadowOf(from).nextStartedActivity)

    /** Opens the detail screen of a video and picks these episodes in its download popup. */
    private fun pick(id: String, vararg episodes: Int): DownloadPopupView {
        // The plain activity is only a starting point for startById, whose intent is then replayed
        // by next.
        val caller = open<Activity>()
        VideoDetailActivity.startById(caller, id)
        val detail = next<VideoDetailActivity>(caller)
        // The button can exist before it is usable, so the wait needs it to be VISIBLE as well as
        // present.
        await("download button") { detail.findViewById<View>(R.id.rl_download)?.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val decor = detail.window.decorView as ViewGroup
        // The popup is attached as a direct child of the detail screen's decor view, so only that
        // level is searched.
        val popup = await("popup") { (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<DownloadPopupView>().firstOrNull() }
        episodes.forEach { popup.binding.recyclerView.row(it).performClick() }
        return popup
    }

    @Test
    fun episodesPickedInThePopupDownloadAndShowInBothLists() {
        val popup = pick("2001", 0, 1)
        val files = listOf("2001_0", "2001_1").map { id ->
            File(await("$id done") { task(id)?.takeIf { it.isCompleted } }.filePath)
        }
        // Both episodes are served at the stub's default size, so every finished file is 48,000
        // bytes long.
        files.forEach { assertEquals(48_000L, it.length()) }
        // Only rows can prove these states, because the database row for 2001_0 is already
        // completed by now. One posted entity shows the download in progress and another shows it
        // finished.
        assertTrue(rows.any { it.id == "2001_0" && it.videoItemTask.isDownloading })
        assertTrue(rows.any { it.id == "2001_1" && it.videoItemTask.isCompleted })

        popup.binding.tvLookCache.performClick()
        // The look-cache button starts DownloadActivity from the detail screen that hosts the
        // popup.
        val list = next<DownloadActivity>(popup.context as Activity)
        val video = list.binding.recyclerView.row(0)
        // Two episodes of one video make a single row, and its count label reflects both episodes.
        assertEquals(1, list.adapter.itemCount)
        assertEquals("长街旧梦", video.text(R.id.tv_video_name))
        assertEquals("2个视频", video.text(R.id.tv_cache_count))
        assertEquals("已完成", video.text(R.id.tv_down_state))

        video.performClick()
        val episodes = next<EpisodeDownloadActivity>(list)
        assertEquals(2, episodes.binding.recyclerView.adapter!!.itemCount)
        assertEquals("已缓存", episodes.binding.recyclerView.row(1).text(R.id.tv_cache_state))
    }

    @Test
    fun aMovieDownloadPausesAndResumesFromTheListAndThenPlays() {
        // At 100,000 bytes per second a 300,000-byte file needs about three seconds, so the tap
        // below lands mid-download.
        server.setMediaSize(300_000)
        server.setMediaBytesPerSecond(100_000)
        pick("3001", 0)
        // Waiting for the first bytes makes sure the first tap pauses a running task rather than
        // starting one.
        await("started") { task("3001_0")?.takeIf { it.downloadedBytes > 0 } }
        val list = open<DownloadActivity>()
        val row = list.binding.recyclerView.row(0)

        row.performClick()
        val paused = await("paused") { task("3001_0")?.takeIf { it.isPaused } }
        // A paused file holds part of the data: at least one byte and less than all 300,000 bytes.
        assertTrue(File(paused.filePath).length() in 1 until 300_000)
        await("shown paused") { row.text(R.id.tv_down_state).takeIf { it == "暂停" } }

        // The same row tap resumes the paused task, and the file then reaches the full 300,000
        // bytes.
        row.performClick()
        val done = await("done") { task("3001_0")?.takeIf { it.isCompleted } }
        assertEquals(300_000L, File(done.filePath).length())
        await("shown done") { row.text(R.id.tv_down_state).takeIf { it == "已缓存" } }

        // ShadowMediaPlayer plays only data sources it knows about, so the finished file is
        // registered with a duration of 60,000 ms first.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(done.filePath), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // A third tap, on a completed row, opens LocalVideoActivity. The test passes once its
        // player reports the playing state.
        row.performClick()
        val player = next<LocalVideoActivity>(list).binding.player
        await("playing") { player.takeIf { it.currentState == CURRENT_STATE_PLAYING } }
    }

    @Test
    fun deletingAnEpisodeThenTheVideoRemovesRowsAndFiles() {
        pick("2001", 0, 1)
        val files = listOf("2001_0", "2001_1").map { id -> File(await("$id done") { task(id)?.takeIf { it.isCompleted } }.filePath) }
        val list = open<DownloadActivity>()
        list.binding.recyclerView.row(0).performClick()
        val episodes = next<EpisodeDownloadActivity>(list)

        // The edit button turns on selection mode, so the row click that follows selects the row
        // instead of opening it.
        episodes.binding.includeLayout.edit.performClick()
        episodes.binding.recyclerView.row(0).performClick()
        // Deleting removes the episode's database row and its file at the same time, and the list
        // drops to one row.
        episodes.binding.tvDelete.performClick()
        assertNull(db.downloadVideoDao.findById("2001_0"))
        assertFalse(files[0].exists())
        assertEquals(1, episodes.binding.recyclerView.adapter!!.itemCount)

        // Deleting the whole video removes every episode row, the video's own row in downloadDao
        // and the remaining file. The list then shows its empty view.
        list.binding.includeLayout.edit.performClick()
        list.binding.tvAllSelect.performClick()
        list.binding.tvDelete.performClick()
        assertTrue(db.downloadVideoDao.findAllByVideoId("2001").isEmpty())
        assertNull(db.downloadDao.findByVideoId("2001"))
        assertFalse(files[1].exists())
        assertEquals(View.VISIBLE, list.binding.rlEmpty.visibility)
    }

    @Test
    fun aLinkThatFailsShowsAsFailedInTheLists() {
        // Rows as the detail screen writes them, for a link the server answers with 404.
        val url = server.mediaUrl("3002", 0, 99)
        val video = VideoEntity(heng_pic = "", shu_pic = "", video_id = "3002", title = "雾港夜航", video_type = "3")
        db.downloadDao.insert(DownloadEntity().apply { videoId = "3002"; title = video.title; video_type = 3 })
        val task = DownloadTask(url, "", video.title, "3002")
        db.downloadVideoDao.insert(DownloadVideoEntity(videoId = "3002", taskData = GsonUtils.toJson(task),
            videoData = GsonUtils.toJson(video), url = url, id = "3002_0"))
        // The task starts directly through the manager, without the popup, so that only the
        // failing link is downloaded.
        VideoDownloadManager.getInstance().startDownload(task)
        await("failed") { task("3002_0")?.takeIf { it.isFailed } }

        val list = open<DownloadActivity>()
        assertEquals("下载出错", list.binding.recyclerView.row(0).text(R.id.tv_down_state))
        // EpisodeDownloadActivity is opened by its key_video_id extra, and both lists must show
        // the same error label.
        val episodes = open<EpisodeDownloadActivity>(Intent().putExtra("key_video_id", "3002"))
        assertEquals("下载出错", episodes.binding.recyclerView.row(0).text(R.id.tv_cache_state))
    }
}
