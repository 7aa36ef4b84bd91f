/*
 * Gives a ViewPager2 one AdFragment per entry of the companion dataList, which every adapter
 * instance shares. The page count is read live from dataList and fragments get only their
 * position, so the adapter must be notified after the list changes.
 */
package ad

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.baidu.mobads.sdk.api.NativeResponse
import com.vv.jingcai.shipin.ui.main.page.shortvideo.AdFragment

/**
 * Pages of the short-video pager: one AdFragment for each loaded feed ad of the shared list.
 */
class VideoPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    companion object {
        val dataList: MutableList<NativeResponse> = ArrayList()
    }

    override fun getItemCount(): Int = dataList.size

    override fun createFragment(position: Int): Fragment = AdFragment.newInstance(position)
}
