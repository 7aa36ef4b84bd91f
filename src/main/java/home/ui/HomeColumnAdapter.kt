/*
 * Renders the home list, whose first row may be a banner carousel and whose other rows are video
 * columns. ColumnItemTypeProvider returns type 0 or 1, the init block maps those types to layouts,
 * and convert binds each row by its view type. A banner row casts its item to the banner list. A
 * column row casts its item to a TabColumn, whose videos fill a nested three-wide grid through
 * HomeVideoAdapter.
 */
package home.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.EventTracker
import app.request.hide
import app.request.setOnClick
import app.request.show
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.evdalin.net.bean.Banner
import com.evdalin.net.bean.TabColumn
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vv.jingcai.shipin.R
import com.vv.jingcai.shipin.databinding.ItemHomePageBannerBinding
import com.vv.jingcai.shipin.databinding.ItemHomePageColumnBinding
import com.vv.jingcai.shipin.ui.main.MainActivity
import com.vv.jingcai.shipin.ui.main.page.home.columndetail.ColumnDetailActivity
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator

class HomeColumnAdapter(hasBanner: Boolean) : BaseDelegateMultiAdapter<Any, BaseViewHolder>() {

    /**
     * The delegate must be set before addItemType is called, because the item types are registered
     * on the delegate that getMultiTypeDelegate returns.
     */
    init {
        setMultiTypeDelegate(ColumnItemTypeProvider(hasBanner))
        // 0: 横幅, 1: 栏目
        getMultiTypeDelegate()?.addItemType(0, R.layout.item_home_page_banner)
            ?.addItemType(1, R.layout.item_home_page_column)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when(holder.itemViewType) {
            0 -> {
                val binding = ItemHomePageBannerBinding.bind(holder.itemView)
                val banners = item as ArrayList<Banner>
                // These carousel settings are reapplied on every bind: auto-looping every 6000 ms
                // and a right-aligned rectangle indicator, 12 high, with widths 12 and 24.
                binding.banner.apply {
                    isAutoLoop(true)
                    setLoopTime(6000)
                    setAdapter(BannerImageAdapter(banners))
                    setIndicator(RectangleIndicator(context))
                    setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    setIndicatorSelectedColorRes(R.color.yellow_ff)
                    setIndicatorNormalColorRes(R.color.white)
                    setIndicatorHeight(12)
                    setIndicatorWidth(12, 24)
                    setIndicatorMargins(IndicatorConfig.Margins(resources.getDimensionPixelOffset(R.dimen.dp_8)))
                }
            }
            else -> {
                val binding = ItemHomePageColumnBinding.bind(holder.itemView)
                val column = item as TabColumn
                // The more link is only ever switched to visible here, when
                // MainActivity.isShenHe() returns true. Its click opens the column detail for this
                // column's title and plate_id and records the click.
                if (MainActivity.isShenHe()) binding.tvMore.show()
                binding.tvMore.setOnClick {
                    ColumnDetailActivity.start(context, column.title, column.plate_id)
                    EventTracker.trackCategoryMoreClick(column.title)
                }
                // A column whose videos are null or empty collapses to a zero-size row, so it
                // takes no space in the list.
                if (column.videos.isNullOrEmpty()) {
                    binding.root.hide()
                    binding.root.layoutParams =  RecyclerView.LayoutParams(0, 0)
                } else {
                    // Rows are reused, so a row hidden for an empty column must be shown again
                    // here, at its full size.
                    binding.root.show()
                    binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                    binding.tvColumnTitle.text = column.title
                    binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
                    val adapter = HomeVideoAdapter()
                    binding.recyclerView.adapter = adapter
                    // At most six videos are shown, which is two full rows of the three-column
                    // grid. For example, ten videos show the first six, and four videos show all
                    // four.
                    if (column.videos.size > 6) {
                        adapter.setNewInstance(column.videos.subList(0, 6).toMutableList())
                    } else {
                        adapter.setNewInstance(column.videos.toMutableList())
                    }
                }
            }
        }
    }

    /**
     * Only position 0 can be a banner, and only when hasBanner is true; the data list itself is
     * never inspected.
     */
    class ColumnItemTypeProvider(val hasBanner: Boolean) : BaseMultiTypeDelegate<Any>() {
        override fun getItemType(data: List<Any>, position: Int): Int {
            return if (position == 0 && hasBanner) {
                0
            } else {
                1
            }
        }
    }
}
