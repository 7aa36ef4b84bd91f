/*
 * Empty-result page for the multi-state container: it inflates the empty layout and shows the
 * message given to the constructor, or a default text when that is null.
 */
package search.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evdalin.baselib.R
import com.zy.multistatepage.MultiStateContainer
import multistate.MultiState

/**
 * 默认空布局
 */
class EmptyState(private val emptyMessage: String? = null) : MultiState() {

    /**
     * Assigned only in onViewCreated, so calling setEmptyMessage before the view exists throws an
     * uninitialized-property error.
     */
    private lateinit var tvEmptyMsg: TextView

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View = inflater.inflate(R.layout.view_empty_state, container, false)

    override fun onViewCreated(view: View) {
        tvEmptyMsg = view.findViewById(R.id.tv_leer)
        setEmptyMessage(emptyMessage ?: "抱歉亲,无匹配数据")
    }

    fun setEmptyMessage(emptyMsg: String) {
        tvEmptyMsg.text = emptyMsg
    }

}
