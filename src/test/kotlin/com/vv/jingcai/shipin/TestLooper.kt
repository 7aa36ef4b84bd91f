/*
 * Shared helpers for these tests. awaitMain alternates main looper runs with short sleeps until a
 * value appears, and awaitTrue maps a Boolean onto it. forgetDatabase and closeScreens undo
 * process-wide state so one test does not leak into the next.
 */
package com.vv.jingcai.shipin

import android.os.Looper
import com.vv.jingcai.shipin.sql.AppDatabase
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Runs the main looper (advancing its clock by stepMillis each round; 0 only runs what is due) while
 * background threads work, until value gives non-null, for 10 s of real time at most.
 */
fun <T> awaitMain(what: () -> String = { "condition" }, stepMillis: Long = 0, value: () -> T?): T {
    // The deadline is in wall time rather than looper time because the awaited work runs on real
    // threads.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        if (stepMillis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
        else shadowOf(Looper.getMainLooper()).idle()
        // The value is read after each looper run, so callbacks just delivered are seen; the first
        // non-null value returns at once.
        value()?.let { return it }
        // The 20 ms pause gives background threads time to work between rounds.
        Thread.sleep(20)
    }
    throw AssertionError("timed out: ${what()}")
}

/** [awaitMain] for a condition. */
fun awaitTrue(what: () -> String = { "condition" }, stepMillis: Long = 0, condition: () -> Boolean) {
    // false maps to null so awaitMain keeps waiting; true is the non-null result that ends it.
    awaitMain(what, stepMillis) { if (condition()) true else null }
}

/** Closes the process-wide database and forgets it: the next test gets a new app data folder. */
fun forgetDatabase() {
    // Reads the private static field named instance by reflection; if the field is absent,
    // getDeclaredField throws NoSuchFieldException.
    val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    // Clearing the field after close makes the next getDatabase call build a new instance.
    field.set(null, null)
}

/**
 * Destroys the screens a test opened, last first. Left open, they would go on observing the (static)
 * event bus and show late replies, such as Main's update offer, in later tests.
 */
fun closeScreens(opened: List<ActivityController<*>>) = opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
