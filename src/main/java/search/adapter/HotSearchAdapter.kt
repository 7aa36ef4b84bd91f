/*
 * Binds hot search terms into a ranked list, where each row shows its rank number, a rank-colored
 * badge and the term; convert only hands off to bindItem.
 */
package search.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vv.jingcai.shipin.R
import adapter.BaseListAdapter

class HotSearchAdapter :
    BaseListAdapter<String>(R.layout.item_hot_search) {

    override fun convert(
        holder: BaseViewHolder,
        item: String
    ) {
        bindItem(holder, item)
    }

    fun bindItem(
        holder: BaseViewHolder,
        item: String
    ) {

        // bindingAdapterPosition starts at 0, so the first row gets rank 1; ranks 1, 2 and 3 get
        // red, yellow and blue badges, and every later rank gets dim gray.
        val rank = holder.bindingAdapterPosition + 1
        when (rank) {
            1 -> holder.setBackgroundResource(R.id.rank_bg, R.drawable.rank_bg_red)
            2 -> holder.setBackgroundResource(R.id.rank_bg, R.drawable.rank_bg_yellow)
            3 -> holder.setBackgroundResource(R.id.rank_bg, R.drawable.rank_bg_blue)
            else -> holder.setBackgroundResource(R.id.rank_bg, R.drawable.rank_bg_dimgray)
        }

        holder.setText(R.id.rank_tv, rank.toString())
        holder.setText(R.id.tv_film_title, item)
    }

}
