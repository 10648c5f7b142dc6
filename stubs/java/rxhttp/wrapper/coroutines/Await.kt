/* Stand-in for RxHttp's Await and its OkHttp call (com.github.liujingxing.rxhttp, not served). */
package rxhttp.wrapper.coroutines

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.parse.Parser

interface Await<T> {
    suspend fun await(): T
}

/** Runs the request on OkHttp and hands the response to the parser; cancelling the coroutine cancels the call. */
class CallAwait<T>(private val request: Request, private val parser: Parser<T>) : Await<T> {
    override suspend fun await(): T = suspendCancellableCoroutine { cont ->
        val call = RxHttpPlugins.getOkHttpClient().newCall(request)
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

            override fun onResponse(call: Call, response: Response) {
                val result = response.use { runCatching { parser.onParse(it) } }
                result.onSuccess { cont.resume(it) }.onFailure { cont.resumeWithException(it) }
            }
        })
    }
}
