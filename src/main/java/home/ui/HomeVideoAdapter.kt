package home.ui

import android.widget.ImageView
import app.request.loadImage
import app.request.setOnClick
import com.blankj.utilcode.util.w_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdalin.net.entity.VideoEntity
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import x3.d_2

class HomeVideoAdapter : d_2<VideoEntity, BaseViewHolder>(R.layout.item_home_column_item) {

    /**
     * Height is (w_2.c() / 3 - 32) * 1.5, truncated to Int. For example, 1080 gives (360 - 32) *
     * 1.5 = 492.
     */
    private val itemImageHeight = ((w_2.c() / 3 - 32) * 1.5f).toInt()

    override fun k(holder: BaseViewHolder, item: VideoEntity) {
        holder.setText(R.id.tv_video_name, item.title)
        holder.setText(
            R.id.update_count,
            if (item.updateCount == item.totalCount) "全集" else "更新至${item.updateCount}集"
        )
        val ivVideo = holder.getView<ImageView>(R.id.iv_video)
        ivVideo.layoutParams.height = itemImageHeight
        ivVideo.loadImage(item.shu_pic)
        holder.itemView.setOnClick {
            VideoDetailActivity.start(context, item)
        }
    }
}
