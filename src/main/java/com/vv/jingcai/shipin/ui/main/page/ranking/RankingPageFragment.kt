/*
 * Shows the videos of one ranking column, whose id arrives through the fragment arguments.
 * initView shows loading, lazyLoad asks RankingPageViewModel for the items, and the observers set
 * in initListener switch the multi-state container to content or to a retry error. Pull-to-refresh
 * clears the list and reloads it, and tapping a row opens that video's detail.
 */
package com.vv.jingcai.shipin.ui.main.page.ranking

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.multistate.StateViewFactory
import app.request.hide
import app.request.setOnClick
import app.request.show
import com.evdalin.baselib.base.BaseVmFragment
import com.vv.jingcai.shipin.databinding.FragmentRankingPageBinding
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import adapter.RankingAdapter
import search.state.LoadingState
import search.state.RetryErrorState

class RankingPageFragment : BaseVmFragment<FragmentRankingPageBinding>() {

    private val viewModel by viewModels<RankingPageViewModel>()

    private lateinit var mAdapter: RankingAdapter

    private var columnId: Int = -1

    companion object {
        /**
         * Stores the column id under "key_column_id", the same key that initView reads back.
         */
        fun newInstance(columnId: Int): RankingPageFragment {
            val fragment = RankingPageFragment()
            val bundle = Bundle()
            bundle.putInt("key_column_id", columnId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * If arguments is null, columnId stays -1, and later loads send "-1" as the column id.
     */
    override fun initView() {
        // 初始化 args
        columnId = arguments?.getInt("key_column_id") ?: -1
        multiStateContainer.show(LoadingState())
    }

    override fun lazyLoad() {
        viewModel.loadItems(columnId.toString())
    }

    override fun initListener() {
        super.initListener()
        viewModel.itemListLive.observe(this) {
            // A null or empty list only shows the empty view and leaves the adapter's current rows
            // in place.
            if (it.isNullOrEmpty()) {
                binding.leer.show()
            } else {
                mAdapter.setList(it)
                binding.leer.hide()
            }
            multiStateContainer.show(StateViewFactory())
        }

        viewModel.errorLive.observe(this) {
            if (it) {
                multiStateContainer.show(RetryErrorState())
                // The click handler is set again on each error, and it reloads only while
                // viewModel.isIdle is true.
                multiStateContainer.setOnClick {
                    if (viewModel.isIdle) {
                        multiStateContainer.show(LoadingState())
                        viewModel.loadItems(columnId.toString())
                    }
                }
            }
        }
    }

    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        mAdapter = RankingAdapter()
        binding.recyclerView.adapter = mAdapter

        binding.smartRefreshLayout.setOnRefreshListener {
            // Clears the rows before reloading, and finishRefresh then ends the indicator at once
            // without waiting for the response.
            mAdapter.setList(null)
            viewModel.loadItems(columnId.toString())
            binding.smartRefreshLayout.finishRefresh()
        }

        // The tapped position indexes the adapter's data.
        mAdapter.setOnItemClickListener { _, _, position ->
            VideoDetailActivity.start(requireActivity(),mAdapter.data[position])
        }

        // Only pull-down refresh is enabled, so there is no paging.
        binding.smartRefreshLayout.setEnableLoadMore(false)
    }
}
