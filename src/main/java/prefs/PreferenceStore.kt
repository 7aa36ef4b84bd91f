/*
 * Reads and writes one named preferences file through SPUtils. Both methods choose the typed call
 * from the runtime type of the value or default.
 */
package prefs

import com.blankj.utilcode.util.SPUtils

/** A named preferences file: values read with a default of the same type. */
class PreferenceStore(name: String) {
    private val sp = SPUtils.getInstance(name)

    /**
     * The type of default selects the getter. For example, get("n", 5) calls getInt. Any other
     * type, such as a Double or a String, is read as a String with default.toString() as the
     * fallback.
     */
    fun get(key: String, default: Any): Any = when (default) {
        is Boolean -> sp.getBoolean(key, default)
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        else -> sp.getString(key, default.toString())
    }

    /**
     * Boolean, Int, Long and Float are stored typed. Every other value is stored as its toString
     * text, so get must then be given a String default.
     */
    fun put(key: String, value: Any) = when (value) {
        is Boolean -> sp.put(key, value)
        is Int -> sp.put(key, value)
        is Long -> sp.put(key, value)
        is Float -> sp.put(key, value)
        else -> sp.put(key, value.toString())
    }
}
