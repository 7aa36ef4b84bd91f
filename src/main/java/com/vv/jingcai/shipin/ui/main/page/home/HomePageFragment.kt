/*
 * Shows one home column as a vertical list with an optional banner row above its tab columns. The
 * column id comes from the fragment arguments, and the view model is asked to load it lazily, on
 * pull-to-refresh and on retry after an error. The homeColumn observer rebuilds the list and
 * toggles the empty view. The errorEvent observer swaps in a retry state.
 */
package com.vv.jingcai.shipin.ui.main.page.home

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdalin.baselib.base.BaseVmFragment
import com.vv.jingcai.shipin.databinding.FragmentHomePageBinding
import home.ui.HomeColumnAdapter
import app.multistate.StateViewFactory
import app.request.hide
import app.request.setOnClick
import app.request.show
import search.state.LoadingState
import search.state.RetryErrorState

class HomePageFragment : BaseVmFragment<FragmentHomePageBinding>() {

    companion object {
        /**
         * The id is stored under the same key that initView reads back.
         */
        fun newInstance(columnId: Int): HomePageFragment {
            val fragment = HomePageFragment()
            val bundle = Bundle().apply {
                putInt("key_column_id",columnId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel: HomePageViewModel by viewModels()

    private var columnId = -1
    override fun initView() {
        // This falls back to -1 only when there are no arguments at all. A bundle without the key
        // yields 0.
        columnId = arguments?.getInt("key_column_id")?:-1
        multiStateContainer.show(LoadingState())
    }

    private lateinit var mAdapter : HomeColumnAdapter

    override fun initListener() {
        super.initListener()
        viewModel.homeColumn.observe(this){ it ?: return@observe
            val result = arrayListOf<Any>()
            // The banner list goes in as a single row, so with a banner the result holds
            // tabColumn.size + 1 items.
            if(it.banner != null&&!it.banner.isNullOrEmpty()){
                result.add(it.banner)
            }
            result.addAll(it.tabColumn)

            // A new adapter is built on each emission, and the flag tells it whether position 0 is
            // the banner.
            mAdapter = HomeColumnAdapter(!it.banner.isNullOrEmpty())
            binding.recyclerView.adapter = mAdapter
            mAdapter.setList(result)
            mAdapter.notifyItemRangeChanged(0 , result.size)
            // the empty view is shown unless at least one column has videos
            val haveData = it.tabColumn.any { it.videos.isNotEmpty() }
            if (haveData){
               binding.leer.hide()
            }else{
                binding.leer.show()
            }
            multiStateContainer.show(StateViewFactory())
        }

        viewModel.errorEvent.observe(this){
            if (it){
                multiStateContainer.show(RetryErrorState())
                multiStateContainer.setOnClick{
                    if (viewModel.isLoading()){
                        multiStateContainer.show(LoadingState())
                        viewModel.loadHomeColumn(columnId.toString())
                    }
                }
            }
        }
    }

    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity()) //vertical
        // With no animator, the range change redraws rows without change animations.
        binding.recyclerView.itemAnimator = null
        // The refresh indicator is closed right after the load is requested, not when data
        // arrives.
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.loadHomeColumn(columnId.toString())
            binding.smartRefreshLayout.finishRefresh()
        }
        binding.smartRefreshLayout.setEnableLoadMore(false)
    }

    override fun lazyLoad() {
        viewModel.loadHomeColumn(columnId.toString())
    }
}
