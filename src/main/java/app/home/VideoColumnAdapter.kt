/*
 * Binds each video entry to a grid cell that shows its title, episode status and poster. Each cell
 * is sized from the screen width, and a tap opens the video's detail screen.
 */
package app.home

import adapter.BaseListAdapter
import android.widget.ImageView
import com.evdalin.net.entity.VideoEntity
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import app.request.loadImage
import app.request.setOnClick

class VideoColumnAdapter : BaseListAdapter<VideoEntity>(R.layout.item_home_column_detail_item) {


    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        holder.setText(R.id.tv_video_name, item.title)
        // Shows "全集" only when updateCount equals totalCount; otherwise it shows the latest
        // episode, such as "更新至12集" for 12 of 24.
        holder.setText(
            R.id.update_count,
            if (item.updateCount == item.totalCount) "全集" else "更新至${item.updateCount}集"
        )
        val ivVideoImage = holder.getView<ImageView>(R.id.iv_video)
        // Integer math: if ScreenUtils.getScreenWidth() returns 1080, the width is 1080/3-32 = 328 and the height is
        // 328*1.5 = 492.
        val width = ScreenUtils.getScreenWidth() / 3 - 32
        // Both dimensions are set on every bind, so a recycled view never keeps the size it had
        // for an earlier item.
        ivVideoImage.layoutParams.width = width
        ivVideoImage.layoutParams.height = (width * 1.5F).toInt()
        ivVideoImage.loadImage(item.shu_pic)
        // The item captured here is the one bound now, so a recycled view opens the video it
        // currently shows.
        holder.itemView.setOnClick {
            VideoDetailActivity.start(context, item)
        }
    }

}
