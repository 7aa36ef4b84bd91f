/*
 * Holds one reusable suspend lambda that emits a value into whichever collector it is given.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

object FlowEmitters {

    val emitFunction: suspend (FlowCollector<Any?>, Any?) -> Unit = { collector, value ->
        collector.emit(value)
    }
}
