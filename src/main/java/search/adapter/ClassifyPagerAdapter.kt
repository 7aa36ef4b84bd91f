/*
 * Feeds a ViewPager2 five pages, each a ClassifyFragment built from the category id at the same
 * index in categoryIds.
 */
package search.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.vv.jingcai.shipin.ui.main.page.search.classify.ClassifyFragment

class ClassifyPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    // 每个标签页对应的分类编号
    var categoryIds = arrayOf("0", "3", "2", "4", "5")

    override fun getItemCount(): Int {
        // The count is fixed, so categoryIds must keep at least five entries or createFragment
        // fails to index.
        return 5
    }

    override fun createFragment(position: Int): Fragment {
        return ClassifyFragment.newInstance(categoryIds[position])
    }

}
