/*
 * Runs cache work through an optional Android Handler: with a Looper, posted blocks run in order
 * on that looper's thread; without one, they run at once on the caller. Recorders it creates write
 * to the shared store through this same post path. drainAll reads and empties the store inside one
 * posted block.
 */
package net.dralafen

import android.os.Handler
import android.os.Looper

class CacheManager(private val store: CacheStore, looper: Looper?): Dispatcher, MainPoster {

    private val handler: Handler? = if (looper != null) Handler(looper) else null

    private val recorders: MutableList<CacheRecorder> = mutableListOf()

    override fun post(function: () -> Unit) {
        if (handler == null) {
            function()
        } else {
            handler.post(CallbackRunnable(function))
        }
    }

    override fun createRecorder(
        name: String,
        mode: Int,
        keys: List<String>?,
        buckets: List<Double>?
    ): Recorder {
        // Sorting the keys means a given key set always builds the id parts in the same order.
        val recorder = CacheRecorder(name, mode, keys?.sorted(), buckets, store, this)
        recorders.add(recorder)
        return recorder
    }

    override fun drainAll(callback: Callback) {
        post {
            val entries = store.getAll()
            store.clear()
            callback.onDrained(entries)
        }
    }

    private class CallbackRunnable(private val callback: () -> Unit) : Runnable {
        override fun run() {
            callback()
        }
    }
}
