/*
 * Keeps cache entries in a HashMap keyed by id. update overwrites just like insert, and getAll
 * returns a copied list that a later clear leaves intact.
 */
package net.dralafen

class InMemoryCacheStore: CacheStore {
    private val cache: MutableMap<String, CacheEntry> = HashMap()

    override fun clear() {
        cache.clear()
    }

    override fun get(key: String): CacheEntry? {
        return cache[key]
    }

    override fun getAll(): List<CacheEntry> {
        return cache.values.toList()
    }

    override fun insert(key: String, entry: CacheEntry) {
        cache[key] = entry
    }

    override fun update(key: String, entry: CacheEntry) {
        insert(key, entry)
    }
}
