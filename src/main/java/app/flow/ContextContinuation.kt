/*
 * Wraps a continuation so that it reports a substituted coroutine context while passing each
 * result straight to the delegate. For stack walking it exposes the delegate as its caller frame
 * and adds no element of its own.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContextContinuation(
    private val delegate: Continuation<Any?>,
    override val context: CoroutineContext
) : Continuation<Any?>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun resumeWith(result: Result<Any?>) {
        delegate.resumeWith(result)
    }

    override fun getStackTraceElement(): StackTraceElement? = null
}
