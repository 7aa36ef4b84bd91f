/*
 * Binds video entries into grid cells sized for three per row. Tapping a cell opens the detail
 * screen for that entry and closes the current screen.
 */
package app.video.column

import android.app.Activity
import app.analytics2.EventTracker
import adapter.BaseListAdapter
import app.request.loadImage
import app.request.setOnClick
import com.evdalin.net.entity.VideoEntity
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ItemHomeColumnItemBinding
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity

class HomeColumnAdapter : BaseListAdapter<VideoEntity>(R.layout.item_home_column_item) {
    /**
     * Each cell is a third of the screen width minus 32 px, and its image is 1.5 times that tall.
     * For example, a 1080 px screen gives (360 - 32) * 1.5 = 492.
     */
    private val itemImageHeight: Int = ((ScreenUtils.getScreenWidth() / 3 - 32) * 1.5f).toInt()

    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        val binding = ItemHomeColumnItemBinding.bind(holder.itemView)
        item.let {
            binding.tvVideoName.text = it.title
            // A fixed label is shown when every episode is out; otherwise the label carries the
            // current updateCount.
            binding.updateCount.text = if (it.updateCount == it.totalCount) "全集" else "更新至${it.updateCount}集"
            binding.ivVideo.layoutParams.height = itemImageHeight
            binding.ivVideo.loadImage(it.shu_pic)
            holder.itemView.setOnClick {
                EventTracker.trackGuessLikeClick(item.title)
                // This cast requires the adapter's context to be an Activity, which is finished
                // only after the detail screen has been started.
                val activity = context as Activity
                VideoDetailActivity.start(context, item)
                activity.finish()
            }
        }
    }
}
