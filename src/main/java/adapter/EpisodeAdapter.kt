/*
 * Binds one DownloadVideoEntity per row and reads live state from its videoItemTask, so a rebind
 * is what refreshes the state text, size and progress. The screen owns editing: it flips
 * isEditMode, fills selectedItems and adds or removes rows through items. It then notifies the
 * adapter itself, since none of these members rebinds anything.
 */
package adapter

import android.text.format.DateUtils
import android.text.format.Formatter
import app.request.hide
import app.request.loadImage
import app.request.show
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdalin.net.entity.DownloadVideoEntity
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ItemEposodeDownloadBinding

/**
 * Episode rows of one downloaded video (EpisodeDownloadActivity): cover, title and episode,
 * download state, size so far, progress bar and played position; in edit mode a checkbox per row.
 */
class EpisodeAdapter : BaseListAdapter<DownloadVideoEntity>(R.layout.item_eposode_download) {

    /** The rows shown; the screen adds and removes them here. */
    val items: MutableList<DownloadVideoEntity> get() = data

    var isEditMode = false

    /**
     * Membership uses the entity's equals and hashCode, and the checkbox reads this set on every
     * bind.
     */
    val selectedItems = hashSetOf<DownloadVideoEntity>()

    override fun convert(holder: BaseViewHolder, item: DownloadVideoEntity) {
        val binding = ItemEposodeDownloadBinding.bind(holder.itemView)
        val task = item.videoItemTask
        // Title and cover come from the video saved on the row: a restarted task has neither.
        val video = item.getVideoEntity()
        binding.ivVideo.loadImage(video.shu_pic)
        binding.tvVideoName.text = video.title
        // zyTitle is used when it is not empty; otherwise index 0 reads 第1集 and index 4 reads 第5集.
        binding.tvIndex.text = item.zyTitle.ifEmpty { "第${item.index + 1}集" }
        // The first matching state wins, so a completed task reads 已缓存 whatever its other flags
        // say.
        binding.tvCacheState.text = when {
            task.isCompleted -> "已缓存"
            task.isDownloading -> "缓存中"
            task.isPaused -> "暂停"
            task.isFailed -> "下载出错"
            else -> "等待中"
        }
        // A finished task shows only its total size; any other shows downloaded size, then a
        // slash, then total, such as 3 MB/10 MB.
        binding.tvCurrentDownloadSize.text = if (task.isCompleted) {
            Formatter.formatFileSize(context, task.size)
        } else {
            Formatter.formatFileSize(context, task.downloadedBytes) + "/" + Formatter.formatFileSize(context, task.size)
        }
        binding.progressBar.max = 100
        // toInt drops any fraction of percent, so 99.9 fills the 0 to 100 bar to 99.
        binding.progressBar.progress = task.percent.toInt()
        // progress is the played position in ms: -1 never played, other negatives played to the end.
        when {
            item.progress >= 0 -> {
                // Example: 95000 ms becomes 95 s and reads 已播放01:35.
                binding.tvProgress.text = "已播放" + DateUtils.formatElapsedTime(item.progress / 1000)
                binding.tvProgress.show()
            }
            item.progress == -1L -> binding.tvProgress.hide()
            else -> {
                binding.tvProgress.text = "已播放完成"
                binding.tvProgress.show()
            }
        }
        if (isEditMode) binding.checkBox.show() else binding.checkBox.hide()
        binding.checkBox.isChecked = selectedItems.contains(item)
    }
}
