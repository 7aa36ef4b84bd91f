/*
 * Shows a bottom popup listing a video's episodes, where picking one reports its position through
 * EpisodeSelectListener and closes the popup. onCreate picks one of two adapters by video_type,
 * wires a reverse-order toggle and a LiveEventBus subscription to that same adapter, then pushes
 * the content below the status bar. Only the branch chosen in onCreate is set up, so all later
 * steps must follow the same video_type check.
 */
package com.vv.jingcai.shipin.ui.video.dialog

import app.video.adapter.VideoSelectionsAdapter
import app.video.adapter.VideoVarietyAdapter
import android.content.Context
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.evdalin.baselib.base.BaseBottomPopupView
import com.evdalin.net.bean.VideoZyListBean
import com.evdalin.net.entity.VideoEntity
import com.blankj.utilcode.util.BarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.PopupViewEpisodeVideoDetailBinding
import event.DownloadListEvent
import app.drawable.ScreenLayout
import app.request.setOnClick

class EpisodePopupView(var videoEntity : VideoEntity,context: Context, var videoListBean: List<VideoZyListBean>?
, var callback: EpisodeSelectListener)
    : BaseBottomPopupView<PopupViewEpisodeVideoDetailBinding>(context) {

    /**
     * Set only when video_type is not "5"; reading it in the other case throws, because lateinit
     * has no value until assigned.
     */
    private lateinit var mAdapter: VideoSelectionsAdapter
    /**
     * Set only when video_type is "5", the mirror of mAdapter above.
     */
    private lateinit var varietyAdapter: VideoVarietyAdapter

    override fun getImplLayoutId(): Int = R.layout.popup_view_episode_video_detail

    override fun onCreate() {
        super.onCreate()

        // Type "5" gives one full-width column and any other type a two-column grid.
        val spanCount = if (videoEntity.video_type == "5") 1 else 2

        if(videoEntity.video_type=="5") {
            // Initialize layout manager and adapter
            binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
            // Takes updateCount and video_index from the entity when built, so later changes to
            // videoEntity are not seen by the adapter.
            varietyAdapter =
                VideoVarietyAdapter(videoEntity.updateCount, videoEntity.video_index, object :
                    VideoVarietyAdapter.OnVarietyClickListener {
                    override fun onItemClick(position: Int) {
                        // Reports the clicked adapter position to the caller before dismiss() runs.
                        callback.onEpisodeSelected(position)
                        dismiss()
                    }
                })
            // A null videoListBean is handed over as it is.
            varietyAdapter.items = videoListBean
            binding.recyclerView.adapter = varietyAdapter
        }else {
            // Initialize layout manager and adapter
            binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
            mAdapter =
                VideoSelectionsAdapter(videoEntity.updateCount, videoEntity.video_index, object :
                    VideoSelectionsAdapter.OnSelectionClickListener {
                    override fun onItemClick(position: Int) {
                        callback.onEpisodeSelected(position)
                        dismiss()
                    }
                })
            mAdapter.items = videoListBean
            binding.recyclerView.adapter = mAdapter
        }

        binding.ivClose.setOnClick {
            dismiss()
        }
        // Repeats the check from the adapter setup so the toggle and event observer touch the
        // adapter that was actually initialized.
        if(videoEntity.video_type=="5") {
            binding.llReverseOrder.setOnClick() { // Reverse order toggle
                varietyAdapter.reversed = !varietyAdapter.reversed
                varietyAdapter.notifyDataSetChanged()
                // The label shows the order a further tap switches to, so it flips together with
                // the flag.
                binding.tvOrder.text = if (varietyAdapter.reversed) "正序" else "倒序"
            }
            // Keep the selected episode in sync with posted events

            LiveEventBus
                .get(DownloadListEvent::class.java)
                .observe(this, {
                    // Observing with this popup as the lifecycle owner ties the subscription to
                    // the popup's lifecycle; the whole list is refreshed because the old selected
                    // row is not tracked.
                    varietyAdapter.selectedIndex = it.index
                    varietyAdapter.notifyDataSetChanged()
                })
        }else{
            binding.llReverseOrder.setOnClick() { // Reverse order toggle
                mAdapter.reversed = !mAdapter.reversed
                mAdapter.notifyDataSetChanged()
                binding.tvOrder.text = if (mAdapter.reversed) "正序" else "倒序"
            }
            // Keep the selected episode in sync with posted events

            LiveEventBus
                .get(DownloadListEvent::class.java)
                .observe(this, {
                    mAdapter.selectedIndex = it.index
                    mAdapter.notifyDataSetChanged()
                })
        }

        // Top margin is ScreenLayout.topOffset() plus the status bar height, e.g. 200 + 60 gives
        // 260 px, which keeps the header clear of the status bar.
        binding.rl.updateLayoutParams<LinearLayout.LayoutParams> {
            topMargin = ScreenLayout.topOffset() + BarUtils.getStatusBarHeight()
        }
    }

    /**
     * Receives the clicked adapter position, which starts at zero.
     */
    interface EpisodeSelectListener {
        fun onEpisodeSelected(index: Int)
    }
}
