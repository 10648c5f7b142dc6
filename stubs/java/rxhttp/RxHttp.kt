/*
 * Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): the request builder that the
 * rxhttp compiler generates as rxhttp.RxHttp, with only the members the app calls. The HTTP work is
 * OkHttp's. Relative paths resolve against the default domain; the system property "app.baseUrl"
 * (e.g. http://127.0.0.1:8080/) points every request, relative or absolute, at that server instead.
 */
package rxhttp

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okio.buffer
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.parse.Parser

class RxHttp private constructor(private val url: String, private val method: String, private val json: Boolean) {
    private val params = JsonObject()
    private val files = mutableListOf<Pair<String, java.io.File>>()

    /** Sends the form as multipart/form-data (files go that way anyway). */
    fun setMultiForm(): RxHttp = this

    fun addFile(key: String, file: java.io.File): RxHttp = apply { files.add(key to file) }

    /** Adds every field of a JSON object, as RxHttp's JSON params do. */
    fun addAll(jsonObject: String): RxHttp {
        JsonParser.parseString(jsonObject).asJsonObject.entrySet().forEach { (k, v) -> params.add(k, v) }
        return this
    }

    fun add(key: String, value: Any?): RxHttp {
        params.add(key, Gson().toJsonTree(value))
        return this
    }

    /** The request; [onUpload] hears the bytes of the body written so far and its length. */
    fun buildRequest(onUpload: ((Long, Long) -> Unit)? = null): Request {
        val setting = System.getProperty("app.baseUrl")
        var target = if (url.startsWith("http")) url.toHttpUrl() else (setting ?: DEFAULT_DOMAIN).toHttpUrl().resolve(url)!!
        if (setting != null) {
            val server = setting.toHttpUrl()
            target = target.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        }
        val builder = Request.Builder()
        if (method == "GET") {
            val query = target.newBuilder()
            params.entrySet().forEach { (k, v) -> query.addQueryParameter(k, if (v.isJsonPrimitive) v.asString else v.toString()) }
            return builder.url(query.build()).get().build()
        }
        val body = if (json) params.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        else if (files.isNotEmpty()) okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).apply {
            params.entrySet().forEach { (k, v) -> addFormDataPart(k, if (v.isJsonPrimitive) v.asString else v.toString()) }
            files.forEach { (k, f) -> addFormDataPart(k, f.name, f.asRequestBody("application/octet-stream".toMediaType())) }
        }.build().let { if (onUpload == null) it else CountingBody(it, onUpload) }
        else FormBody.Builder().apply { params.entrySet().forEach { (k, v) -> add(k, if (v.isJsonPrimitive) v.asString else v.toString()) } }.build()
        return builder.url(target).post(body).build()
    }

    companion object {
        /** The app declares no default domain; this placeholder stands where RxHttp's @DefaultDomain would be. */
        const val DEFAULT_DOMAIN = "https://api.example/"

        @JvmStatic fun postJson(url: String) = RxHttp(url, "POST", true)
        @JvmStatic fun postForm(url: String) = RxHttp(url, "POST", false)
        @JvmStatic fun get(url: String) = RxHttp(url, "GET", false)
    }
}

fun <T> RxHttp.toAwait(parser: Parser<T>): Await<T> = CallAwait(buildRequest(), parser)

fun <T> RxHttp.toFlow(parser: Parser<T>): rxhttp.wrapper.coroutines.CallFlow<T> = rxhttp.wrapper.coroutines.CallFlow(this, parser)

/** A request body that reports the bytes written as OkHttp sends it. */
private class CountingBody(private val body: okhttp3.RequestBody, private val onUpload: (Long, Long) -> Unit) : okhttp3.RequestBody() {
    override fun contentType() = body.contentType()
    override fun contentLength() = body.contentLength()
    override fun writeTo(sink: okio.BufferedSink) {
        var written = 0L
        val counting = object : okio.ForwardingSink(sink) {
            override fun write(source: okio.Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                onUpload(written, contentLength())
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}

/** RxHttp generates this from the app's @Parser(name = "Response") class, ResponseParser. */
inline fun <reified T : Any> RxHttp.toAwaitResponse(): Await<T> =
    toAwait(com.velnolix.net.parser.ResponseParser<T>(T::class.java))

/** The result, or null when the request or its parsing fails. */
suspend fun <T> Await<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? =
    try { await() } catch (e: Throwable) { onCatch?.invoke(e); null }
