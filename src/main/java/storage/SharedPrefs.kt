/*
 * A thin wrapper over one SharedPreferences file, opened through the app context. Only booleans
 * can be written, while get returns whatever type is stored.
 */
package storage

import android.content.Context
import app.context.ContextProvider

/**
 * Small key-value store over one private SharedPreferences file of the app.
 */
class SharedPrefs(fileName: String) {
    /**
     * Needs ContextProvider to have a context when this object is built.
     */
    private val prefs = ContextProvider.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * apply writes to disk asynchronously, but the in-memory value is visible to contains and get
     * right away.
     */
    fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * Reports true for any stored key, whatever its type.
     */
    fun contains(key: String): Boolean = prefs.contains(key)

    /** The stored value, or default when the key was never saved. */
    fun get(key: String, default: Any): Any = prefs.all[key] ?: default
}
