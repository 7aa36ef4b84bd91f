/*
 * Supplies one ranking page per tab to a ViewPager2, and FragmentStateAdapter creates and restores
 * those fragments as the pages are shown.
 */
package ui.ranking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evdalin.net.bean.RankingTabBean
import com.vv.jingcai.shipin.ui.main.page.ranking.RankingPageFragment

/**
 * 排行榜 Tab 的 ViewPager2 Adapter。
 * 每个 Fragment 接收 column_id 参数。
 */
class RankingPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val tabs: List<RankingTabBean>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        // The page position indexes tabs directly, so the tab order sets the page order.
        return RankingPageFragment.newInstance(tabs[position].column_id)
    }
}
