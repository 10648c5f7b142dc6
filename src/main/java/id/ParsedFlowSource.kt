/*
 * Turns a request and parser pair into a flow. Plain collection runs the request once and emits
 * its result, while createFlow returns a ChainedFlow that wraps a buffered channel flow of
 * holders.
 */
package id

import app.model.ResponseHolder
import app.request.BaseHttpRequest
import app.request.CallFactoryHolder
import app.request.HttpRequestHolder
import app.util3.newParseRequest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import rxhttp.wrapper.parse.a_2
import rxhttp.wrapper.parse.b_2
import rxhttp.wrapper.parse.d_2

class ParsedFlowSource(
    callFactory: BaseHttpRequest,
    val parserFactory: b_2
) : AbstractFlow<Any?>() {
    val callFactory: HttpRequestHolder = callFactory

    override suspend fun collectSafely(collector: FlowCollector<Any?>) {
        val result = newParseRequest(callFactory, parserFactory).b()
        collector.emit(result)
    }

    fun createFlow(transformer: suspend (ResponseHolder) -> Unit): ChainedFlow {
        // Unwrap nested parsers to reach the innermost one.
        var parser: Any? = parserFactory
        while (parser is a_2) {
            parser = parser.n
        }
        // Streaming needs a place to attach the handler: either the innermost parser is d_2 or the
        // call factory is a CallFactoryHolder.
        if (parser !is d_2 && callFactory !is CallFactoryHolder) {
            throw UnsupportedOperationException("parser is ${parser!!.javaClass.name}, callFactory is ${callFactory.javaClass.name}")
        }
        val flow = channelFlow<ResponseHolder> {
            ParseFlowLambda(parser, 500, this@ParsedFlowSource).invoke(this)
        }.buffer(2, BufferOverflow.DROP_OLDEST)
        return ChainedFlow(flow, transformer)
    }
}
