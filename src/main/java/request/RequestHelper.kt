/*
 * Runs a countdown on a coroutine tied to the owner's lifecycleScope. Nothing here blocks the
 * thread, because delay suspends.
 */
package request

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RequestHelper {

    /**
     * Counts down secondsToCountdown seconds on the owner's lifecycle, one step a second:
     * onCountdown gets the seconds left after each step (0 at the end), then onSuccess runs.
     * Cancelling the returned job stops it; so does the owner's destruction.
     */
    fun countdown(
        owner: LifecycleOwner,
        secondsToCountdown: Int,
        onSuccess: () -> Unit,
        onCountdown: (Int) -> Unit
    ): Job = owner.lifecycleScope.launch {
        // The seconds left run from secondsToCountdown-1 down to 0. With 3, onCountdown gets 2, 1
        // and 0 at about 1, 2 and 3 seconds, and then onSuccess runs. With 0 or fewer the loop is
        // empty and onSuccess runs at once.
        for (left in secondsToCountdown - 1 downTo 0) {
            delay(1000)
            onCountdown(left)
        }
        onSuccess()
    }
}
