/*
 * Shows source names as rows. The row whose adapter position equals selectedPosition gets the
 * secondary colour, and every other row is white. convert is the per-row hook and hands each item
 * to bindSource.
 */
package app.video.adapter

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vv.jingcai.shipin.R
import adapter.BaseListAdapter

/**
 * selectedPosition is read-only, so moving the highlight needs a new adapter instance.
 */
class SourceAdapter(
    private val selectedPosition: Int,
) : BaseListAdapter<String>(R.layout.item_source) {
    
    /**
     * Text colour is set in both branches so that a recycled holder never keeps the highlight from
     * its previous row.
     */
    private fun bindSource(holder: BaseViewHolder, item: String) {
        // 设置源名称
        holder.setText(
            R.id.tv_source,
            item
        )
        
        // 根据选中状态设置文本颜色
        if (holder.bindingAdapterPosition == selectedPosition) {
            // 选中状态：使用主题色
            holder.setTextColor(
                R.id.tv_source,
                context.getColor(R.color.secondary)
            )
        } else {
            // 未选中状态：使用白色
            holder.setTextColor(
                R.id.tv_source,
                Color.WHITE
            )
        }
    }
    
    override fun convert(holder: BaseViewHolder, item: String) {
        bindSource(holder, item)
    }
}
