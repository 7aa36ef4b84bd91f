/*
 * Binds each VideoEntity to a grid cell of a home column. It sets the title, an episode label and
 * the poster image at a fixed height, and opens the video detail screen on tap.
 */
package home.ui

import android.widget.ImageView
import app.request.loadImage
import app.request.setOnClick
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdalin.net.entity.VideoEntity
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter

class HomeVideoAdapter : BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_home_column_item) {

    /**
     * Height is (ScreenUtils.getScreenWidth() / 3 - 32) * 1.5, truncated to Int. For example, 1080 gives (360 - 32) *
     * 1.5 = 492.
     */
    private val itemImageHeight = ((ScreenUtils.getScreenWidth() / 3 - 32) * 1.5f).toInt()

    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        holder.setText(R.id.tv_video_name, item.title)
        // The label reads 全集 when updateCount equals totalCount, otherwise 更新至N集 with N taken from
        // updateCount; for example, 8 of 20 gives 更新至8集.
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
