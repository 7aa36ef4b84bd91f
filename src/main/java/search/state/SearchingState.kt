/*
 * Searching page that reuses the loading layout but shows a fixed searching text instead of the
 * configured loading message. setLoadingMessage can change the text once the view exists.
 */
package search.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evdalin.baselib.R
import com.zy.multistatepage.MultiStateContainer
import multistate.MultiState

class SearchingState : MultiState() {

    /**
     * Assigned in onViewCreated; calling setLoadingMessage earlier throws an
     * uninitialized-property error.
     */
    private lateinit var tvLoadingMsg: TextView

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View {
        return inflater.inflate(R.layout.view_loading_state, container, false)
    }

    override fun onViewCreated(view: View) {
        tvLoadingMsg = view.findViewById(R.id.tv_loading_msg)
        setLoadingMessage("拼命搜索中...")
    }

    fun setLoadingMessage(loadingMsg: String) {
        tvLoadingMsg.text = loadingMsg
    }

}
