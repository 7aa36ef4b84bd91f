/*
 * Wraps a collector so that each emit runs through UndispatchedContext with a fixed context,
 * instead of on the caller's context. The thread-context state for that context is computed once
 * here and reused for every value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

class SafeFlowCollector(
    collector: FlowCollector<Any?>,
    private val context: CoroutineContext
) : FlowCollector<Any?> {

    /**
     * Computed at construction, so each emit skips recomputing it.
     */
    private val contextState: Any? = threadContextElements(context)
    private val emitBlock: suspend (Any?) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: Any?) {
        UndispatchedContext.withContextUndispatched(context, value, contextState, emitBlock)
    }
}
