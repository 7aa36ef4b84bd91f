/*
 * Binds ranked videos whose rank number comes from the row's adapter position, so list order is
 * the ranking and a row shows the right number only when bound at its current place. The labels
 * fill from catArray in order.
 */
package adapter

import android.widget.ImageView
import android.widget.TextView
import app.request.hide
import app.request.loadImage
import app.request.show
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdalin.net.entity.VideoEntity
import com.vv.jingcai.shipin.R

/**
 * Ranked video rows: rank number on its background (the top three red, yellow, blue, the rest
 * dim gray), poster, title, description and up to three labels from the video's categories.
 */
class RankingAdapter : BaseListAdapter<VideoEntity>(R.layout.item_ranking) {

    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        // Position 0 becomes rank 1, so the first row gets the red background and the number 1.
        val rank = holder.bindingAdapterPosition + 1
        when (rank) {
            1 -> holder.setBackgroundResource(R.id.rank_bg, R.drawable.rank_bg_red)
            2 -> holder.setBackgroundResource(R.id.rank_bg, R.drawable.rank_bg_yellow)
            3 -> holder.setBackgroundResource(R.id.rank_bg, R.drawable.rank_bg_blue)
            else -> holder.setBackgroundResource(R.id.rank_bg, R.drawable.rank_bg_dimgray)
        }
        holder.setText(R.id.rank_tv, rank.toString())
        holder.setText(R.id.tv_film_title, item.title)
        holder.setText(R.id.tv_video_alias, item.desc)
        holder.getView<ImageView>(R.id.iv_movie_poster).loadImage(item.shu_pic)
        val labels = item.catArray
        // All three label views are set or hidden on every bind, so a recycled row never keeps a
        // label from an earlier video; a video with two categories shows two labels and hides the
        // third.
        listOf(R.id.tv_label_one, R.id.tv_label_two, R.id.tv_label_three).forEachIndexed { i, id ->
            val label = holder.getView<TextView>(id)
            if (i < labels.size) {
                label.text = labels[i]
                label.show()
            } else {
                label.hide()
            }
        }
    }
}
