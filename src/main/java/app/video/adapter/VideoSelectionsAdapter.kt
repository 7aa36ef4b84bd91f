/*
 * Renders a fixed count of episode cells for a selection popup, with an optional reversed order.
 * Each adapter position is mapped to an episode index. That index drives the label, the selected
 * tint and the value sent to the listener, so selectedIndex is in episode order, not screen order.
 * Changes to reversed or selectedIndex appear only after the adapter is notified.
 */
package app.video.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawable.ShapeUtils
import app.request.setOnClick
import com.evdalin.baselib.R as BaselibR
import com.evdalin.baselib.databinding.ItemVideoSelectionsPopupViewBinding
import com.evdalin.net.bean.VideoZyListBean
import com.vv.jingcai.shipin.R

class VideoSelectionsAdapter(
    private val itemCount: Int,
    var selectedIndex: Int,
    val listener: OnSelectionClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    interface OnSelectionClickListener {
        fun onItemClick(position: Int)
    }
    
    var items: List<VideoZyListBean>? = null
    
    class SelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemVideoSelectionsPopupViewBinding.bind(itemView)
    }
    
    // 是否反向（倒序）
    var reversed = false
    
    // 绑定数据
    fun bindItem(holder: SelectionViewHolder, position: Int) {
        val binding = holder.binding
        
        // 根据反向标志调整显示
        val displayPosition =
            if (reversed) itemCount - 1 - position else position
        
        // 显示集数文本
        binding.tv.text = "第${displayPosition + 1}集"
        // A non-null items list replaces the default label with the title at the episode index, so
        // it must hold at least itemCount entries.
        items?.let {
            binding.tv.text = it[displayPosition].title
        }
        
        //初始背景颜色
        binding.tv.background = ShapeUtils.roundRectDrawable(
            Color.parseColor("#3e4145"),
            4
        )
        // 根据选中状态设置文本颜色
        if (selectedIndex == displayPosition) {
            // 选中状态：使用主题色
            binding.tv.setTextColor(binding.root.context.getColor(R.color.secondary))
        } else {
            // 未选中状态：使用白色
            binding.tv.setTextColor(Color.WHITE)
        }
        
        binding.root.setOnClick {
            // Reports the episode index, not the adapter position.
            listener.onItemClick(displayPosition)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(BaselibR.layout.item_video_selections_popup_view, parent, false)
        return SelectionViewHolder(view)
    }
    
    override fun getItemCount(): Int = itemCount
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SelectionViewHolder.
        bindItem(holder as SelectionViewHolder, position)
    }
}
