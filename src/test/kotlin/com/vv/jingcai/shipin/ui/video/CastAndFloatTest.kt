/*
 * Drives the detail screen of video 2001 against a StubServer and DLNACastManager. One test casts
 * the first episode, pauses and seeks it on the TV through the cast overlay, then quits the cast
 * back to local play. The other checks that the float button opens a float window only when
 * overlay drawing is allowed. Both tests start from openPlaying, which waits until the embedded
 * player plays episode 1. tvState and tvTime post a query to the cast manager and wait for its
 * answer, so the TV's state is read the way the player itself sees it.
 */
package com.vv.jingcai.shipin.ui.video

import com.vv.jingcai.shipin.forgetDatabase
import com.vv.jingcai.shipin.awaitMain
import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.android.cast.dlna.dmc.DLNACastManager
import com.evdalin.baselib.widget.JinCaiVideoPlayer
import com.evdalin.baselib.widget.dialog.PortraitScreeningPopView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
import com.vv.jingcai.shipin.App
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.utils.floatUtil.FloatPlayerView
import com.vv.jingcai.stubserver.StubServer
import floatwindow.FloatWindow
import org.fourthline.cling.support.model.PositionInfo
import org.fourthline.cling.support.model.TransportInfo
import org.fourthline.cling.support.model.TransportState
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.util.DataSource
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Casting an episode to the stand-in TV and back, and the float window. In a sandbox of its own
 * (native graphics): detail screens other test classes leave open would hear this test's cast events.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CastAndFloatTest {
    /**
     * Created fresh for each test in start and closed in stop. The API base URL and every media
     * link come from it.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer(0)
        ApiClient.getInstance().init(false, "test", server.baseUrl())
        // This call empties the singleton's whole callback list, not only one screen's entries, so
        // it must run before any screen of this test is opened.
        DLNACastManager.getInstance().unregisterActionCallbacks() // screens of other tests
        // Each episode link is fetched first, so a link the server does not serve fails setup with
        // a status other than 200 rather than leaving a stalled player. ShadowMediaPlayer is then
        // told that each link holds 60,000 ms of media with a preparation delay of 0.
        for (episode in 1..2) {
            val url = server.mediaUrl("2001", 0, episode)
            val connection = URL(url).openConnection() as HttpURLConnection
            assertEquals(200, connection.responseCode)
            connection.disconnect()
            // The key must be the exact link string the player later sets, or ShadowMediaPlayer
            // has no media info for it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
    }

    @After
    fun stop() {
        // FloatWindow and App's float view are static, so without this reset the next test in the
        // same sandbox would find the previous window.
        FloatWindow.destroy()
        App.setFloatView(null)
        server.close()
        forgetDatabase()
    }

    /**
     * A null value means not yet, so await keeps trying. Boolean checks therefore end in takeIf {
     * it }, which turns false into null. The label is passed to awaitMain as a lambda together
     * with a limit of 20.
     */
    private fun <T> await(what: String, value: () -> T?): T = awaitMain({ what }, 20, value)

    /**
     * Reads the private mUrl field by reflection to see which link the player was last given.
     * getDeclaredField only finds fields declared in that exact class, which is why
     * GSYBaseVideoPlayer::class is named rather than the player's subclass.
     */
    private fun GSYBaseVideoPlayer.url() =
        GSYBaseVideoPlayer::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(this) as String?

    /** The detail screen of video 2001, playing its first episode. */
    private fun openPlaying(): VideoDetailActivity {
        // startById only starts an intent from caller, and Robolectric does not launch it. The
        // intent is taken from the caller's shadow and built into the real activity, so the extras
        // that startById set are kept.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoDetailActivity.startById(caller, "2001")
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val player = activity.binding.videoPlayer
        // Requires both the link of source 0, episode 1 and the playing state, since the playing
        // state alone could belong to another link.
        await("playing") { (player.url() == server.mediaUrl("2001", 0, 1) && player.currentState == CURRENT_STATE_PLAYING).takeIf { it } }
        return activity
    }

    private fun tvState(player: JinCaiVideoPlayer): TransportState? {
        var info: TransportInfo? = null
        // The cast manager answers in a task posted to the main looper, so info stays null until
        // await lets that task run. An unknown device also answers null, and await then keeps
        // waiting.
        DLNACastManager.getInstance().getTransportInfo(player.device) { it, _ -> info = it }
        return await("transport info") { info }.currentTransportState
    }

    private fun tvTime(player: JinCaiVideoPlayer): String {
        var info: PositionInfo? = null
        DLNACastManager.getInstance().getPositionInfo(player.device) { it, _ -> info = it }
        // relTime is compared as text, in the form the test expects, such as 0:00:30.
        return await("position info") { info }.relTime
    }

    @Test
    fun castsToTheTvControlsItThereAndResumesLocallyAtItsPosition() {
        val activity = openPlaying()
        val player = activity.binding.videoPlayer
        player.screeningButton.performClick()
        val decor = activity.window.decorView as ViewGroup
        // The screening popup is looked for among the decor view's direct children. The await
        // covers the popup being attached after the click.
        val popup = await("popup") { (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<PortraitScreeningPopView>().firstOrNull() }
        val list: RecyclerView = popup.binding.recyclerView
        // Row 0 is the first renderer listed. Its holder exists only once the list has laid the
        // row out.
        await("device row") { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()

        await("cast overlay") { (player.screenLayout.visibility == View.VISIBLE && player.screenState == 1).takeIf { it } }
        assertEquals("客厅的电视", player.screenDeviceText.text.toString())
        // Worked example: 1 h is 3600 s, plus 2 min is 120 s, plus 3 s, for 3723 in total. The
        // .500 is dropped, not rounded up.
        assertEquals(3723, player.parseTimeToSeconds("1:02:03.500")) // a TV may report fractions
        assertEquals(TransportState.PLAYING, tvState(player))
        // Lets three seconds of main-looper time pass while the TV plays, before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        player.screenPlayImage.performClick()
        // The pause reaches the renderer through a posted task, so the TV state is polled rather
        // than read once.
        await("paused on the TV") { (tvState(player) == TransportState.PAUSED_PLAYBACK).takeIf { it } }
        // Calls the bar's listener directly with fromUser true, as a drag would. The test expects
        // progress 30 to put the TV at 0:00:30, so one step of this bar is one second.
        shadowOf(player.screenSeekBar).onSeekBarChangeListener.onProgressChanged(player.screenSeekBar, 30, true)
        await("TV at 0:30") { (tvTime(player) == "0:00:30").takeIf { it } }
        // After the seek, the bar must still read 30 and the player must still count the TV as
        // paused.
        await("seek bar at 30") { (player.screenSeekBar.progress == 30 && !player.playing).takeIf { it } }

        // Quitting resumes local play from the TV's position. Because the TV was at 30 s, the
        // local position must be at or past 30,000 ms, and the renderer must report STOPPED.
        player.quitScreenButton.performClick()
        await("local play again") { (player.currentState == CURRENT_STATE_PLAYING && player.screenLayout.visibility == View.GONE).takeIf { it } }
        assertTrue(player.currentPositionWhenPlaying >= 30_000)
        assertEquals(TransportState.STOPPED, tvState(player))
    }

    @Test
    fun theFloatButtonPlaysTheEpisodeInAFloatWindowOnlyWithTheOverlayPermission() {
        // The overlay flag is set per test in the sandbox, so the denied screen is opened first
        // and the flag is turned on only before the second screen.
        ShadowSettings.setCanDrawOverlays(false)
        val denied = openPlaying()
        denied.binding.videoPlayer.floatingWindowButton.performClick()
        // Without the permission, the button asks for it through a result request with the
        // overlay-permission action, no float window appears, and the detail screen stays open.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(denied).nextStartedActivityForResult.intent.action)
        assertNull(FloatWindow.get())
        assertFalse(denied.isFinishing)

        ShadowSettings.setCanDrawOverlays(true)
        val activity = openPlaying()
        // Three seconds of play out of the 60-second media is 5 %, which puts the float view's
        // progress strictly inside 1..99.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.binding.videoPlayer.floatingWindowButton.performClick()
        await("float window") { FloatWindow.get()?.takeIf { it.isShowing } }
        val float = App.getFloatView() as FloatPlayerView
        assertTrue(float.progress in 1..99) // percent played
        // The float player must be given the same link, source 0, episode 1, and play it itself.
        // Meanwhile the detail screen finishes.
        await("float playing") { (float.player.url() == server.mediaUrl("2001", 0, 1) && float.player.currentState == CURRENT_STATE_PLAYING).takeIf { it } }
        assertTrue(activity.isFinishing)

        // The back arrow closes the float window and reopens the detail screen of 2001. That start
        // comes from the application rather than from an activity, so its intent is read from the
        // application's shadow.
        float.findViewById<View>(R.id.iv_float_back).performClick()
        assertNull(FloatWindow.get())
        assertEquals("2001", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("key_vid"))
    }
}
