/*
 * Runs the home screen: it starts loading home tabs and hot search words, and shows a loading
 * state until the tabs arrive. Emitted tab beans are appended to tabList, the same list handed to
 * the pager adapter in initData, then TabLayoutMediator labels each tab by its name and the
 * container switches to content. A true error emission shows a retry state. Hot words fill the
 * rotating hot search view, while a failure falls back to the plain hint. The hot word animation
 * runs from onResume to onStop, and page changes report tab names to EventTracker.
 */
package com.vv.jingcai.shipin.ui.main.page.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.evdalin.baselib.base.BaseVmFragment
import com.evdalin.net.bean.HomeTabBean
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vv.jingcai.shipin.databinding.FragmentHomeBinding
import com.vv.jingcai.shipin.ui.main.page.mine.history.HistoryActivity
import com.vv.jingcai.shipin.ui.main.page.search.SearchActivity
import home.pager.HomePagerAdapter
import app.analytics2.EventTracker
import app.multistate.StateViewFactory
import app.request.hide
import app.request.setOnClick
import app.request.show
import search.state.LoadingState
import search.state.RetryErrorState

class HomeFragment : BaseVmFragment<FragmentHomeBinding>() {

    private val viewModel: HomePageViewModel by viewModels()

    /**
     * Shared by the adapter, the mediator and the page callback, which all index it by pager
     * position, so its order is the tab order.
     */
    private var tabList = ArrayList<HomeTabBean>()

    override fun initView() {
        viewModel.loadHomePage()
        viewModel.loadSearchHot()
        multiStateContainer.show(LoadingState())
    }

    override fun initListener() {
        // filterIsInstance keeps only HomeTabBean entries and drops any other item type in the
        // emitted list.
        viewModel.pageList.observe(this) {
            this.tabList.addAll(it.filterIsInstance<HomeTabBean>())

            binding.viewPager2.apply {
                // attach() builds one tab per adapter item, and each label is read from tabList at
                // that tab's position.
                TabLayoutMediator(binding.tabLayout, this) { tab, position ->
                    tab.text = tabList[position].name
                }.attach()
                // Tells the pager that tabList has grown since the adapter was created.
                adapter?.notifyDataSetChanged()
            }
            multiStateContainer.show(StateViewFactory())
        }
        viewModel.errorEvent.observe(this) {
            // A false emission is ignored, so the current state stays on screen.
            if (it) {
                multiStateContainer.show(RetryErrorState())
                multiStateContainer.setOnClick {
                    // A click reloads only when isLoading() returns true; otherwise the retry
                    // state remains.
                    if (viewModel.isLoading()) {
                        multiStateContainer.show(LoadingState())
                        viewModel.loadHomePage()
                    }
                }
            }
        }
        viewModel.searchHot.observe(this) {
            it?.let {
                binding.hotSearch.show()
                binding.hint.hide()
                val data = mutableListOf<String>()
                data.clear()
                data.addAll(it.hot_word_list)
                binding.hotSearch.setDatas(data)
            }
        }
        // Any searchHotFailed emission switches back to the plain hint and hides the hot search view.
        viewModel.searchHotFailed.observe(this) {
            binding.hint.show()
            binding.hotSearch.hide()
        }
    }

    override fun initData() {
        try {
            binding.apply {
                tabLayout.tabMode = TabLayout.MODE_AUTO
                viewPager2.adapter = HomePagerAdapter(requireActivity(), tabList)

                historyBtn.setOnClickListener {
                    startActivity(Intent(context, HistoryActivity::class.java))
                }
                hint.setOnClickListener {
                    startActivity(Intent(context, SearchActivity::class.java))
                }
                // The tapped word reaches SearchActivity as the "hot_word" extra.
                hotSearch.setItemOnClickListener { item, position ->
                    val intent = Intent(context, SearchActivity::class.java)
                    intent.putExtra("hot_word", item)
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopViewAnimator in onStop, so the animation runs only while the fragment is
        // visible.
        binding.hotSearch.startViewAnimator()
    }

    override fun onStop() {
        super.onStop()
        binding.hotSearch.stopViewAnimator()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var pageTab: String
        // Because it starts at -1, the first selection, for example position 0, always passes the
        // check and is tracked.
        var lastPosition = -1

        // report the tab name only when the selected page actually changes
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (lastPosition == position) {
                    return;
                }
                lastPosition = position;
                pageTab = tabList[position].name
                EventTracker.trackTabClick(pageTab)
            }
        })
    }
}
