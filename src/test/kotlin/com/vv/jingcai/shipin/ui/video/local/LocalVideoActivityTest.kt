/*
 * Tests LocalVideoActivity playing a downloaded episode from the file path inside a
 * DownloadVideoEntity. open builds that entity from a JSON DownloadTask carrying the path and a
 * JSON VideoEntity carrying the title. It then starts the screen from a plain caller activity,
 * keeps the controller for the lifecycle test, and idles long enough for playback to begin. The
 * tests cover the title and playing state, pause and resume, seeking, full screen, the speed and
 * picture-size popups, a missing file, the saved resume position, and leaving on a cast start
 * event. Teardown restores the player library's static speed and show type.
 */
package com.vv.jingcai.shipin.ui.video.local

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.evdalin.baselib.R
import com.evdalin.baselib.widget.JinCaiVideoPlayer
import com.evdalin.baselib.widget.dialog.MorePopupView
import com.evdalin.baselib.widget.dialog.SeedPopupView
import com.evdalin.net.entity.DownloadVideoEntity
import com.evdalin.net.entity.VideoEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vv.jingcai.shipin.sql.AppDatabase
import event.CastStartEvent
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer.CURRENT_STATE_NORMAL
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer.CURRENT_STATE_PAUSE
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
import download.DownloadTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocalVideoActivityTest {
    private val title = "三体 第1集"

    @After
    fun resetSpeed() {
        // Both settings are static in the player library, so a test that changes them would affect
        // later tests.
        JinCaiVideoPlayer.playSpeed = 1f
        GSYVideoType.setShowType(0)
    }

    private inline fun <reified T> popup(activity: Activity): T {
        val decor = activity.window.decorView as ViewGroup
        // single() fails when no popup of type T, or more than one, is attached. Popups here are
        // looked up right after idling, without waiting.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().single()
    }

    /**
     * Advances the main looper's fake clock. The tests rely on ShadowMediaPlayer's position moving
     * with that clock.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A downloaded file of a minute's media. */
    private fun mediaFile(): File = File.createTempFile("episode", ".video").apply {
        // The file holds only 64 bytes, so a real file exists. ShadowMediaPlayer is told, keyed by
        // its path, that it is 60,000 ms long and takes 100 ms to prepare.
        writeBytes(ByteArray(64))
        deleteOnExit()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(60_000, 100))
    }

    /**
     * Set by open, so a test can drive the lifecycle later. A second open replaces it.
     */
    private lateinit var controller: ActivityController<LocalVideoActivity>

    /**
     * The id v1_0 is the row key under which the resume test reads the saved position back.
     */
    private fun entity(file: File) = DownloadVideoEntity(
        videoId = "v1", taskData = GsonUtils.toJson(DownloadTask("http://127.0.0.1/v1.m3u8", "", title, "v1").apply { path = file.path }),
        videoData = GsonUtils.toJson(VideoEntity(heng_pic = "", shu_pic = "", video_id = "v1", title = title)), show_index = "第1集", id = "v1_0"
    )

    private fun open(file: File, entity: DownloadVideoEntity = entity(file)): LocalVideoActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LocalVideoActivity.start(caller, entity)
        controller = Robolectric.buildActivity(LocalVideoActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        // 200 ms covers the 100 ms preparation delay set in mediaFile, so the player is already
        // playing when open returns.
        idle(200)
        return controller.get()
    }

    @Test
    fun showsTheTitleAndPlays() {
        val player = open(mediaFile()).binding.player
        assertEquals(title, player.titleTextView.text.toString())
        assertEquals(CURRENT_STATE_PLAYING, player.currentState)
        assertEquals(60_000L, player.duration)
    }

    @Test
    fun startButtonPausesAndResumes() {
        val player = open(mediaFile()).binding.player
        player.startButton.performClick()
        assertEquals(CURRENT_STATE_PAUSE, player.currentState)
        // While paused, a second of looper time must leave the position unchanged. After resuming,
        // a second must move it by at least 1,000 ms.
        val paused = player.currentPositionWhenPlaying
        idle(1_000)
        assertEquals(paused, player.currentPositionWhenPlaying)
        player.startButton.performClick()
        idle(1_000)
        assertEquals(CURRENT_STATE_PLAYING, player.currentState)
        assertTrue(player.currentPositionWhenPlaying >= paused + 1_000)
    }

    @Test
    fun seekBarSeeksToThePositionThePlayerReports() {
        val player = open(mediaFile()).binding.player
        // Pausing first keeps idle(100) from moving the position past the seek target.
        player.startButton.performClick()
        val bar = player.findViewById<SeekBar>(R.id.progress)
        // Setting progress alone does not seek; onStopTrackingTouch does. Worked example: progress
        // 50 of the bar's range on 60,000 ms media gives 30,000 ms, shown as 00:30.
        bar.progress = 50
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        idle(100)
        assertEquals(30_000L, player.currentPositionWhenPlaying)
        assertEquals("00:30", player.findViewById<TextView>(R.id.current).text.toString())
    }

    @Test
    fun fullScreenTakesOverPlaybackAndGivesItBack() {
        val activity = open(mediaFile())
        val player = activity.binding.player
        val full = player.startWindowFullscreen(activity, true, true)
        idle(100)
        // While full screen, the second player is currentPlayer and keeps playing with the same
        // title, and the window uses immersive-sticky flags.
        assertSame(full, player.currentPlayer)
        assertEquals(CURRENT_STATE_PLAYING, full.currentState)
        assertEquals(title, full.titleTextView.text.toString())
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY != 0)

        // Back detaches the full-screen player and hands playback back to the embedded one, which
        // must still be playing past position 0 after 500 ms.
        full.backButton.performClick()
        assertNull(full.parent)
        assertSame(player, player.currentPlayer)
        idle(500)
        assertEquals(CURRENT_STATE_PLAYING, player.currentState)
        assertTrue(player.currentPositionWhenPlaying > 0)
    }

    @Test
    fun speedPopupSetsOnePointFiveTimes() {
        val activity = open(mediaFile())
        val player = activity.binding.player
        player.seedLocalText.performClick()
        idle(100)
        val list: RecyclerView = popup<SeedPopupView>(activity).binding.recyclerView
        // The 1.5X row is found by its text among the list's laid-out children.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv).text == "1.5X" }
        // Choosing it must set the player's speed, the static playSpeed that resetSpeed restores,
        // and the button's label.
        row.performClick()
        assertEquals(1.5f, player.speed)
        assertEquals(1.5f, JinCaiVideoPlayer.playSpeed)
        assertEquals("1.5X", player.seedLocalText.text.toString())
    }

    @Test
    fun morePopupSetsThePictureSize() {
        val activity = open(mediaFile())
        activity.binding.player.moreButton.performClick()
        idle(100)
        val more = popup<MorePopupView>(activity).binding
        // The test expects this item to set show type 6 and to take the colour #FB8C00.
        more.tvTile.performClick()
        assertEquals(6, GSYVideoType.getShowType())
        assertEquals(android.graphics.Color.parseColor("#FB8C00"), more.tvTile.currentTextColor)
    }

    @Test
    fun aMissingFileClosesTheScreenWithoutPlaying() {
        // No media info is registered for this path, and its directory does not exist. The screen
        // must finish while the player stays in CURRENT_STATE_NORMAL.
        val activity = open(File("/no/such/dir/episode.video"))
        assertTrue(activity.isFinishing)
        assertEquals(CURRENT_STATE_NORMAL, activity.binding.player.currentState)
    }

    @Test
    fun leavingMidPlaySavesThePositionTheNextStartResumesFrom() {
        val file = mediaFile()
        val player = open(file).binding.player
        // After the seek to 30,000 ms and 100 ms of play, the progress saved by the time the
        // screen is destroyed must lie between 30,000 and 30,200 ms.
        player.seekTo(30_000)
        idle(100)
        controller.pause().stop().destroy()
        val saved = AppDatabase.getDatabase(controller.get()).downloadVideoDao.findById("v1_0")
        assertTrue(saved.progress in 30_000L..30_200L)

        // The saved entity, carrying that progress, is passed back to open, so the new screen must
        // start at or past it.
        val again = open(file, saved).binding.player
        assertTrue(again.currentPositionWhenPlaying >= saved.progress)
    }

    @Test
    fun castStartLeavesTheScreen() {
        val activity = open(mediaFile())
        // LiveEventBus hands the event over on the main looper, so a short idle is needed before
        // the screen is seen finishing.
        LiveEventBus.get(CastStartEvent::class.java).post(CastStartEvent())
        idle(10)
        assertTrue(activity.isFinishing)
    }
}
