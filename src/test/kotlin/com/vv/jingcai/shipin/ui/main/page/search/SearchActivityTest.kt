/*
 * Covers SearchActivity against a StubServer: results per category, the empty state, search
 * history and hot words. Results are shown in ClassifyFragment pages keyed by the key_video_type
 * argument, and the shown text is collected recursively from visible TextViews. search types into
 * the SearchView, and the setup in start agrees to privacy so history and database access work.
 * The last opened controller is kept so that stop can take it down, because its pages are
 * registered on a static event bus.
 */
package com.vv.jingcai.shipin.ui.main.page.search

import com.vv.jingcai.shipin.forgetDatabase
import com.vv.jingcai.shipin.awaitTrue
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.vv.jingcai.shipin.App
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.main.page.search.classify.ClassifyFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer(0)
        ApiClient.getInstance().init(false, "test", server.baseUrl())
        App.agreePrivacy()
        App.instance().onPrivacyAgreed()
    }

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy() // its pages leave the (static) event bus
        server.close()
        forgetDatabase()
    }

    /**
     * Passes the label to awaitTrue so a timeout says which condition was waited on.
     */
    private fun await(what: String, condition: () -> Boolean) = awaitTrue({ what }, condition = condition)

    /**
     * Hidden TextViews are skipped, so text on collapsed or invisible parts of the screen never
     * counts as shown.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only the latest controller is held, because each test opens one SearchActivity.
     */
    private var controller: ActivityController<SearchActivity>? = null

    private fun open(intent: Intent? = null): ActivityController<SearchActivity> =
        Robolectric.buildActivity(SearchActivity::class.java, intent).setup().also { controller = it }

    /**
     * Picks the first attached row whose visible text contains the given string, and throws when
     * no row does.
     */
    private fun itemWith(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    /** The result page of each video_type ("0" = all), by the argument it was made with. */
    private fun pages(activity: SearchActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<ClassifyFragment>().associateBy { it.requireArguments().getString("key_video_type")!! }

    /**
     * A hidden list counts as empty, so a page that has old rows but shows the empty state yields
     * nothing.
     */
    private fun shownTitles(page: ClassifyFragment): List<String> {
        val list = page.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        return if (list.isShown) texts(list) else emptyList()
    }

    /**
     * Types the word. The result pages are made on the pager's first layout, which a fast reply can
     * beat; so the first time, the word is typed, cleared once the pages are there, and typed again.
     */
    private fun search(activity: SearchActivity, word: String) {
        val field = activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.et_search)
        // An empty word, or pages that already exist, skip the extra typing, so later calls type
        // once.
        if (word.isNotEmpty() && pages(activity).values.count { it.view != null } < 5) {
            field.setQuery(word, false)
            // Five pages are expected, one per video_type key that the tests read ("0" and the
            // four categories).
            await("result pages") { pages(activity).values.count { it.view != null } == 5 }
            field.setQuery("", false)
        }
        field.setQuery(word, false)
    }

    @Test
    fun aWordFindsItsTitleUnderAllAndItsCategoryThenTheTapOpensItAndIsRemembered() {
        val activity = open().get()
        search(activity, "信号")
        await("results") { "最后的信号塔" in pages(activity)["0"]?.let(::shownTitles).orEmpty() }
        val pages = pages(activity)
        assertTrue("最后的信号塔" in shownTitles(pages.getValue("3")))
        // Categories other than "3" must show no title that contains the word, although they may
        // show other rows.
        listOf("2", "4", "5").forEach { assertEquals(emptyList<String>(), shownTitles(pages.getValue(it)).filter { t -> "信号" in t }) }

        itemWith(pages.getValue("0").view!!.findViewById(R.id.recycler_view), "最后的信号塔").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, started.component!!.className)
        assertEquals("3004", started.getStringExtra("key_vid"))

        // Clearing the query shows the history panel again, and the title just opened now appears
        // among its chips.
        search(activity, "")
        await("history shown") { activity.findViewById<View>(R.id.relative_layout).isShown }
        assertTrue("最后的信号塔" in texts(activity.findViewById(R.id.history_chip_group)))
    }

    @Test
    fun anUnknownWordShowsTheEmptyState() {
        val activity = open().get()
        search(activity, "没有这部片")
        await("empty state") { "抱歉亲,无匹配数据" in pages(activity)["0"]?.view?.let(::texts).orEmpty() }
    }

    @Test
    fun clearingTheHistoryEmptiesChipsAndTable() {
        // The row is inserted before the activity opens, so the chips are built from it when the
        // screen loads.
        val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).searchHistoryDao
        dao.insert(com.evdalin.net.bean.SearchHistory(keyword = "山海远行"))
        val activity = open().get()
        await("history chips") { "山海远行" in texts(activity.findViewById(R.id.history_chip_group)) }
        activity.findViewById<View>(R.id.delete_btn).performClick()
        // One tap clears both the chip views and the searchHistoryDao table.
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.history_chip_group).childCount)
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun hotWordsShowAndATapSearchesIt() {
        val activity = open().get()
        val hot = activity.findViewById<RecyclerView>(R.id.search_result)
        await("hot words") { texts(hot).containsAll(listOf("山海", "机甲")) }
        // Tapping a hot word runs a search for that word and fills the "0" page with its matches.
        itemWith(hot, "机甲").performClick()
        await("results") { "机甲少年阿禾" in pages(activity)["0"]?.let(::shownTitles).orEmpty() }
    }

    @Test
    fun aHotWordGivenByTheHomeBannerStartsItsSearch() {
        // The hot_word extra alone starts the search, with nothing typed into the field.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("hot_word", "雾港")
        val activity = open(intent).get()
        await("results") { "雾港夜航" in pages(activity)["0"]?.let(::shownTitles).orEmpty() }
    }
}
