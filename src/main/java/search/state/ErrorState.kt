/*
 * Error page that inflates the shared error layout, hides its retry button and shows a fixed
 * message about the video being missing or broken. Unlike RetryErrorState, it offers the user no
 * way to retry.
 */
package search.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.request.hide
import com.evdalin.baselib.R
import com.zy.multistatepage.MultiStateContainer
import multistate.MultiState

class ErrorState : MultiState() {

    private lateinit var tvErrorMsg: TextView
    private lateinit var tvRetry: TextView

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

        //隐藏重试按钮
        tvRetry.hide()

        // The text is set here with no setter, so every use of this state shows this same message.
        tvErrorMsg.text = "抱歉亲，视频播放不存在或资源异常"

    }

}
