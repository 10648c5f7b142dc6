/*
 * Runs a parsed request inside a channel producer. It attaches a RefreshHandler so that
 * intermediate holders go into the channel, then sends a final holder that carries the parse
 * result.
 */
package id

import app.callback.RefreshHandler
import app.model.ResponseHolder
import app.request.CallFactory
import app.request.CallFactoryHolder
import app.util3.newParseRequest
import kotlinx.coroutines.channels.ProducerScope
import rxhttp.wrapper.parse.d_2

class ParseFlowLambda(
    private val parser: Any?,
    private val limit: Int,
    private val request: ParsedFlowSource
) {
    suspend operator fun invoke(scope: ProducerScope<ResponseHolder>) {
        // trySend never suspends, and its outcome is ignored.
        val cb: (ResponseHolder) -> Unit = { scope.trySend(it) }
        if (parser is d_2) {
            parser.o = RefreshHandler(limit, cb)
        } else {
            // If neither hook applies, no handler is attached and only the final holder is sent.
            val factory = request.callFactory
            if (factory is CallFactoryHolder) {
                val builder = factory.building as CallFactory
                builder.callback = RefreshHandler(limit, cb)
            }
        }
        val result = newParseRequest(request.callFactory, request.parserFactory).b()
        val holder = ResponseHolder(0, 0, 0)
        holder.result = result
        scope.trySend(holder)
    }
}
