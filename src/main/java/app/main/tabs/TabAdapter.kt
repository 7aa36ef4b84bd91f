/*
 * Builds the ordered list of main-screen tab fragments and serves it to a ViewPager2 through
 * FragmentStateAdapter. populateTabs fills the shared companion list in this order: home, then an
 * optional short-video tab, then an optional drama tab, then ranking and mine. getItemCount and
 * createFragment read that list directly, so populateTabs must run before the adapter is queried,
 * or the lateinit property throws. When building an optional tab throws, its MainActivity flag is
 * switched off and the remaining tabs are still added.
 */
package app.main.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.drawable.AppLog
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaHomeParams
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.vv.jingcai.shipin.ui.main.MainActivity
import com.vv.jingcai.shipin.ui.main.page.home.HomeFragment
import com.vv.jingcai.shipin.ui.main.page.mine.MineFragment
import com.vv.jingcai.shipin.ui.main.page.ranking.RankingFragment
import com.vv.jingcai.shipin.ui.main.page.shortvideo.ShortVideoFragment

class TabAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Counts whatever populateTabs added, so the result is between 3 and 5, depending on which
     * optional tabs were shown.
     */
    override fun getItemCount(): Int = fragments.size



    /**
     * Hands back the instance already in the list rather than a new one. Positions shift when an
     * optional tab is absent: with both hidden, position 1 is ranking.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    companion object TabsInitializer {
        lateinit var fragments: ArrayList<Fragment>


        fun populateTabs() {
            // A fresh list replaces any earlier one, so calling this again rebuilds every tab with
            // new fragment instances.
            fragments = ArrayList()
            fragments.apply {
                add(HomeFragment())
                try {
                    if (MainActivity.isShortVideoTabShown()) {
                        // With ads enabled the short-video tab comes from the DPSdk draw widget;
                        // otherwise the local ShortVideoFragment is used.
                        if (MainActivity.isAdsEnabled()) {
                            //创建短视频
                            val drawParams = DPWidgetDrawParams.obtain().apply {
                                this.mIsHideClose = true
                                this.mTitleTopMargin = SizeUtils.dp2px(10F)
                            }
                            val drawWidget = DPSdk.factory().createDraw(drawParams)
                            val fragment: Fragment = drawWidget.fragment
                            add(fragment)
                        } else {
                            add(ShortVideoFragment())

                        }
                    }
                } catch (e: Exception) {
                    // add is the last step in the try, so nothing was added here, and clearing the
                    // flag keeps MainActivity's view of the shown tabs matching the list.
                    MainActivity.setShortVideoTabShown(false)
                    AppLog.log("mms", "获取短视频fragment发生异常,强制关闭短视频")
                }
                try {
                    if (MainActivity.isDjTabShown()) {
                        val params = DPWidgetDramaHomeParams.obtain()
                        params.mShowPageTitle=false
                        params.mTopOffset=SizeUtils.dp2px(10F)
                        add(DPSdk.factory().createDramaHome(params).fragment)
                    }
                } catch (e: Exception) {
                    MainActivity.setDjTabShown(false)
                    AppLog.log("mms", "获取短剧fragment发生异常,强制关闭短剧")
                }


                add(RankingFragment())


                add(MineFragment())



            }
        }
    }


}
