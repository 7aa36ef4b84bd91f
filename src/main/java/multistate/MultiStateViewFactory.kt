/*
 * Builds the content state on the library's SuccessState, so subclasses write createView and
 * onViewCreated while the library calls its own create callbacks. Unlike MultiState, it keeps the
 * library's reload setting as it is.
 */
package multistate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.state.SuccessState

/**
 * The content state: showing it reveals the page the container wraps.
 */
abstract class MultiStateViewFactory : SuccessState() {

    abstract fun createView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View

    abstract fun onViewCreated(view: View)

    override fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View =
        createView(context, inflater, container)

    override fun onMultiStateViewCreate(view: View) = onViewCreated(view)
}
