/*
 * Records values into the store under an id built from the recorder's name, its mode, an optional
 * bucket range and selected JSON fields. When the id repeats, the existing entry is updated
 * instead of a new one being added. All work goes through the dispatcher's post, so it runs on the
 * manager's looper thread when one is set.
 */
package net.dralafen

import org.json.JSONObject

class CacheRecorder(
    val name: String,
    val mode: Int,
    val keys: List<String>?,
    val buckets: List<Double>?,
    val store: CacheStore,
    private val dispatcher: MainPoster) : Recorder {

    // Labels a numeric value with the bucket range it falls into, e.g. "(10,20)" or "(20,+)"
    private fun bucketLabel(value: Any?, buckets: List<Double>?): String? {
        // A label is built only when bit 0x10 of mode is set; for buckets [10,20], 5 gives (,10),
        // 15 gives (10,20) and 25 gives (20,+).
        if ((mode and 0x10) > 0 && !buckets.isNullOrEmpty() && value is Number) {
            val v = value.toDouble()
            var lower = ""
            for (b in buckets) {
                if (v < b) {
                    return "($lower," + "%.0f)".format(b)
                }
                lower = "%.0f".format(b)
            }
            return "($lower,+)"
        }
        return null
    }


    override fun record(value: Any?, json: JSONObject?) {
        dispatcher.post {
            val bucket = bucketLabel(value, buckets)

            val keysPath = keys?.map {
                json?.opt(it)
            }?.joinToString(separator = "-")

            // For name a, mode 16, bucket (10,20) and keys x,y holding 1 and 2, the id is
            // a|16|(10,20)|1-2; absent parts print as null.
            val id = "${name}|${mode}|${bucket}|${keysPath}"
            val cached = store.get(id)
            // An existing entry keeps its first timestamp and JSON map; only its value is
            // replaced.
            val entity = cached?.also {
                it.value = value
            } ?: CacheEntry(
                name, id, mode, System.currentTimeMillis(), json?.toMap(), bucket
            ).also {
                it.value = value
            }

            if (cached == null) {
                store.insert(id, entity)
            } else {
                store.update(id, entity)
            }
        }
    }
}
