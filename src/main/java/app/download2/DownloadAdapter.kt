/*
 * Binds one download row per DownloadEntity, reading every figure through DownloadStats from the
 * DAO rows that share the item's videoId. The row gets a title, a thumbnail, a finished count and
 * a progress bar. Items with video_type 3 take their status label from the first stored task and
 * also show a playback-position line. Other items only show a done or in-progress label. Select
 * mode shows the checkboxes, and each box is checked when selectedItems contains the item.
 */
package app.download2

import adapter.BaseListAdapter
import app.database.video.DownloadVideoDao
import app.request.hide
import app.request.loadImage
import app.request.show
import com.evdalin.net.entity.DownloadEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ItemVideoDownloadBinding
import com.vv.jingcai.shipin.sql.AppDatabase

class DownloadAdapter : BaseListAdapter<DownloadEntity>(R.layout.item_video_download) {

    /**
     * Changing the mode rebinds every row, so all checkboxes appear or hide together.
     */
    var isSelectMode: Boolean = false
        set(flag) {
            field = flag
            notifyDataSetChanged()
        }

    /**
     * Fetched from the app database on the first bind and reused for all later binds.
     */
    private lateinit var downloadDao: DownloadVideoDao

    /**
     * The adapter only reads this set; callers change it and then rebind.
     */
    val selectedItems = hashSetOf<DownloadEntity>()

    override fun convert(holder: BaseViewHolder, item: DownloadEntity) {
        bindItem(holder, item)
    }

    fun bindItem(holder: BaseViewHolder, item: DownloadEntity) {
        if (!::downloadDao.isInitialized) {
            downloadDao = AppDatabase.getDatabase(context).downloadVideoDao
        }
        holder.setText(R.id.tv_video_name, item.title)

        // Reused below for the count label.
        val finished = DownloadStats.countFinished(downloadDao, item.videoId)
        holder.setText(R.id.tv_cache_count, finished.toString())

        val binding = ItemVideoDownloadBinding.bind(holder.itemView)

        binding.ivVideo.loadImage(item.img)

        binding.progressBar.apply {
            // With 3 tasks the max is 300; if the percents are 100, 50 and 0, progress is 150 and
            // the bar is half full.
            max = DownloadStats.calcMaxProgress(downloadDao, item.videoId)
            progress = DownloadStats.sumPercents(downloadDao, item.videoId)
        }

        if (item.video_type == 3) {
            // Only the first stored row is used; if there are no rows, this index throws.
            val entity = downloadDao.findAllByVideoId(item.videoId)[0]
            val videoItemTask = entity.videoItemTask
            // The checks run in sequence, so when several states hold, the last matching one sets
            // the label.
            if (videoItemTask.isDownloading()) {
                binding.tvDownState.text = "缓存中"
            }
            if (videoItemTask.isPaused()) {
                binding.tvDownState.text = "暂停"
            }
            if (videoItemTask.isFailed()) {
                binding.tvDownState.text = "下载出错"
            }
            if (videoItemTask.isCompleted()) {
                binding.tvDownState.text = "已缓存"
            }

            binding.tvProgress.show()
            // A value of 0 or more is a position in milliseconds, -1 hides the line, and any other
            // negative value means playback finished.
            if (entity.progress >= 0) {
                // progress is in milliseconds; shown as hours, minutes and seconds
                val duration = entity.progress
                // For example, 3725000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds.
                val totalSeconds = duration / 1000
                val hour = totalSeconds / 3600
                val minute = totalSeconds % 3600 / 60
                val second = totalSeconds % 60
                // Leading zero units are dropped, but minutes still show when hours are nonzero.
                val text = if (hour == 0L) {
                    if (minute == 0L) {
                        "${second}秒"
                    } else {
                        "${minute}分钟${second}秒"
                    }
                } else {
                    "${hour}小时${minute}分钟${second}秒"
                }
                binding.tvProgress.text = "已播放$text"
            } else if (entity.progress == -1L) {
                binding.tvProgress.hide()
            } else {
                binding.tvProgress.text = "已播放完成"
            }
        } else {
            binding.tvProgress.hide()
            // An empty task list also counts as zero unfinished, so it shows the done label.
            if (DownloadStats.countUnfinished(downloadDao, item.videoId) == 0) {
                binding.tvDownState.text = "已完成"
            } else {
                binding.tvDownState.text = "缓存中"
            }
        }
        // Overwrites the bare number set earlier with the count plus a unit suffix.
        binding.tvCacheCount.text = "${finished}个视频"
        if (isSelectMode) {
            binding.checkBox.show()
        } else {
            binding.checkBox.hide()
        }
        // Set on every bind, because recycled views keep the previous row's checked state.
        binding.checkBox.isChecked = selectedItems.contains(item)
    }
}
