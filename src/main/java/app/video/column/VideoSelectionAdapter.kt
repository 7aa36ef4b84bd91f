/*
 * Shows a fixed number of episode buttons, each labelled by its position or by the matching title
 * in videos. The row at selectedIndex is highlighted, and taps are reported through
 * OnSelectionListener. The row count comes from count alone, not from the size of the videos list.
 */
package app.video.column

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawable.ShapeUtils
import app.request.setOnClick
import com.evdalin.net.bean.VideoZyListBean
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ItemVideoSelectionsBinding

class VideoSelectionAdapter(
    private var count: Int,
    private var selectedIndex: Int,
    val listener: OnSelectionListener
) :
    RecyclerView.Adapter<VideoSelectionAdapter.SelectionViewHolder>() {
    /**
     * This list is read only during binding, so assigning it affects only rows bound afterwards.
     */
    var videos: List<VideoZyListBean>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectionViewHolder {

        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_selections, parent, false)
        return SelectionViewHolder(itemView)
    }

    override fun getItemCount(): Int = count

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        bindSelection(holder, position)
    }

    private fun bindSelection(holder: SelectionViewHolder, position: Int) {
        // Any exception is swallowed. If videos is shorter than count, a later row keeps its
        // default label.
        try {
            var binding: ItemVideoSelectionsBinding = holder.binding
            // The default label is numbered from one, so position 0 shows episode 1. A title found
            // in videos for the same position replaces it.
            binding.tv.text = "\u7b2c" + (position + 1) + "\u96c6"
            videos?.let {
                it.getOrNull(position)?.let { video -> binding.tv.text = video.title }
            }
            binding.rl.background = ShapeUtils.roundRectDrawable(Color.parseColor("#3e4145"), 4)

            // The colour is set in both branches because a recycled holder still carries the
            // previous row's colour.
            if (selectedIndex == position) {
                binding.tv.setTextColor(holder.itemView.context.getColor(R.color.yellow_ff))
            } else {
                binding.tv.setTextColor(holder.itemView.context.getColor(R.color.white))
            }
            binding.root.setOnClick {
                // The listener receives the position captured when the row was bound.
                listener.onSelect(position)
            }
        } catch (e: Exception) {
        }
    }

    class SelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemVideoSelectionsBinding

        init {
            // The binding is created once per holder and reused on every rebind.
            binding = ItemVideoSelectionsBinding.bind(itemView)
        }


    }

    interface OnSelectionListener {
        fun onSelect(index: Int)
    }

}
