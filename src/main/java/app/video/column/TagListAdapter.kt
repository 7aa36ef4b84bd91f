/*
 * Fills each item_video_tags cell by putting its string into tv_tag; nothing else in the cell is
 * set.
 */
package app.video.column

import adapter.BaseListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vv.jingcai.shipin.R

/** The detail page's tag row: area, year and categories, one text each. */
class TagListAdapter : BaseListAdapter<String>(R.layout.item_video_tags) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_tag, item)
    }
}
