/*
 * Stand-in for the app's servers, which are placeholders in the code (AI chat here; feedback, rate
 * config, convert and compress can add their endpoints with [route] or [routeRaw]): one small HTTP server on this
 * machine that does the work from each request, no canned answers. start() points the app at it by
 * the system property "app.baseUrl", which the RxHttp stand-in reads where it builds each URL.
 */
package localserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class LocalServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Serves [path]: the handler gets the JSON body and answers through the exchange. */
    fun route(path: String, handler: (JsonObject, HttpExchange) -> Unit): LocalServer = apply {
        server.createContext("/$path") { exchange ->
            exchange.use {
                val body = runCatching { JsonParser.parseString(it.requestBody.reader().readText()).asJsonObject }
                    .getOrNull()
                if (body == null) reply(it, 400, mapOf("success" to false, "messaage" to "body is not a JSON object"))
                else handler(body, it)
            }
        }
    }

    /** Serves [path] with the raw exchange, for bodies that are not JSON (multipart uploads, GETs). */
    fun routeRaw(path: String, handler: (HttpExchange) -> Unit): LocalServer = apply {
        server.createContext("/$path") { exchange -> exchange.use(handler) }
    }

    fun start(): LocalServer = apply {
        server.start()
        System.setProperty("app.baseUrl", baseUrl)
    }

    override fun close() {
        System.clearProperty("app.baseUrl")
        server.stop(0)
    }

    companion object {
        fun reply(exchange: HttpExchange, status: Int, body: Any) {
            val bytes = Gson().toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }

        /** Streams [lines] one JSON object a line, flushed as each is written. */
        fun stream(exchange: HttpExchange, lines: List<Any>) {
            exchange.sendResponseHeaders(200, 0)
            for (line in lines) {
                exchange.responseBody.write((Gson().toJson(line) + "\n").toByteArray())
                exchange.responseBody.flush()
            }
        }

        /** The (headers, body) of each part of a multipart body. */
        fun parts(body: ByteArray, boundary: String): List<Pair<String, ByteArray>> {
            val text = String(body, Charsets.ISO_8859_1)
            return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { part ->
                val split = part.indexOf("\r\n\r\n")
                val content = part.substring(split + 4).removeSuffix("\r\n")
                part.substring(0, split) to content.toByteArray(Charsets.ISO_8859_1)
            }
        }
    }
}
