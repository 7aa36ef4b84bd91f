/*
 * Shows a ranking screen whose tabs come from the view model. Loading starts with a loading state;
 * the pageListLive observer then fills tabs, binds tab titles through TabLayoutMediator and shows
 * content. A load error shows a retry state whose click starts a new load.
 */
package com.vv.jingcai.shipin.ui.main.page.ranking

import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import app.multistate.StateViewFactory
import app.request.setOnClick
import com.evdalin.baselib.base.BaseVmFragment
import com.evdalin.net.bean.RankingTabBean
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.vv.jingcai.shipin.databinding.FragmentRankingBinding
import search.state.LoadingState
import search.state.RetryErrorState
import ui.ranking.RankingPagerAdapter

class RankingFragment : BaseVmFragment<FragmentRankingBinding>() {
    private val tabs = ArrayList<RankingTabBean>()
    private val viewModel: RankingPageViewModel by viewModels()

    override fun initView() {
        viewModel.loadPage()
        multiStateContainer.show(LoadingState())
    }

    override fun initListener() {
        viewModel.pageListLive.observe(this) {
            tabs.addAll(it)
            // Titles are read from tabs by position, so the list must be filled before attach.
            TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
                tab.setText(tabs[position].name)
            }.attach()
            // Tells the adapter that the tabs list handed to it in initData now has entries.
            binding.viewPager2.adapter?.notifyDataSetChanged()
            multiStateContainer.show(StateViewFactory())
        }
        viewModel.errorLive.observe(this) { error ->
            if (error) {
                multiStateContainer.show(RetryErrorState())
                multiStateContainer.setOnClick {
                    // The reload is skipped unless viewModel reports idle.
                    if (viewModel.isIdle) {
                        multiStateContainer.show(LoadingState())
                        viewModel.loadPage()
                    }
                }
            }
        }
    }

    override fun initData() {
        // header keeps a 750:398 aspect ratio, scaled down to 90% height
        val w = ScreenUtils.getAppScreenWidth()
        // Integer math truncates at each step, e.g. width 1080 gives 1080*398/750 = 573, then
        // 573*9/10 = 515.
        val h = ScreenUtils.getAppScreenWidth() * 398 / 750 * 9 / 10
        val layoutParams = LinearLayout.LayoutParams(w, h)
        binding.headBg.layoutParams = layoutParams
        binding.viewPager2.adapter = RankingPagerAdapter(requireActivity(), tabs)
    }
}
