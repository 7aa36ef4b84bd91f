/*
 * Tests app start-up from SplashActivity to MainActivity against a StubServer. It covers the
 * consent dialog, activation, the tabs the server turns on, the offer to continue the latest
 * watched video and the update dialog. Requests finish on other threads, so run moves the main
 * looper forward in 100 ms steps with short real sleeps between them. Activities are opened
 * through open, which records their controllers so that stop can pass them to closeScreens before
 * it closes the server and calls forgetDatabase.
 */
package com.vv.jingcai.shipin.ui.splash

import com.vv.jingcai.shipin.closeScreens
import com.vv.jingcai.shipin.forgetDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.network.ApiClient
import com.evdalin.net.entity.VideoHistoryEntity
import com.vv.jingcai.shipin.App
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.main.MainActivity
import com.vv.jingcai.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: StubServer
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        server = StubServer(0)
        ApiClient.getInstance().init(false, "test", server.baseUrl())
        App.setUserInfoRequested(false) // once per process: each test is a new start
    }

    @After
    fun stop() {
        closeScreens(opened)
        server.close()
        forgetDatabase()
    }

    /**
     * The controller is added to opened before setup, so closeScreens still gets it if setup
     * throws.
     */
    private fun <T : android.app.Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type).also { opened += it }.setup().get()

    /** Lets requests finish and time pass on the main looper. */
    private fun run(seconds: Long) {
        // Ten steps per second: run(11) makes 110 steps, which is 11 s of looper time and about
        // 1.1 s of real sleep.
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Unlike a check for shown views, this collects text from every TextView, hidden or not.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun firstStartAsksForConsentThenOpensMainWithItsTabs() {
        val splash = open(SplashActivity::class.java)
        val confirm = splash.window.decorView.findViewById<View>(com.lxj.xpopup.R.id.tv_confirm)
        assertEquals("个人信息保护指引", splash.window.decorView.findViewById<TextView>(com.lxj.xpopup.R.id.tv_title).text)
        // Confirming consent must record the agreement at once. The splash then starts
        // MainActivity within the 11 seconds run below.
        confirm.performClick()
        assertTrue(App.isPrivacyAgreed())
        run(11)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        val main = open(MainActivity::class.java)
        val tabs = main.binding.tabLayout
        assertEquals(listOf("首页", "排行", "我的"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun refusingConsentClosesTheAppWithoutMain() {
        val splash = open(SplashActivity::class.java)
        splash.window.decorView.findViewById<View>(com.lxj.xpopup.R.id.tv_cancel).performClick()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aLaterStartActivatesAndShowsTheTabsTheServerTurnsOn() {
        // With consent given beforehand, the splash shows no dialog and goes straight to
        // activation.
        App.agreePrivacy()
        App.instance().onPrivacyAgreed()
        server.setDisplayShortPlay(true)
        server.setDisplayShortVideos(true)
        val splash = open(SplashActivity::class.java)
        assertNull(splash.window.decorView.findViewById<View>(com.lxj.xpopup.R.id.tv_confirm))
        run(11)
        // Exactly one activation request must reach the server during start-up.
        assertEquals(1, server.recorded("active").size)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        val main = open(MainActivity::class.java)
        val tabs = main.binding.tabLayout
        // With both server flags on, two extra tabs appear between the first tab and the ranking
        // tab.
        assertEquals(listOf("首页", "短视频", "短剧", "排行", "我的"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(2)!!.select()
        run(1)
        // Selecting tab 2 and letting a second pass loads the page, and its text must appear
        // inside the pager.
        assertTrue("短剧" in texts(main.binding.viewPager2))
    }

    @Test
    fun mainOffersTheLatestWatchedVideoAndTheServersUpdate() {
        App.agreePrivacy()
        App.instance().onPrivacyAgreed()
        val db = AppDatabase.getDatabase(org.robolectric.RuntimeEnvironment.getApplication())
        // One history row exists before MainActivity opens, so the screen can offer to resume that
        // title.
        db.videoHistoryDao.insert(VideoHistoryEntity(heng_pic = "", shu_pic = "", video_id = "2001", title = "长街旧梦", video_index = 1, progress = 60000, saveTime = 1L))
        val main = open(MainActivity::class.java)
        run(6)
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("长街旧梦") })
        // The update offer is the latest dialog shown, and it must mention the server's newer
        // version.
        val update = ShadowDialog.getLatestDialog()
        assertTrue(texts(update.window!!.decorView).any { it.contains("2.2") })
    }
}
