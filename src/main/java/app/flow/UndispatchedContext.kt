/*
 * Runs a suspend block under another coroutine context without dispatching. It uses the coroutines
 * library's internal thread-context helpers, which the file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

object UndispatchedContext {

    /**
     * Runs block(value) at once on the calling thread, without dispatching, with newContext's
     * thread-context elements applied (countOrElement is what threadContextElements gave for it) and
     * newContext as the context the block sees.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T, V> withContextUndispatched(
        newContext: CoroutineContext,
        value: V,
        countOrElement: Any?,
        block: suspend (V) -> T
    ): T = suspendCoroutineUninterceptedOrReturn { uCont ->
        val oldState = updateThreadContext(newContext, countOrElement)
        // The finally restores the caller's thread-context state as soon as the block first
        // returns, whether it finished, suspended or threw.
        try {
            block.startCoroutineUninterceptedOrReturn(
                value, ContextContinuation(uCont as Continuation<Any?>, newContext) as Continuation<T>
            )
        } finally {
            restoreThreadContext(newContext, oldState)
        }
    }
}
