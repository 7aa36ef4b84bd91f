/*
 * Shows a fixed menu grid: the list given at construction is loaded once in init, and each row
 * binds its item's icon resource and title.
 */
package adapter

import bean.MenuItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vv.jingcai.shipin.R

/**
 * The Mine menu grid: icon above title for each item.
 */
class MenuAdapter(data: MutableList<MenuItem>) : BaseListAdapter<MenuItem>(R.layout.item_mine) {

    init {
        setList(data)
    }

    override fun convert(holder: BaseViewHolder, item: MenuItem) {
        holder.setImageResource(R.id.iv_mine, item.iconRes)
        holder.setText(R.id.tv_mine, item.title)
    }
}
