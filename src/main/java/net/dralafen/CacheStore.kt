/*
 * Stores entries keyed by their id. insert adds a new id, update replaces an existing one, and
 * getAll followed by clear empties the store.
 */
package net.dralafen

/**
 * Where recorded entries wait, by id, until they are drained.
 */
interface CacheStore {
    fun clear()
    fun get(key: String): CacheEntry?
    fun getAll(): List<CacheEntry>
    fun insert(key: String, entry: CacheEntry)
    fun update(key: String, entry: CacheEntry)
}
