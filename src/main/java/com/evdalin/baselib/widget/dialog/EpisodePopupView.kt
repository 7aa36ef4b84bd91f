/*
 * Shows a popup grid of episodes for one video and reports the chosen episode to the caller.
 * onCreate builds a SelectionsAdapter from the entity's update count, current index and episode
 * list. The selection is then kept in step with two sources, item clicks and DownloadListEvent
 * posts on LiveEventBus, and each change sets the selected index and redraws the whole list. The
 * order toggle flips the adapter between normal and reversed and swaps the label text.
 */
package com.evdalin.baselib.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.request.setOnClick
import com.evdalin.baselib.R
import com.evdalin.baselib.base.BasePopupView
import com.evdalin.baselib.databinding.PopupViewEpisodeBinding
import com.evdalin.net.bean.VideoZyListBean
import com.evdalin.net.entity.VideoEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import event.DownloadListEvent

@SuppressLint("ViewConstructor")
class EpisodePopupView(
    context: Context,
    var videoEntity: VideoEntity,
    var videoListBean: MutableList<VideoZyListBean>?,
    var callback: Callback
) : BasePopupView<PopupViewEpisodeBinding>(context) {
    interface Callback {
        fun onEpisodeSelected(episode: Int)
    }

    private lateinit var mAdapter: SelectionsAdapter
    override fun onCreate() {
        super.onCreate()
        //隐藏虚拟按键
        setSystemUiVisibility(4102)

        binding.rl.setOnClick() {
            dismiss()
        }
        // A video_type of "5" gets a one-column list; any other value gets five columns.
        if (videoEntity.video_type == "5") {
            binding.recyclerView.layoutManager = GridLayoutManager(context, 1)
        } else {
            binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        }
        // The callback reads mAdapter only on an item click, which comes after this assignment, so
        // the lateinit field is set by then.
        mAdapter = SelectionsAdapter(videoEntity.updateCount,videoEntity.video_index, object : SelectionsAdapter.SelectCallback {
            override fun onItemClick(episode: Int) {
                callback.onEpisodeSelected(episode)
                mAdapter.setSelectedIndex(episode)
                mAdapter.notifyDataSetChanged()
            }
        })
        mAdapter.setVideoList(videoListBean)
        binding.llReverseOrder.setOnClick(){
            mAdapter.setReversed(!mAdapter.isReversed())
            mAdapter.notifyDataSetChanged()
            if (mAdapter.isReversed()) {
                binding.tvOrder.text="正序"
            } else {
                binding.tvOrder.text="倒序"
            }
        }
        binding.recyclerView.adapter = mAdapter

        // The popup is the lifecycle owner here, so events update the list only while that
        // lifecycle is active.
        LiveEventBus
            .get(DownloadListEvent::class.java)
            .observe(
                this
            ) { event: DownloadListEvent ->
                mAdapter.setSelectedIndex(event.index)
                mAdapter.notifyDataSetChanged()
            }
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.popup_view_episode
    }
}
