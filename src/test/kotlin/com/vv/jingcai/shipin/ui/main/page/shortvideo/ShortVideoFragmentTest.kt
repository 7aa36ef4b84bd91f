/*
 * Tests ShortVideoFragment's ad feed, where BaiduNativeManager delivers pages in batches of BATCH
 * items kept in the static VideoPageAdapter.dataList. show adds the fragment to a bare activity
 * and idles the main looper so the first batch loads. setNoFill switches loading between success
 * and no fill. Both static values outlive a test, so reset restores them after each one.
 */
package com.vv.jingcai.shipin.ui.main.page.shortvideo

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ad.VideoPageAdapter
import com.baidu.mobads.sdk.api.BaiduNativeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShortVideoFragmentTest {

    @After
    fun reset() {
        BaiduNativeManager.setNoFill(false)
        VideoPageAdapter.dataList.clear()
    }

    private fun show(): ShortVideoFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ShortVideoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling runs the posted load, so one batch is already in place when show returns.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun shownTitle(fragment: ShortVideoFragment): String {
        val pager = fragment.binding.viewPager2
        // AdFragment pages may belong to either fragment manager, so both are searched for the
        // resumed one.
        val page = fragment.childFragmentManager.fragments.plus(fragment.requireActivity().supportFragmentManager.fragments)
            .filterIsInstance<AdFragment>().first { it.isResumed }
        // Checking the page's key_position against currentItem makes sure the title read belongs
        // to the visible page.
        assertEquals(pager.currentItem, page.arguments!!.getInt("key_position"))
        return page.binding.tvTitle.text.toString()
    }

    @Test
    fun pagesShowFeedAdsSwipeAndLoadMore() {
        val fragment = show()
        // The first load fills exactly one batch.
        assertEquals(BaiduNativeManager.BATCH, VideoPageAdapter.dataList.size)
        val first = shownTitle(fragment)
        fragment.binding.viewPager2.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        val second = shownTitle(fragment)
        assertTrue(first != second)
        assertEquals(VideoPageAdapter.dataList[1].title, second)
        // the next to last page prefetches the next batch
        assertEquals(2 * BaiduNativeManager.BATCH, fragment.binding.viewPager2.adapter!!.itemCount)

        // An explicit load-more adds one more batch on top of the prefetched one: 3 × BATCH in
        // total.
        fragment.onLoadMore(fragment.binding.smartRefreshLayout)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3 * BaiduNativeManager.BATCH, fragment.binding.viewPager2.adapter!!.itemCount)
    }

    @Test
    fun aFailedLoadShowsRetryAndRetryLoads() {
        BaiduNativeManager.setNoFill(true)
        val fragment = show()
        // After a no-fill load the multi-state container shows the retry view. Fill is turned back
        // on before the tap so the retry succeeds.
        val retry = fragment.multiStateContainer.findViewById<TextView>(com.evdalin.baselib.R.id.tv_retry)
        BaiduNativeManager.setNoFill(false)
        retry.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BaiduNativeManager.BATCH, fragment.binding.viewPager2.adapter!!.itemCount)
    }

    @Test
    fun aRefreshThatFindsNothingLeavesNoOldPages() {
        val fragment = show()
        BaiduNativeManager.setNoFill(true)
        fragment.onRefresh(fragment.binding.smartRefreshLayout)
        // A full second of looper time lets any delayed refresh work run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Child 0 of ViewPager2 is its internal RecyclerView. No children there means no page
        // views from before the refresh remain.
        assertEquals(0, (fragment.binding.viewPager2.getChildAt(0) as RecyclerView).childCount)
    }
}
