/*
 * Loading page whose message is read from the MultiStateBinder config when the view is created.
 * The message can be replaced afterwards through setLoadingMessage.
 */
package search.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evdalin.baselib.R
import com.zy.multistatepage.MultiStateContainer
import multistate.MultiState
import multistate.MultiStateBinder

class LoadingState : MultiState() {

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
        // The config is read each time the view is created, so a config change only shows on views
        // created after it.
        setLoadingMessage(MultiStateBinder.getConfig().loadingMsg)
    }

    /**
     * Only usable after onViewCreated, because tvLoadingMsg is lateinit and assigned there.
     */
    fun setLoadingMessage(loadingMsg: String) {
        tvLoadingMsg.text = loadingMsg
    }

}
