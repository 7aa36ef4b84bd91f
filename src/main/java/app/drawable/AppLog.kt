/*
 * Gates Android debug logging behind one shared flag that enable switches.
 */
package app.drawable

import android.util.Log

object AppLog {
    var enabled: Boolean = true

    fun log(tag: String, str: String) {
        if (enabled) {
            Log.d(tag, str)
        }
    }

    fun enable(enabled: Boolean) {
        AppLog.enabled = enabled
    }
}
