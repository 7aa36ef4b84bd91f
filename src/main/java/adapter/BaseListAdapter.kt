package adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base of the app's single-layout list adapters: one item layout, rows bound in convert.
 */
abstract class BaseListAdapter<T>(@LayoutRes layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    /** Replaces the rows with the given list (none for null). */
    fun setData(list: List<T>?) = setList(list)
}
