/*
 * Tests the Mine tab and the collect and history screens it leads to. Each test starts a
 * StubServer, records privacy consent and points ApiClient at the server. Every activity built
 * goes into opened, and stop() destroys them before closing the server and the database singleton.
 * Helpers read row texts straight from RecyclerView children and tap by child index. settle
 * advances the looper 100 ms so clicks and the work they post complete. The update tests set the
 * server's version code and wait for the resulting dialog or toast.
 */
package com.vv.jingcai.shipin.ui.main.page.mine

import com.vv.jingcai.shipin.closeScreens
import com.vv.jingcai.shipin.forgetDatabase
import com.vv.jingcai.shipin.awaitMain
import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.evdalin.net.entity.VideoEntity
import com.evdalin.net.entity.VideoHistoryEntity
import com.vv.jingcai.shipin.App
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.WebActivity
import com.vv.jingcai.shipin.ui.main.page.mine.collect.CollectActivity
import com.vv.jingcai.shipin.ui.main.page.mine.history.HistoryActivity
import com.vv.jingcai.stubserver.StubServer
import org.junit.After
import ui.history.HistoryAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineTest {
    private lateinit var server: StubServer
    /**
     * Controllers kept in opening order; closeScreens destroys them last first.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Before
    fun start() {
        server = StubServer(0)
        App.agreePrivacy()
        App.instance().onPrivacyAgreed()
        ApiClient.getInstance().init(false, "test", server.baseUrl())
    }

    @After
    fun stop() {
        closeScreens(opened)
        server.close()
        forgetDatabase()
    }

    private fun <T> await(value: () -> T?): T = awaitMain({ "condition not met in 10 s" }, value = value)

    private fun Activity.list() = findViewById<RecyclerView>(R.id.recycler_view)
    /**
     * Reads only the children currently attached, so rows outside the laid-out area are not
     * included; a child lacking the id fails on .text.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    /**
     * Positions are child indexes, which match adapter positions only while the list is
     * unscrolled.
     */
    private fun RecyclerView.tap(position: Int) {
        getChildAt(position).performClick()
        settle()
    }
    /**
     * A toast with a custom view holds its text in a message TextView; a plain toast's text comes
     * from getTextOfLatestToast instead.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()

    private fun mine(): Pair<AppCompatActivity, RecyclerView> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { opened += it }.setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        settle()
        // The menu list has the id recyclerView, unlike the screens read through list(), which use
        // recycler_view.
        return host to host.findViewById(R.id.recyclerView)
    }

    @Test
    fun menuShowsItsTitlesAndTheAgreementOpensWebActivityOnItsUrl() {
        val (host, menu) = mine()
        assertEquals(listOf("我的收藏", "历史", "我的下载", "用户协议", "隐私政策", "版本更新", "关于我们", "设置"), menu.texts(R.id.tv_mine))
        // Index 3 is the fourth menu title, the user agreement entry.
        menu.tap(3)
        val web = shadowOf(host).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://privacy.example/privacy/user.html", web.getStringExtra("key_web_url"))
    }

    @Test
    fun updateShowsThePopupForAHigherVersionAndDownloadsTheApk() {
        // Per the test's name, version code 99 is higher than the app's version, so the update
        // popup must appear.
        server.setVersionCode(99)
        val (host, menu) = mine()
        menu.tap(5)
        // takeIf(isShowing) ignores an older dialog that has already been dismissed.
        val dialog = await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertTrue(shadowOf(dialog).message.toString().contains("修复已知问题"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Earlier tests' late request failures may toast too: wait for the download's own outcome.
        assertEquals("下载完成", await { toast()?.takeIf { it.startsWith("下载") } })
        // The downloaded file must hold the full 65536 bytes at filesDir/appupdate.apk.
        assertEquals(65536L, File(host.filesDir, "appupdate.apk").length())
    }

    @Test
    fun updateToastsTheLatestVersionWhenTheServerIsNotHigher() {
        // Per the test's name, version code 21 is not higher than the app's version, so only the
        // latest-version toast may appear.
        server.setVersionCode(21)
        mine().second.tap(5)
        assertEquals("当前已经是最新版本", await { toast()?.takeIf { it.startsWith("当前") } })
    }

    @Test
    fun collectListsEditsDeletesAndOpensTheDetail() {
        db.videoDao.insert(VideoEntity(heng_pic = "", shu_pic = "", video_id = "3001", title = "山海远行"))
        db.videoDao.insert(VideoEntity(heng_pic = "", shu_pic = "", video_id = "2001", title = "长街旧梦"))
        val screen = Robolectric.buildActivity(CollectActivity::class.java).also { opened += it }.setup().get()
        val list = screen.list()
        assertEquals(setOf("山海远行", "长街旧梦"), list.texts(R.id.tv_video_name).toSet())
        list.tap(0)
        // The first row's title decides which id to expect, since the test does not fix the order
        // of the two collected videos.
        val first = list.texts(R.id.tv_video_name)[0]
        val vid = if (first == "山海远行") "3001" else "2001"
        assertEquals(vid, shadowOf(screen).nextStartedActivity.getStringExtra("key_vid"))

        // In edit mode a tap selects a row instead of opening it, and delete then removes the
        // selected row from the list and from the database.
        screen.findViewById<TextView>(R.id.edit).performClick()
        settle()
        list.tap(0)
        screen.findViewById<TextView>(R.id.delete).performClick()
        settle()
        assertEquals(1, list.adapter!!.itemCount)
        // Only the video that was not deleted remains stored.
        assertEquals(listOf(if (vid == "3001") "2001" else "3001"), db.videoDao.allVideos.map { it.video_id })
    }

    @Test
    fun historyShowsProgressEditsDeletesAndOpensEachRowsVideo() {
        db.videoHistoryDao.insert(VideoHistoryEntity(heng_pic = "", shu_pic = "", video_id = "3001", title = "山海远行", progress = 65_000, saveTime = 2))
        db.videoHistoryDao.insert(VideoHistoryEntity(heng_pic = "", shu_pic = "", video_id = "2001", title = "长街旧梦", url_type = 1, saveTime = 1))
        val controller = Robolectric.buildActivity(HistoryActivity::class.java).also { opened += it }.setup()
        val screen = controller.get()
        val list = screen.list()
        // Rows follow saveTime, newest first, so the row saved at 2 comes before the row saved at
        // 1.
        assertEquals(listOf("山海远行", "长街旧梦"), list.texts(R.id.tv_history))
        // 65_000 ms shows as 1 minute 5 seconds.
        assertEquals("已播放1分5秒", list.texts(R.id.tv_time)[0])
        val adapter = list.adapter as HistoryAdapter // a row of the url_type 1 video, recycled for the other
        // Binding position 1 and then position 0 leaves the row showing the first video, whose
        // time label must be visible again after the url_type 1 binding.
        val row = adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 1); adapter.onBindViewHolder(it, 0) }
        assertEquals(View.VISIBLE, row.itemView.findViewById<TextView>(R.id.tv_time).visibility)
        // The second row is the 2001 video, so tapping it must open that id.
        list.tap(1)
        assertEquals("2001", shadowOf(screen).nextStartedActivity.getStringExtra("key_vid"))

        screen.findViewById<TextView>(R.id.edit).performClick()
        settle()
        list.tap(0)
        screen.findViewById<TextView>(R.id.delete).performClick()
        settle()
        assertEquals(listOf("长街旧梦"), list.texts(R.id.tv_history))
        assertEquals(listOf("2001"), db.videoHistoryDao.all.map { it.video_id })
        // Pausing and stopping must not make the screen finish itself.
        controller.pause().stop() // as when its interstitial covers it
        assertFalse(screen.isFinishing)
    }
}
