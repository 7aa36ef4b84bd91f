/*
 * Exercises VideoDetailActivity end to end against a StubServer. The tests cover playing and
 * switching episodes and sources, the play reports the server records, history and favourites in
 * AppDatabase, moving to the next source when a link fails or stalls, and the description and
 * recommendation sections. media registers a minute of media for each link that answers 200. open
 * starts the screen from a plain caller activity, awaitPlaying polls the player's private mUrl
 * together with its state, and reported searches the recorded report requests. Teardown also
 * resets the static JinCaiVideoPlayer.playSpeed, because it outlives every screen.
 */
package com.vv.jingcai.shipin.ui.video

import com.vv.jingcai.shipin.forgetDatabase
import com.vv.jingcai.shipin.awaitMain
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.evdalin.baselib.widget.JinCaiVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.video.dialog.DescPopupView
import com.vv.jingcai.shipin.ui.video.dialog.EpisodePopupView
import com.vv.jingcai.shipin.ui.video.dialog.SwitchVideoSourcePopupView
import com.vv.jingcai.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoDetailActivityTest {
    private lateinit var server: StubServer
    /**
     * This is a getter, not a stored field, so each access calls getDatabase again instead of
     * keeping one instance across tests.
     */
    private val db get() = AppDatabase.getDatabase(org.robolectric.RuntimeEnvironment.getApplication())

    @Before
    fun start() {
        server = StubServer(0)
        ApiClient.getInstance().init(false, "test", server.baseUrl())
    }

    @After
    fun stop() {
        server.close()
        forgetDatabase()
        // playSpeed is static, so a speed chosen in one test would otherwise carry into the next.
        JinCaiVideoPlayer.playSpeed = 1f
    }

    /**
     * Null means keep waiting, so boolean checks use takeIf { it } to turn false into null.
     */
    private fun <T> await(what: String, value: () -> T?): T = awaitMain({ what }, 20, value)

    /** The media layer plays what the stand-in serves: a link answering 200 holds a minute of media. */
    private fun media(id: String, episodes: Int) {
        // Probes sources 0 and 1 of every episode. Only links answering 200 get media info, so a
        // link the server was told to break stays unknown to ShadowMediaPlayer.
        for (source in 0..1) for (episode in 1..episodes) {
            val url = server.mediaUrl(id, source, episode)
            val connection = URL(url).openConnection() as HttpURLConnection
            if (connection.responseCode == 200) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
            }
            connection.disconnect()
        }
    }

    /**
     * Returns the controller rather than the activity, so a test can later drive pause, stop and
     * destroy, as the history check does.
     */
    private fun open(id: String): ActivityController<VideoDetailActivity> {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoDetailActivity.startById(caller, id)
        return Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
    }

    private val VideoDetailActivity.player get() = binding.videoPlayer

    /**
     * Reads the private mUrl declared on GSYBaseVideoPlayer by reflection, which shows the link
     * the player was last given.
     */
    private fun VideoDetailActivity.url() =
        GSYBaseVideoPlayer::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(player) as String?

    /** Waits until the player plays this link. */
    private fun VideoDetailActivity.awaitPlaying(url: String) =
        await("playing $url") { (url() == url && player.currentState == CURRENT_STATE_PLAYING).takeIf { it } }

    /**
     * Every recorded field is a string, so source and episode are compared as text. For example,
     * source 0 and episode 2 match source "0" and playindex "2". playindex counts from 1.
     */
    private fun reported(status: String, source: Int, episode: Int) = server.recorded("report").any {
        it["status"] == status && it["source"] == "$source" && it["playindex"] == "$episode"
    }

    private inline fun <reified T : View> Activity.popup(): T {
        val decor = window.decorView as ViewGroup
        // The popups are direct children of the decor view. await keeps looking until one of type
        // T is attached.
        return await("popup") { (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().firstOrNull() }
    }

    /**
     * findViewHolderForAdapterPosition gives null until the row is laid out, so the holder is
     * awaited before the click.
     */
    private fun RecyclerView.clickRow(position: Int) =
        await("row $position") { findViewHolderForAdapterPosition(position) }.itemView.performClick()

    @Test
    fun playsSwitchesEpisodeAndSourceKeepsHistoryAndFavourite() {
        // Only three episodes get media, although the strip lists 24, because only the first three
        // links are played.
        media("2001", 3)
        val controller = open("2001")
        val activity = controller.get()
        await("title") { activity.findViewById<TextView>(R.id.tv_video_name)?.text?.takeIf { it == "长街旧梦" } }
        val strip = activity.findViewById<RecyclerView>(R.id.recycler_view_selections)
        assertEquals(24, strip.adapter!!.itemCount)
        activity.awaitPlaying(server.mediaUrl("2001", 0, 1))

        // Strip rows count from 0, so row 1 is episode 2. Its report must say SUCC with source 0
        // and playindex 2.
        strip.clickRow(1)
        activity.awaitPlaying(server.mediaUrl("2001", 0, 2))
        await("SUCC report") { reported("SUCC", 0, 2).takeIf { it } }

        activity.findViewById<View>(R.id.rl_change_source).performClick()
        // Row 1 of the source popup is source 1. The episode stays 2, so the link becomes source
        // 1, episode 2.
        activity.popup<SwitchVideoSourcePopupView>().binding.recyclerView.clickRow(1)
        activity.awaitPlaying(server.mediaUrl("2001", 1, 2))

        activity.findViewById<View>(R.id.tv_update_title).performClick()
        // Row 2 of the episode popup plays episode 3, and the link falls back to source 0.
        activity.popup<EpisodePopupView>().binding.recyclerView.clickRow(2)
        activity.awaitPlaying(server.mediaUrl("2001", 0, 3))
        // Five seconds of play give the history a progress above 0 to save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // Destroying the screen writes the history row. video_index counts from 0, so 2 is episode
        // 3.
        controller.pause().stop().destroy()
        val history = await("history") { db.videoHistoryDao.findById("2001")?.takeIf { it.progress > 0 } }
        assertEquals(2, history.video_index)

        val again = open("2001").get()
        // Reopening must resume episode 3 on source 0, at or past the saved progress.
        again.awaitPlaying(server.mediaUrl("2001", 0, 3))
        assertTrue(again.player.currentPositionWhenPlaying >= history.progress)

        // The first click stores 2001 as a favourite with its title, and the second click deletes
        // it, so findByVideoId then gives null.
        again.findViewById<View>(R.id.rl_collect).performClick()
        assertEquals("长街旧梦", db.videoDao.findByVideoId("2001")?.title)
        again.findViewById<View>(R.id.rl_collect).performClick()
        assertEquals(null, db.videoDao.findByVideoId("2001"))
    }

    @Test
    fun aSourceWhoseLinkFailsMovesToTheNextAndReportsTheFailure() {
        // The link is broken before media probes it, so only source 1's link gets media info.
        server.setBrokenSource("2003", 0, true)
        media("2003", 1)
        val activity = open("2003").get()
        activity.awaitPlaying(server.mediaUrl("2003", 1, 1))
        // FAIL is checked without waiting, because it must already be recorded by the time source
        // 1 plays.
        assertTrue(reported("FAIL", 0, 1))
        await("SUCC report") { reported("SUCC", 1, 1).takeIf { it } }
    }

    @Test
    fun aVarietyEpisodeIsPlayedAndReportedByItsPlId() {
        media("5001", 3)
        val activity = open("5001").get()
        activity.awaitPlaying(server.mediaUrl("5001", 0, 1))
        // singleOrNull gives null both when there is no SUCC report and when there are several, so
        // await keeps waiting in either case. This variety episode must be reported by pl_id, with
        // playindex 1.
        await("report") { server.recorded("report").singleOrNull { it["status"] == "SUCC" } }.let {
            assertEquals("zy5001a", it["pl_id"])
            assertEquals("1", it["playindex"])
        }
    }

    @Test
    fun afterFullScreenTheEmbeddedPlayerPlaysTheNextEpisode() {
        media("2001", 2)
        val activity = open("2001").get()
        activity.awaitPlaying(server.mediaUrl("2001", 0, 1))
        // startWindowFullscreen creates a second player. After its back button, a click on the
        // strip must still reach the embedded player, which shows by its playing episode 2.
        val full = activity.player.startWindowFullscreen(activity, true, true)
        // Runs the posted work of the switch to full screen before back is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        full.backButton.performClick()
        activity.findViewById<RecyclerView>(R.id.recycler_view_selections).clickRow(1)
        activity.awaitPlaying(server.mediaUrl("2001", 0, 2))
    }

    @Test
    fun aSourceThatDoesNotStartIn15sMovesToTheNext() {
        media("2003", 1)
        val stuck = server.mediaUrl("2003", 0, 1)
        // A preparation delay of -1 makes ShadowMediaPlayer never finish preparing this link. It
        // replaces the info that media registered under the same key.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stuck), ShadowMediaPlayer.MediaInfo(60_000, -1))
        val activity = open("2003").get()
        await("preparing") { activity.url()?.takeIf { it == stuck } }
        // Sixteen seconds of looper time go past the 15-second limit, so the screen must move to
        // source 1 and report FAIL for source 0, episode 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        activity.awaitPlaying(server.mediaUrl("2003", 1, 1))
        assertTrue(reported("FAIL", 0, 1))
    }

    @Test
    fun showsTheDescriptionAndGuessYouLike() {
        // No media is registered, because only the text sections are checked.
        val activity = open("2001").get()
        await("title") { activity.findViewById<TextView>(R.id.tv_video_name)?.text?.takeIf { it == "长街旧梦" } }
        activity.findViewById<View>(R.id.tv_desc).performClick()
        val desc = activity.popup<DescPopupView>().binding
        assertEquals("导演：孙朴", desc.tvDirector.text.toString())
        assertEquals("一条老街上三代人的悲欢。", desc.tvDesc.text.toString())
        // The recommendations view is bound only once the page's list has scrolled to it, so the
        // scroll is repeated inside the wait until findViewById finds it.
        val guess = await("guess list") {
            activity.binding.recyclerView.scrollToPosition(4)
            activity.findViewById<RecyclerView>(R.id.recycler_view_recommend)
        }
        assertTrue(guess.adapter!!.itemCount > 0)
    }
}
