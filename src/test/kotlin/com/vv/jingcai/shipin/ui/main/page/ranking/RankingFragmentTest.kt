/*
 * Checks RankingFragment when it is added to a bare AppCompatActivity that talks to a StubServer.
 * The fragment gets its rank tabs from the server, and each tab is a RankingPageFragment whose
 * argument key_column_id gives the column. The page whose rows are read is the one that is
 * resumed. Tests wait for tabs and rows with awaitTrue, read the rows from the RecyclerView's
 * attached children, and check the intent that a row tap starts.
 */
package com.vv.jingcai.shipin.ui.main.page.ranking

import com.vv.jingcai.shipin.awaitTrue
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import com.vv.jingcai.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class RankingFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer(0)
        ApiClient.getInstance().init(false, "test", server.baseUrl())
    }

    @After
    fun stop() = server.close()

    private fun await(condition: () -> Boolean) = awaitTrue(condition = condition)

    /**
     * Only views that are laid out are returned, not every item in the adapter.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Created lazily on first use and shared by open, page and the intent checks in one test.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    private fun open() = RankingFragment().also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    /**
     * The ViewPager can also keep pages that are not showing, so isResumed selects the one on
     * screen.
     */
    private fun page(): RankingPageFragment = activity.supportFragmentManager.fragments
        .filterIsInstance<RankingPageFragment>().first { it.isResumed }

    @Test
    fun rankTabsShowTheirRankedVideosAndATapOpensOne() {
        val fragment = open()
        val tabs = fragment.binding.tabLayout
        await { tabs.tabCount == 2 }
        assertEquals(listOf("热播榜", "新片榜"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })

        // The first three rows get rank numbers 1 to 3 and the red, yellow and blue backgrounds,
        // in that order.
        await { page().binding.recyclerView.childCount > 2 }
        val first = rows(page().binding.recyclerView)
        assertEquals(listOf("1", "2", "3"), first.take(3).map { it.findViewById<TextView>(R.id.rank_tv).text.toString() })
        val backgrounds = listOf(R.drawable.rank_bg_red, R.drawable.rank_bg_yellow, R.drawable.rank_bg_blue)
        first.take(3).forEachIndexed { i, row ->
            assertEquals(backgrounds[i], shadowOf(row.findViewById<android.view.View>(R.id.rank_bg).background).createdFromResId)
        }
        val firstTitles = first.map { it.findViewById<TextView>(R.id.tv_film_title).text.toString() }

        tabs.getTabAt(1)!!.select()
        // A switch counts as done only when the resumed page belongs to column 2 and has rows,
        // because the old page may still answer for a moment.
        await { page().arguments!!.getInt("key_column_id") == 2 && page().binding.recyclerView.childCount > 0 }
        val secondTitles = rows(page().binding.recyclerView).map { it.findViewById<TextView>(R.id.tv_film_title).text.toString() }
        assert(secondTitles != firstTitles)

        rows(page().binding.recyclerView)[0].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, started.component?.className)
        // The started intent must carry key_vid equal to the video_id of the adapter's first item.
        assertEquals(page().binding.recyclerView.let { (it.adapter as adapter.RankingAdapter).data[0].video_id }, started.getStringExtra("key_vid"))
    }

    @Test
    fun aRefreshThatFailsLeavesNoOldRowToTap() {
        val tabs = open().binding.tabLayout
        await { tabs.tabCount == 2 && page().binding.recyclerView.childCount > 0 }
        // From now on the server fails the rank_tab_column request.
        server.setFail("rank_tab_column", true)
        val layout = page().binding.smartRefreshLayout // as a pull to refresh does:
        (SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(layout) as OnRefreshListener).onRefresh(layout)
        rows(page().binding.recyclerView)[0].performClick()
        // A row view may still be attached after the failed refresh, but tapping it must start
        // nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
