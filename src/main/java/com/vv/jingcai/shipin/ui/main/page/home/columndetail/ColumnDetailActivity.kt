/*
 * Shows one column's videos in a three-column grid. start passes the title and plate id as extras.
 * initView reads the plate id, starts the load and shows a searching state over binding.error. The
 * observers set up in initListener either fill the adapter and remove that overlay, or show a
 * retry state whose click reloads the same plate. initData wires the back button, title, status
 * bar, grid and adapter, and turns off pull-to-refresh and load-more.
 */
package com.vv.jingcai.shipin.ui.main.page.home.columndetail

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import app.home.VideoColumnAdapter
import app.multistate.StateViewFactory
import app.request.hide
import app.request.setOnClick
import app.request.show
import com.evdalin.baselib.base.BaseVmActivity
import com.evdalin.net.entity.VideoEntity
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ActivityColumnDetailBinding
import com.zy.multistatepage.MultiStateContainer
import multistate.bindMultiState
import search.state.RetryErrorState
import search.state.SearchingState

class ColumnDetailActivity : BaseVmActivity<ActivityColumnDetailBinding>() {
    /**
     * Created in initView from binding.error and switched between the searching, retry-error and
     * StateViewFactory states.
     */
    private lateinit var stateContainer: MultiStateContainer

    companion object Launcher{

        /**
         * These extra keys must match the strings read back in initView and initData.
         */
        fun start(context: Context,title:String,plateId:String?){
            val intent = Intent(context, ColumnDetailActivity::class.java)
            intent.putExtra("key_column_title",title)
            intent.putExtra("key_column_plate_id",plateId)
            context.startActivity(intent)
        }
    }

    private val viewModel : ColumnDetailViewModel by viewModels()
    /**
     * Stays empty until initView reads the extra, and is reused by the retry click so a retry
     * requests the same column.
     */
    private var plateId : String = ""

    private lateinit var  mAdapter: VideoColumnAdapter
    override fun initView() {
        stateContainer = binding.error.bindMultiState()
        // The load starts first, then the searching state is shown; the list or error observer
        // later replaces that state.
        plateId = intent.getStringExtra("key_column_plate_id").toString()
        viewModel.loadColumnMore(plateId)
        stateContainer.show(SearchingState())
    }



    override fun initListener() {
        super.initListener()

        viewModel.list.observe(this){
            // A null or empty list shows the leer view and leaves the adapter's data as it was.
            // Otherwise only VideoEntity items are kept, so elements of other types are dropped.
            if (it.isNullOrEmpty()){
                binding.leer.show()
            }else{
                mAdapter.setData(it.filterIsInstance<VideoEntity>())
                binding.leer.hide()
            }
            stateContainer.show(StateViewFactory())
            // the state overlay is taken out of the layout once the list has arrived
            (stateContainer.parent as ViewGroup?)?.removeView(stateContainer)
        }

        // Only a true value has an effect; false leaves the current state on screen.
        viewModel.errorEvent.observe(this){
            if (it){
                stateContainer.show(RetryErrorState())
                stateContainer.setOnClick {
                    // The click reloads only while the view model's loading flag is true, and it
                    // shows the searching state again for the new request.
                    if (viewModel.loading){
                        viewModel.loadColumnMore(plateId)
                        stateContainer.show(SearchingState())
                    }
                }
            }
        }
    }

    override fun initData() {
        val title = intent.getStringExtra("key_column_title")
        binding.includeLayout.ivBack.setOnClickListener { 
            finish()
        }
        binding.includeLayout.tvTitle.text = title
        setStatusBarColor(R.color.primary_black)
        // Three items per row. Refresh and load-more are turned off next, so the list comes only
        // from the request made in initView and from retries.
        binding.recyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this,3)
        mAdapter = VideoColumnAdapter()
        binding.recyclerView.adapter = mAdapter
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setEnableLoadMore(false)

    }



}
