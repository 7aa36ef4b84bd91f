/*
 * Supplies a multi-state page state whose view is a bare, empty view.
 */
package app.multistate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zy.multistatepage.MultiStateContainer
import multistate.MultiStateViewFactory

class StateViewFactory : MultiStateViewFactory() {
    override fun createView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View {
        // No layout is inflated and the container is ignored, so this state draws nothing.
        return View(context)
    }

    /**
     * The view needs no setup after creation.
     */
    override fun onViewCreated(view: View) {}
}
