/*
 * Turns a list of Banner items into slides for the youth banner carousel. onCreateHolder inflates
 * the slide layout and caches its image and title views in BannerViewHolder. onBindView then fills
 * those views for each banner and makes the image open the video detail screen by the banner's
 * video_id.
 */
package home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.request.loadImage
import app.request.setOnClick
import com.evdalin.net.bean.Banner
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(data: List<Banner>) :
    BannerAdapter<Banner, BannerImageAdapter.BannerViewHolder>(data) {

    override fun onBindView(
        holder: BannerViewHolder,
        banner: Banner,
        position: Int,
        size: Int
    ) {
        holder.image.loadImage(banner.pic)
        holder.title.text = banner.title
        // The click listener is set on the image only, so tapping the title does not open the
        // video.
        holder.image.setOnClick {
            VideoDetailActivity.startById(holder.itemView.context, banner.video_id)
        }
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_page_banner_item, parent, false)
        return BannerViewHolder(view)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.iv_banner)
        val title: TextView = itemView.findViewById(R.id.banner_title)
    }
}
