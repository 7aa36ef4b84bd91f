/*
 * Shows a bottom popup with one row per playback source and reports the tapped row's zero-based
 * index through SourceSelectListener before closing. Cancel closes it without calling back.
 */
package com.vv.jingcai.shipin.ui.video.dialog

import app.video.adapter.SourceAdapter
import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdalin.baselib.base.BaseBottomPopupView
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.PopupViewSwitchVideoSourceBinding
import app.request.setOnClick

@SuppressLint("ViewConstructor")
class SwitchVideoSourcePopupView(context: Context, private val sourceCount: Int,var currentSource: Int,var callback: SourceSelectListener)
    : BaseBottomPopupView<PopupViewSwitchVideoSourceBinding>(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_view_switch_video_source
    /**
     * Gets currentSource at construction, and since an Int is copied, later changes to the
     * currentSource property do not reach the adapter.
     */
    private val sourceAdapter = SourceAdapter(currentSource)
    override fun onCreate() {
        super.onCreate()
        binding.tvCancel.setOnClick {
            dismiss()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Labels count from 1 while callback indexes count from 0. With sourceCount 3 you get
        // three rows, and tapping the third reports 2. With sourceCount below 1 the range is empty
        // and no rows appear.
        for (i in 1..sourceCount)sourceAdapter.addData("线路$i")
        binding.recyclerView.adapter = sourceAdapter

        // Handle item click
        sourceAdapter.setOnItemClickListener { _, _, position ->
            callback.onSourceSelected(position) // Notify callback
            // Runs after the callback, so the listener fires even though the popup then closes.
            dismiss()
        }
    }

    interface SourceSelectListener {
        fun onSourceSelected(index: Int)
    }



}
