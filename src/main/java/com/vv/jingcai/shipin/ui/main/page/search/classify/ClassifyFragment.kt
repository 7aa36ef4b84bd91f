/*
 * Shows one video category's search results, filled from VideoListEvent broadcasts instead of a
 * request of its own. The listeners use stateContainer, searchHistoryDao and videoType, which
 * initData sets, so events must not arrive before initData has run. A null list means a search is
 * in progress, and a list for another category is ignored. Otherwise a new adapter is built and
 * either the empty view or the list is shown. Tapping a result records the keyword in search
 * history and notifies the host activity if it implements HistoryCallback.
 */
package com.vv.jingcai.shipin.ui.main.page.search.classify

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.video.SearchHistoryDao
import app.multistate.StateViewFactory
import app.request.hide
import app.request.show
import com.evdalin.baselib.base.BaseVmFragment
import com.evdalin.net.bean.SearchHistory
import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vv.jingcai.shipin.databinding.FragmentMovieBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import com.zy.multistatepage.MultiStateContainer
import event.RefreshEvent
import event.VideoListEvent
import kotlinx.coroutines.launch
import multistate.bindMultiState
import search.adapter.VideoSearchAdapter
import search.state.EmptyState
import search.state.SearchingState

class ClassifyFragment : BaseVmFragment<FragmentMovieBinding>() {

    private lateinit var searchAdapter: VideoSearchAdapter
    private lateinit var stateContainer: MultiStateContainer
    private lateinit var searchHistoryDao: SearchHistoryDao
    /**
     * Holds the default "0" until initData reads the argument, and is compared with each event's
     * videoType.
     */
    private var videoType: String = "0"

    companion object {
        /**
         * Stores the category under key_video_type, which initData reads back with the same "0"
         * default.
         */
        fun newInstance(videoType: String): ClassifyFragment {

            val fragment = ClassifyFragment()
            val bundle = Bundle()
            bundle.putString("key_video_type", videoType);
            fragment.arguments = bundle
            return fragment
        }
    }

    // 历史记录回调接口
    interface HistoryCallback {
        fun onHistoryUpdated()
    }


    override fun initView() {
    }


    override fun initListener() {
        super.initListener()
        LiveEventBus.get(
            VideoListEvent::class.java,
        ).observe(this@ClassifyFragment, {
            val list = it.list
            // The null check comes before the category check, so a null list puts every category's
            // page into the searching state.
            if (list == null) {
                stateContainer.show(SearchingState())
                binding.rl.show()
                binding.recyclerView.hide()
                return@observe
            } else if (videoType != it.videoType) {
                return@observe
            }
            // Each matching event builds a new adapter instead of updating the old one, and
            // onItemClick is attached to that new adapter below.
            searchAdapter = VideoSearchAdapter().also {
                it.setData(list)
            }
            Log.d("mms", "$videoType" + "显示数据:" + searchAdapter.data.size)

            binding.recyclerView.adapter = searchAdapter
            if (searchAdapter.data.isEmpty()) {
                stateContainer.show(EmptyState())
                binding.rl.show()
                binding.recyclerView.hide()
            } else {
                // In the content case the state layout rl is hidden and the list is shown.
                stateContainer.show(StateViewFactory())
                binding.rl.hide()
                binding.recyclerView.show()
            }
            searchAdapter.onItemClick = {
                this@ClassifyFragment.lifecycleScope.launch {
                    val history = SearchHistory(keyword = it)
                    val existing =
                        searchHistoryDao.findByKeyword(it)
                    // A new keyword triggers a size check: with six or more rows stored, the last
                    // row of getAll() is deleted before the insert, so six rows become five and
                    // then six again. A repeated keyword is deleted and reinserted instead, with
                    // no size check.
                    if (existing == null) {
                        if (searchHistoryDao.getAll().size >= 6) {
                            searchHistoryDao.delete(searchHistoryDao.getAll().last())
                        }

                        searchHistoryDao.insert(history)
                    } else {
                        searchHistoryDao.delete(existing)
                        searchHistoryDao.insert(history)
                    }
                    // The host is told only if it implements HistoryCallback; otherwise the update
                    // happens without notice.
                    if (activity is HistoryCallback) {
                        (activity as HistoryCallback).onHistoryUpdated()
                    }

                }
            }

        })

        // Every RefreshEvent shows the failure state, whatever its category, because videoType is
        // not checked here.
        LiveEventBus.get(RefreshEvent::class.java).observe(this@ClassifyFragment, {
            stateContainer.show(EmptyState("抱歉亲,搜索失败!"))
            binding.rl.show()
            binding.recyclerView.hide()
        })
    }


    override fun initData() {
        searchHistoryDao = AppDatabase.getDatabase(requireContext()).searchHistoryDao
        stateContainer = binding.rl.bindMultiState()
        // Falls back to "0" if the argument is missing, and must be set before any event is
        // compared against it.
        videoType = requireArguments().getString("key_video_type", "0");

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        stateContainer.show(SearchingState())
        binding.rl.show()
        binding.recyclerView.hide()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every scroll state change, including the return to idle, hides the keyboard.
                KeyboardUtils.hideSoftInput(requireActivity())
            }
        })
    }


}
