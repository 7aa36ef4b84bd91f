/*
 * Lays out a fixed number of episode cells from the variety popup layout, with an optional
 * reversed order. bindItem turns each adapter position into an episode index. It uses that index
 * for the label, the title lookup in items, the selected tint and the click callback. reversed and
 * selectedIndex are read only while binding, so changes show once the adapter is notified.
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

class VideoVarietyAdapter(
    private val itemCount: Int,
    var selectedIndex: Int,
    val listener: OnVarietyClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    interface OnVarietyClickListener {
        fun onItemClick(position: Int)
    }
    
    var items: List<VideoZyListBean>? = null
    
    class VarietyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemVideoSelectionsPopupViewBinding.bind(itemView)
    }
    
    // 是否反序
    var reversed = false
    
    // 绑定数据
    fun bindItem(holder: VarietyViewHolder, position: Int) {
        // The mapping is its own inverse: with itemCount 5 and reversed set, position 1 maps to
        // index 3 and position 3 maps back to 1.
        val binding = holder.binding
        
        // 根据反序标志调整显示
        val displayPosition =
            if (reversed) itemCount - 1 - position else position
        
        // 显示集数文本
        binding.tv.text = "第${displayPosition + 1}集"
        items?.let {
            // The title from items overrides the "第N集" fallback, so items must cover every index
            // below itemCount.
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
        
        // The listener receives the episode index, which is the same value selectedIndex is
        // compared against.
        binding.root.setOnClick {
            listener.onItemClick(displayPosition)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VarietyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(BaselibR.layout.item_video_selections_popup_variety_view, parent, false)
        return VarietyViewHolder(view)
    }
    
    override fun getItemCount(): Int = itemCount
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates VarietyViewHolder.
        bindItem(holder as VarietyViewHolder, position)
    }
}
