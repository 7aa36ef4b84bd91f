/*
 * Error page with a working retry button: the message starts from the MultiStateBinder config, and
 * a click runs the RetryListener set through retry() or retryListener. With no listener set, the
 * click is passed on to the enclosing MultiStateContainer.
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

class RetryErrorState : MultiState() {

    private lateinit var tvErrorMsg: TextView
    private lateinit var tvRetry: TextView
    var retryListener: RetryListener? = null

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View {
        return inflater.inflate(R.layout.view_error_state, container, false)
    }

    override fun onViewCreated(view: View) {
        tvErrorMsg = view.findViewById(R.id.tv_error_msg)
        tvRetry = view.findViewById(R.id.tv_retry)
        setErrorMessage(MultiStateBinder.getConfig().errorMsg)
        // The listener field is read at click time, so a listener set after the view is created
        // still takes effect.
        tvRetry.setOnClickListener(this::onRetryClick)
    }

    fun setErrorMessage(errorMsg: String) {
        tvErrorMsg.text = errorMsg
    }

    fun retry(listener: RetryListener) {
        this.retryListener = listener
    }

    /**
     * With no listener set, the click goes to the container (where the screens put their retry).
     */
    private fun onRetryClick(view: View) {
        // The elvis branch runs only when retryListener is null, since retry() returns Unit. It
        // walks up the parents from the button, takes the first MultiStateContainer and clicks it;
        // if there is none, nothing happens.
        retryListener?.retry() ?: generateSequence(view.parent) { it.parent }.filterIsInstance<View>().firstOrNull { it is MultiStateContainer }?.performClick()
    }

    interface RetryListener {
        fun retry()
    }

}
