/*
 * Contracts for recording metrics. A Dispatcher makes Recorders, each Recorder turns a value plus
 * its JSON into a CacheEntry, and drainAll passes the stored entries to a Callback. toMap converts
 * JSONObject.NULL into Kotlin null.
 */
package net.dralafen

import org.json.JSONObject

/** Creates recorders and hands out everything they recorded. */
interface Dispatcher {
    /**
     * Both keys and buckets may be null. The mode appears in the entry id as a decimal number, so
     * 0x10 becomes "16".
     */
    fun createRecorder(name: String, mode: Int, keys: List<String>?, buckets: List<Double>?): Recorder

    /** Gives all entries to the callback and empties the store. */
    fun drainAll(callback: Callback)
}

/** Runs work on the dispatcher's thread. */
interface MainPoster {
    fun post(function: () -> Unit)
}

/** Records one value, with the json its keys are read from. */
interface Recorder {
    /**
     * Both the value and the JSON may be null.
     */
    fun record(value: Any?, json: JSONObject?)
}

/**
 * Because this is a fun interface, callers can pass a lambda, as in drainAll { entries -> ... }.
 */
fun interface Callback {
    fun onDrained(entries: List<CacheEntry>)
}

/** The object's entries as a map (nested objects stay JSONObjects). */
fun JSONObject.toMap(): Map<String, Any?> =
    keys().asSequence().associateWith { key -> opt(key).takeUnless { it == JSONObject.NULL } }
