/*
 * Drives HomeFragment inside a bare AppCompatActivity against a StubServer. Before each test it
 * records privacy consent and calls onPrivacyAgreed, as the app does once a user agrees. Tests
 * wait for visible texts found by walking the view tree, then tap views and read the intents the
 * activity's shadow recorded. The last test calls HomeColumnAdapter directly to check how a reused
 * row is sized.
 */
package com.vv.jingcai.shipin.ui.main.page.home

import com.vv.jingcai.shipin.awaitTrue
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdalin.net.bean.TabColumn
import com.evdalin.net.entity.VideoEntity
import home.ui.HomeColumnAdapter
import app.network.ApiClient
import com.google.android.material.tabs.TabLayout
import com.vv.jingcai.shipin.App
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.ui.main.page.home.columndetail.ColumnDetailActivity
import com.vv.jingcai.shipin.ui.main.page.search.SearchActivity
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class HomeFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer(0)
        // Follows the server's creation because baseUrl carries the port the server picked.
        ApiClient.getInstance().init(false, "test", server.baseUrl())
        App.agreePrivacy()
        App.instance().onPrivacyAgreed()
    }

    @After
    fun stop() = server.close()

    private fun await(what: String, condition: () -> Boolean) = awaitTrue({ what }, condition = condition)

    /**
     * Lists a view and all its descendants in pre-order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * An id of 0 matches any TextView; only shown views count, so hidden texts never match.
     */
    private fun texts(view: View, id: Int = 0) = views(view).filterIsInstance<TextView>()
        .filter { it.isShown && (id == 0 || it.id == id) }.map { it.text.toString() }

    private fun textView(view: View, id: Int, text: String) =
        views(view).filterIsInstance<TextView>().first { it.isShown && it.id == id && it.text.toString() == text }

    private fun home(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the views, since Material widgets such as
        // TabLayout need an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // commitNow attaches the fragment synchronously, so its views exist when home() returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        return activity
    }

    private fun AppCompatActivity.root(): View = findViewById(android.R.id.content)

    @Test
    fun tabsThenTheFirstPagesBannerAndColumnsWithTheirVideos() {
        val activity = home()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        await("tabs") { tabs.tabCount == 3 }
        assertEquals(listOf("推荐", "电影", "电视剧"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        // The column count is awaited separately because the columns can arrive after the tabs.
        await("columns") { texts(activity.root(), R.id.tv_column_title).size == 3 }
        assertEquals(listOf("热播推荐", "猜你在追", "动漫精选"), texts(activity.root(), R.id.tv_column_title))
        // Any of the three banner titles is accepted, since which slide is showing when this runs
        // is not fixed by the test.
        assertTrue(texts(activity.root(), R.id.banner_title).first() in listOf("山海远行", "长街旧梦", "小狐狸的星河"))
        assertEquals(
            listOf("山海远行", "长街旧梦", "小狐狸的星河", "欢乐厨房周末见", "山海之间", // 热播推荐
                "青石巷的春天", "云端猫咪屋", "雾港夜航", "一起去露营", "小狐狸的星河", "机甲少年阿禾", "云端猫咪屋"),
            texts(activity.root(), R.id.tv_video_name))
    }

    @Test
    fun moreOnAColumnOpensItsGrid() {
        val activity = home()
        await("columns") { texts(activity.root(), R.id.tv_column_title).size == 3 }
        // The title's parent row holds the more button for that same column.
        val column = textView(activity.root(), R.id.tv_column_title, "猜你在追").parent as View
        column.findViewById<View>(R.id.tv_more).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ColumnDetailActivity::class.java.name, intent.component!!.className)

        val detail = Robolectric.buildActivity(ColumnDetailActivity::class.java, intent).setup().get()
        assertEquals("猜你在追", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        // The grid loads its own items after the activity starts, so four names are awaited before
        // they are compared.
        await("grid") { texts(detail.findViewById(R.id.recycler_view), R.id.tv_video_name).size == 4 }
        assertEquals(listOf("青石巷的春天", "云端猫咪屋", "雾港夜航", "一起去露营"),
            texts(detail.findViewById(R.id.recycler_view), R.id.tv_video_name))
    }

    @Test
    fun aVideoABannerAndAHotWordGoWhereTheyShould() {
        val activity = home()
        await("columns and hot words") {
            texts(activity.root(), R.id.tv_column_title).size == 3 && activity.findViewById<View>(R.id.hot_search).isShown
        }
        var item: View = textView(activity.root(), R.id.tv_video_name, "长街旧梦")
        // Climbs from the name label up to the RecyclerView's direct child, the item view that
        // carries the click.
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        assertEquals("2001", detailId(shadowOf(activity).nextStartedActivity))

        // The banner image sits under the same parent as the first shown banner title, so tapping
        // it opens that title's video.
        val banner = views(activity.root()).filterIsInstance<TextView>().first { it.isShown && it.id == R.id.banner_title }
        (banner.parent as View).findViewById<View>(R.id.iv_banner).performClick()
        // Maps whichever banner title is showing to the video id its tap should open.
        val ids = mapOf("山海远行" to "3001", "长街旧梦" to "2001", "小狐狸的星河" to "4001")
        assertEquals(ids[banner.text.toString()], detailId(shadowOf(activity).nextStartedActivity))

        activity.findViewById<View>(R.id.hot_search).performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("山海", search.getStringExtra("hot_word"))
    }

    private fun detailId(intent: Intent): String {
        assertEquals(VideoDetailActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra("key_vid")!!
    }

    @Test
    fun aServerErrorShowsTheErrorStateAndRetryLoadsThePage() {
        // Making tab_column fail means the first page load fails and the error state appears.
        server.setFail("tab_column", true)
        val activity = home()
        await("error state") { "重试" in texts(activity.root()) }
        // The failure is cleared before tapping retry, so the second load succeeds.
        server.setFail("tab_column", false)
        views(activity.root()).first { it.id == R.id.tv_retry && it.isShown }.performClick()
        await("page") { texts(activity.root(), R.id.tv_column_title).size == 3 }
    }

    @Test
    fun aRowFirstBoundToAnEmptyColumnShowsTheNextColumnAtFullSize() {
        val activity = home()
        val adapter = HomeColumnAdapter(false)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        adapter.setList(listOf(TabColumn("空", "1", emptyList()), TabColumn("热播推荐", "2", listOf(VideoEntity(video_id = "2001")))))
        // Creates a row of view type 1, binds it first to the empty column at position 0, then
        // binds the same holder to the full column at position 1 as recycling would.
        val row = adapter.onCreateViewHolder(list, 1)
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        // After that second bind the row must be visible with wrap_content height, so no trace of
        // the empty column's binding remains.
        assertEquals(View.VISIBLE, row.itemView.visibility)
        assertEquals(RecyclerView.LayoutParams.WRAP_CONTENT, row.itemView.layoutParams.height)
    }
}
