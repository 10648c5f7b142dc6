/*
 * Adapts a collector so that each ResponseHolder without a result goes to the transformer first,
 * and any result present afterwards is forwarded upstream.
 */
package id

import app.model.ResponseHolder
import kotlinx.coroutines.flow.FlowCollector

class FlowChain<T: Any>(
    private val upstream: FlowCollector<T>,
    private val transformer: suspend (ResponseHolder) -> Unit
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as ResponseHolder
        if (value.result == null) {
            transformer(value)
        }
        value.result?.also {
            @Suppress("UNCHECKED_CAST")
            (upstream as FlowCollector<Any>).emit(it)
        }
    }
}
