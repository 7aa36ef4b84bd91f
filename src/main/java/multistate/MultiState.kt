/*
 * Adapts the library's MultiState so that subclasses implement onCreateView and onViewCreated
 * instead of the library's two callbacks. The library calls onCreateMultiStateView to inflate the
 * state's view and then onMultiStateViewCreate with that view. Both are forwarded unchanged.
 */
package multistate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zy.multistatepage.MultiStateContainer

/**
 * A page state (loading, empty, error, ...) shown by a MultiStateContainer.
 */
abstract class MultiState : com.zy.multistatepage.MultiState() {

    abstract fun onCreateView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View

    abstract fun onViewCreated(view: View)

    override fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: MultiStateContainer): View =
        onCreateView(context, inflater, container)

    override fun onMultiStateViewCreate(view: View) = onViewCreated(view)

    /**
     * Reload is switched off for every state built on this class, unless a subclass overrides this
     * method.
     */
    override fun enableReload(): Boolean = false
}
