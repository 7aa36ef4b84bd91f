/*
 * Binds collected videos to rows and keeps a selection set that the screen drives through
 * setEditMode, toggleAll and deleteSelected. Every change to the selection rebinds the affected
 * rows, and row taps, toggleAll and deleteSelected then fire the single onSelectionChanged
 * listener, so a count or button can follow it. deleteSelected deletes from the video table
 * through the app database before it trims the shown list.
 */
package adapter

import app.database.video.VideoDao
import app.request.hide
import app.request.loadImage
import app.request.setOnClick
import app.request.show
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdalin.net.entity.VideoEntity
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ItemCollectBinding
import com.vv.jingcai.shipin.sql.AppDatabase
import com.vv.jingcai.shipin.ui.video.VideoDetailActivity

/**
 * Collected videos. A tap opens the detail; in edit mode rows show a checkbox and a tap toggles
 * the row's selection, kept by item so it survives deletes and rebinds.
 */
class CollectAdapter : BaseListAdapter<VideoEntity>(R.layout.item_collect) {
    private var editMode = false
    /**
     * Iteration follows the order of selection, which is also the order deleteSelected deletes
     * rows from the table.
     */
    val selectedItems: MutableSet<VideoEntity> = LinkedHashSet()
    private var onSelectionChanged: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: VideoEntity) {
        val binding = ItemCollectBinding.bind(holder.itemView)
        binding.tvVideoName.text = item.title
        // Example: 12 of 12 episodes shows 全12集 and 8 of 12 shows 更新至8集; an update count above the
        // total also counts as complete.
        binding.updateCount.text = if (item.updateCount >= item.totalCount) "全${item.totalCount}集" else "更新至${item.updateCount}集"
        binding.ivVideo.loadImage(item.shu_pic)
        if (editMode) binding.checkBox.show() else binding.checkBox.hide()
        binding.checkBox.isChecked = item in selectedItems
        binding.root.setOnClick {
            if (!editMode) {
                VideoDetailActivity.start(context, item)
            } else {
                // remove returns false when the item was not selected, so this one line toggles it
                // either way.
                if (!selectedItems.remove(item)) selectedItems.add(item)
                // Only this row rebinds, and its checkbox then reads its state back from
                // selectedItems.
                notifyItemChanged(holder.bindingAdapterPosition)
                onSelectionChanged?.invoke()
            }
        }
    }

    /** Removes the selected videos from the list and from the collect table. */
    fun deleteSelected() {
        if (selectedItems.isEmpty()) return
        val dao: VideoDao = AppDatabase.getDatabase(context).videoDao
        selectedItems.forEach { dao.delete(it) }
        // Rows are matched by equality with the selected entities, and this happens before the set
        // is cleared.
        data.removeAll(selectedItems)
        selectedItems.clear()
        notifyDataSetChanged()
        onSelectionChanged?.invoke()
    }

    /** Selects every row, or none when all are already selected. */
    fun toggleAll() {
        // With 5 rows and 5 selected the set is cleared; with 5 rows and 3 selected all 5 are
        // added, and the set drops the duplicates.
        if (selectedItems.size == data.size) selectedItems.clear() else selectedItems.addAll(data)
        notifyDataSetChanged()
        onSelectionChanged?.invoke()
    }

    /** Entering or leaving edit mode drops the selection. */
    fun setEditMode(value: Boolean) {
        editMode = value
        selectedItems.clear()
        // A full rebind is needed because every row's checkbox visibility depends on editMode.
        notifyDataSetChanged()
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    fun setOnSelectionChanged(listener: () -> Unit) {
        onSelectionChanged = listener
    }
}
