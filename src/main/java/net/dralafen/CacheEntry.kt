/*
 * Holds one metric series. Every field except value is fixed when the entry is first recorded.
 */
package net.dralafen

/**
 * One recorded metric: its name, id (name|mode|bucket|keys), mode, first record time, the json it
 * was first recorded with, its bucket label, and the last recorded value.
 */
class CacheEntry(
    val name: String,
    val id: String,
    val mode: Int,
    val timestamp: Long,
    val params: Map<String, Any?>?,
    val bucket: String?
) {
    /**
     * Starts out null and is overwritten on each record that has the same id. For example,
     * recording 12 and then 15 leaves 15.
     */
    var value: Any? = null
}
