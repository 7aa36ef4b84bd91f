/*
 * Lists playback speeds as "nX" labels through BaseQuickAdapter and colours the entry equal to the
 * stored speed differently from the rest.
 */
package com.evdalin.baselib.widget.dialog

import com.evdalin.baselib.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SpeedAdapter(private var speed: Float) : BaseQuickAdapter<Float, BaseViewHolder>(R.layout.item_seed) {
    override fun convert(holder: BaseViewHolder, item: Float) {
        bindItem(holder, item)
    }

    /**
     * Only stores the value; rows already on screen change once they are rebound.
     */
    fun setSpeed(speed: Float) {
        this.speed = speed
    }

    fun bindItem(holder: BaseViewHolder, item: Float) {
        holder.setText(R.id.tv, "${item}X")
        // This is exact Float equality, so 1.5f matches only an item that is exactly 1.5f.
        if (speed == item) {
            holder.setTextColor(R.id.tv, android.graphics.Color.parseColor("#FB8C00"))
        } else {
            holder.setTextColor(R.id.tv, android.graphics.Color.WHITE)
        }
    }

}
