/*
 * Binds watch-history rows and offers an edit mode in which rows are selected by tapping.
 * Selection is stored as adapter positions in selectedPositions, so any change to the list must
 * clear it and rebind everything, as deleteSelected and setEditMode do. The DAO is fetched when
 * the adapter attaches to a RecyclerView, so deleteSelected needs the adapter attached first.
 * Every selection change calls the optional listener, so the screen can refresh anything that
 * depends on the selection.
 */
package ui.history

import adapter.BaseListAdapter
import com.evdalin.net.entity.VideoHistoryEntity
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ItemHistoryBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity
import app.database.video.VideoHistoryDao
import app.request.hide
import app.request.loadImage
import app.request.setOnClick
import app.request.show

class HistoryAdapter :
    BaseListAdapter<VideoHistoryEntity>(R.layout.item_history) {
    /**
     * Set in onAttachedToRecyclerView; because it is lateinit, reading it earlier throws.
     */
    lateinit var videoHistoryDao: VideoHistoryDao
    private var editMode = false
    val selectedPositions: MutableSet<Int> = HashSet()

    private var onSelectionChanged: (() -> Unit)? = null
    /**
     * Changed by toggleAll and reset by deleteSelected and setEditMode; tapping a single row does
     * not change it.
     */
    private var allSelected = false

    override fun convert(holder: BaseViewHolder, item: VideoHistoryEntity) {
        val binding = ItemHistoryBinding.bind(holder.itemView)
        // Items with url_type 1 show no play time; the others show it again after a recycled url_type 1 row.
        if (item.url_type == 1) {
            binding.tvTime.hide()
            if (item.zyTitle.isEmpty()) {
                binding.tvEpisodes.text = "第${item.video_index + 1}集"
            } else {
                binding.tvEpisodes.text = item.zyTitle
            }
            binding.tvHistory.text = item.title

            binding.ivHistory.loadImage(item.heng_pic)
        } else {
        binding.tvTime.show()
        val progressMs = item.progress         // === 1. 毫秒转秒 ===
        // Example: a progress of 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds
        // and is shown as 1小时2分5秒; under one minute, only the seconds show.
        val totalSeconds = progressMs / 1000    // === 2. 分别计算时、分、秒 ===
        val hours = totalSeconds / 3600         // 小时
        val minutes = (totalSeconds % 3600) / 60// 分钟
        val seconds = totalSeconds % 60         // 秒
        val timeText = if (hours == 0L) {
            if (minutes == 0L) {
                "${seconds}秒"
            } else {
                "${minutes}分${seconds}秒"
            }
        } else {
            "${hours}小时${minutes}分${seconds}秒"
        }
        binding.tvTime.text = "已播放$timeText"
        }


        if (item.zyTitle.isEmpty()) {
            binding.tvEpisodes.text = "第${item.video_index + 1}集"
        } else {
            binding.tvEpisodes.text = item.zyTitle
        }
        binding.tvHistory.text = item.title

        binding.ivHistory.loadImage(item.heng_pic)
        if (editMode) {
            binding.checkBox.show()
        } else {
            binding.checkBox.hide()
        }
        // 多选框状态绑定
        binding.checkBox.isChecked = selectedPositions.contains(holder.bindingAdapterPosition)


        // 点击事件
        binding.root.setOnClick {
            if (!editMode) {
                VideoDetailActivity.startById(context, item.video_id)
            } else {
                // The set is updated from the checkbox's current state before the box is flipped;
                // notifyItemChanged then rebinds the row from the set.
                if (binding.checkBox.isChecked) {
                    selectedPositions.remove(holder.bindingAdapterPosition)
                } else {
                    selectedPositions.add(holder.bindingAdapterPosition)
                }
                binding.checkBox.isChecked = !binding.checkBox.isChecked
                notifyItemChanged(holder.bindingAdapterPosition)

                // 通知选择变化
                onSelectionChanged?.invoke()
            }
        }

    }



    /**
     * Removes every selected row from data and from the database, then clears the selection. With
     * rows 1 and 3 selected, descending order removes 3 first, so index 1 still points at the
     * intended row.
     */
    fun deleteSelected() {
        if (selectedPositions.isEmpty()) return

        // 从大到小删除，避免索引变化问题
        selectedPositions.sortedDescending().forEach { position ->
            val item = data.removeAt(position)
            // The entity of each removed row is also passed to the DAO for deletion.
            videoHistoryDao.delete(item)
        }
        ToastUtils.showShort("删除成功")
        selectedPositions.clear()
        allSelected = false
        notifyDataSetChanged() // 刷新 position
        onSelectionChanged?.invoke()
    }

    fun toggleAll() {
        if (allSelected) {
            selectedPositions.clear()
        } else {
            // Selects every current index, for example 0 to 4 for five rows; the next call clears
            // them all.
            selectedPositions.addAll(data.indices)
        }
        allSelected=!allSelected
        notifyDataSetChanged()
        onSelectionChanged?.invoke()
    }

    fun setEditMode(value: Boolean) {
        editMode = value
        // Switching mode in either direction drops the selection, because positions from the
        // previous mode are not carried over.
        selectedPositions.clear()
        allSelected = false
        notifyDataSetChanged()
    }

    fun setOnSelectionChanged(listener: () -> Unit) {
        onSelectionChanged = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Gets the DAO from the app database, using the RecyclerView's context.
        videoHistoryDao = AppDatabase.getDatabase(recyclerView.context).videoHistoryDao
    }
}
