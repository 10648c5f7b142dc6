/* Stand-in for RxHttp's CallFlow and Progress (com.github.liujingxing.rxhttp, not served): the call as a Flow with its upload progress. */
package rxhttp.wrapper.coroutines

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.wrapper.parse.Parser

class Progress(val currentSize: Long, val totalSize: Long) {
    val fraction: Float get() = if (totalSize <= 0) 0f else currentSize.toFloat() / totalSize
}

class CallFlow<T>(private val rxHttp: RxHttp, private val parser: Parser<T>) {
    /** The parsed answer; [progress] runs for the upload's progress before it comes. */
    fun onProgress(progress: suspend (Progress) -> Unit): Flow<T> = channelFlow {
        val updates = Channel<Progress>(Channel.CONFLATED)
        launch {
            try { send(CallAwait(rxHttp.buildRequest { done, total -> updates.trySend(Progress(done, total)) }, parser).await()) }
            finally { updates.close() }
        }
        for (p in updates) progress(p)
    }
}
