/*
 * Supplies one ViewPager2 page per tab entry. Each page is a HomePageFragment built from that
 * tab's column_id, and the page count follows the size of the tabs list.
 */
package home.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evdalin.net.bean.HomeTabBean
import com.vv.jingcai.shipin.ui.main.page.home.HomePageFragment

/**
 * 首页ViewPager适配器
 * 管理各个标签页的Fragment
 */
class HomePagerAdapter(
    fragmentActivity: FragmentActivity,
    private var tabs: List<HomeTabBean>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        return HomePageFragment.newInstance(tabs[position].column_id)
    }
}
