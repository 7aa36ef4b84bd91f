/*
 * Shows totalCount episode rows in a RecyclerView, optionally in reverse order, highlights the
 * selected episode and reports taps through SelectCallback. Each bind maps the adapter position to
 * an episode index, labels the row with a numbered default or the matching VideoZyListBean title,
 * and colours it by comparing that index with selectedIndex. The setters only store state, so
 * visible rows show a change only after they are rebound.
 */
package com.evdalin.baselib.widget.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdalin.baselib.R
import com.evdalin.baselib.databinding.ItemVideoSelectionsPopupViewBinding
import com.evdalin.net.bean.VideoZyListBean

import app.drawable.ShapeUtils
import app.request.setOnClick

/**
 * totalCount alone sets the row count; selectedIndex and the values given to the callback are
 * episode indices, not adapter positions.
 */
class SelectionsAdapter(
    private var totalCount: Int,
    private var selectedIndex: Int,
    private var callback: SelectCallback
) :
    RecyclerView.Adapter<SelectionsAdapter.SelectionsItemViewHolder>() {
    interface SelectCallback {
        fun onItemClick(position: Int)
    }


    class SelectionsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemVideoSelectionsPopupViewBinding.bind(itemView)
        fun getBinding(): ItemVideoSelectionsPopupViewBinding {
            return binding
        }
    }

    /**
     * Titles indexed by episode index; while null, rows keep the numbered default label.
     */
    private var videoList: List<VideoZyListBean>? = null

    /**
     * When true, adapter position 0 shows the last episode.
     */
    private var reversed = false

    fun isReversed(): Boolean {
        return reversed
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun setReversed(reversed: Boolean) {
        this.reversed = reversed
    }

    override fun onBindViewHolder(holder: SelectionsItemViewHolder, position: Int) {
        val binding = holder.getBinding()
        // Example: with totalCount 10 and reversed, position 0 gives episodeIndex 9, labelled
        // 第10集; without reversing it gives 0 and 第1集.
        val episodeIndex = if (reversed) {
            totalCount - position - 1
        } else {
            position
        }
        binding.tv.text = "第${episodeIndex + 1}集"
        // The lookup uses episodeIndex, so videoList must hold at least totalCount entries in
        // episode order.
        videoList?.let {
            binding.tv.text = it[episodeIndex].title
            binding.tv.gravity = Gravity.CENTER_VERTICAL
        }
        // Comparing the episode index keeps the highlight on the same episode when the order
        // flips.
        if (selectedIndex == episodeIndex) {
            binding.tv.setTextColor(Color.parseColor("#FB8C00"))
        } else {
            binding.tv.setTextColor(Color.WHITE)
        }

        // The episodeIndex captured at bind time is passed on, so listeners get the episode rather
        // than the row position.
        binding.root.setOnClick {
            getCallback().onItemClick(episodeIndex)
        }

        binding.rl.background = ShapeUtils.roundRectDrawable(
            Color.parseColor("#33FFFFFF"),
            4
        )
    }

    fun setVideoList(videoList: List<VideoZyListBean>?) {
        this.videoList = videoList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionsItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_selections_popup_view, parent, false)
        return SelectionsItemViewHolder(view)
    }

    fun getCallback(): SelectCallback {
        return callback
    }

    override fun getItemCount(): Int {
        return totalCount
    }

}
