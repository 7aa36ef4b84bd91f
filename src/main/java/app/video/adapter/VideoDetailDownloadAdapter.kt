/*
 * Renders a fixed number of episode cells for a download screen. Labels come from the item titles
 * when items is set, and otherwise from a 1-based "第N集" label. The selectedIndex cell is tinted,
 * and cells listed in downloadedIndices show a download icon. All three are read only at bind
 * time, so the caller must notify the adapter after changing them. Clicks report the adapter
 * position to the listener.
 */
package app.video.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawable.ShapeUtils
import app.request.hide
import app.request.setOnClick
import app.request.show
import com.evdalin.net.bean.VideoZyListBean
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ItemVideoDetailDownloadBinding

/**
 * The itemCount parameter alone decides how many cells exist; setting items does not change it.
 */
class VideoDetailDownloadAdapter(
    private val itemCount: Int,
    var selectedIndex: Int,
    val listener: OnItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    // 已下载的集数索引集合
    val downloadedIndices = HashSet<Int>()
    
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
    
    /**
     * When non-null, this list is indexed by adapter position, so it needs at least itemCount
     * entries.
     */
    var items: List<VideoZyListBean>? = null
    
    class DownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemVideoDetailDownloadBinding.bind(itemView)
    }
    
    // 绑定数据
    fun bindItem(holder: DownloadViewHolder, position: Int) {
        val binding = holder.binding
        // 显示集数文本
        items?.let {
            binding.tvZy.text = it[position].title
            binding.tvZy.show()
            binding.tv.hide()
        } ?: run {
            // Positions are 0-based, so position 0 shows "第1集".
            binding.tv.text = "第${position + 1}集"
            binding.tvZy.hide()
            binding.tv.show()
        }
        //初始背景颜色
        binding.rl.background = ShapeUtils.roundRectDrawable(
            Color.parseColor("#3e4145"),
            4
        )
        // 根据选中状态设置文本颜色
        if (selectedIndex == position) {
            // 选中状态：使用主题色
            binding.tv.setTextColor(binding.root.context.getColor(R.color.secondary))
            binding.tvZy.setTextColor(binding.root.context.getColor(R.color.secondary))
        } else {
            // 未选中状态：使用白色
            binding.tv.setTextColor(Color.WHITE)
            binding.tvZy.setTextColor(Color.WHITE)
        }
        
        //根据是否下载显示下载图标
        if (downloadedIndices.contains(position)) {
            // Icon visibility is set in both branches so that recycled cells do not keep a stale
            // icon.
            binding.icDownload.show()
        } else {
            binding.icDownload.hide()
        }
        
        // 设置点击事件
        binding.root.setOnClick {
            // position is captured when the cell is bound, so the listener gets the position from
            // the last bind.
            listener.onItemClick(position)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_video_detail_download, parent, false)
        return DownloadViewHolder(view)
    }
    
    override fun getItemCount(): Int = itemCount
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DownloadViewHolder.
        bindItem(holder as DownloadViewHolder, position)
    }
}
