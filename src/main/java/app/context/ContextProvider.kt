/*
 * Returns the application object that Utils holds, callable from Java as a static method.
 */
package app.context

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The application context, for code that has none at hand. */
object ContextProvider {
    @JvmStatic
    fun getContext(): Context = Utils.getApp()
}
