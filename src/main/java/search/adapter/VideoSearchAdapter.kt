/*
 * Binds VideoEntity search results into rows showing title, poster, a type label with the alias,
 * and up to three category tags. A row click first reports the title to onItemClick, then opens
 * the video detail screen, then records an analytics event.
 */
package search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics2.EventTracker
import app.request.setOnClick
import com.evdalin.net.entity.VideoEntity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import adapter.BaseListAdapter

class VideoSearchAdapter :
    BaseListAdapter<VideoEntity>(R.layout.item_search_video) {

    /**
     * Receives the clicked video's title; when null, the click still opens the detail screen and
     * is still tracked.
     */
    var onItemClick: ((String) -> Unit)? = null

    override fun convert(
        holder: BaseViewHolder,
        item: VideoEntity
    ) {
        bindVideo(holder, item)
    }

    fun bindVideo(
        holder: BaseViewHolder,
        item: VideoEntity
    ) {

        holder.setText(R.id.tv_film_title, item.title)

        Glide.with(holder.itemView)
            .load(item.shu_pic)
            .into(holder.getView<ImageView>(R.id.iv_movie_poster))

        // Maps the video_type code to a label; any code other than "4", "3" or "2" is shown as 综艺.
        val typeLabel = when (item.video_type) {
            "4" -> "动漫"
            "3" -> "电影"
            "2" -> "电视剧"
            else -> "综艺"
        }

        holder.setText(R.id.tv_description, typeLabel + " | " + item.title_alias)

        holder.itemView.setOnClick {
            onItemClick?.invoke(item.title)
            VideoDetailActivity.start(context, item)
            EventTracker.trackVideoSearchClick(item.title)
        }

        val categories = item.catArray

        val labels = listOf(R.id.tv_label_one, R.id.tv_label_two, R.id.tv_label_three)

        // The three tag views are filled from catArray in order; for example, with two categories
        // the first two show and the third is GONE, and categories past the third are never shown.
        for (i in labels.indices) {
            val tv: TextView = holder.getView(labels[i])
            if (i < categories.size) {
                tv.text = categories[i]
                tv.visibility = View.VISIBLE
            } else {
                tv.visibility = View.GONE
            }

        }
    }

}
