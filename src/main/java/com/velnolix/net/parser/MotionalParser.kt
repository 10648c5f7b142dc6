/*
 * Turns an HTTP response body into T. It first unwraps JSON that was encoded as a string, then
 * gives the text back directly when T is String, or deserializes it with Gson. Parse errors become
 * IOException.
 */
package com.velnolix.net.parser

import androidx.annotation.Keep
import com.google.gson.JsonPrimitive
import com.google.gson.JsonParser
import app.util3.LogUtils
import rxhttp.wrapper.parse.TypeParser
import app.log.GsonProvider
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

@Keep
open class MotionalParser<T> : TypeParser<T> {

    constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        val rawBody = response.body?.string().orEmpty()
        LogUtils.log("rawBody  $rawBody", null)

        val normalizedBody = normalizeBody(rawBody)
        // A String target skips Gson and gets the unwrapped text.
        if (types[0] == String::class.java) {
            @Suppress("UNCHECKED_CAST")
            return normalizedBody as T
        }
        LogUtils.log("normalizedBody  $normalizedBody", null)
        try {
            return GsonProvider.gson.fromJson<T>(normalizedBody, types[0])
        } catch (e: Exception) {
            // Wrapping Gson errors keeps the declared contract of throwing only IOException.
            throw IOException("Failed to parse motional response: ${e.message}", e)
        }
    }

    // Unwraps a body that may be JSON encoded as a string several times over
    private fun normalizeBody(body: String): String {
        var current = body.trim()
        if (current.isEmpty()) {
            return current
        }

        // Each of up to five passes stops on non-JSON text, returning it as is. A JSON string is
        // replaced by its trimmed contents and the loop continues, and any other JSON value is
        // returned re-serialized. For example, `"{\"a\":1}"` becomes `{"a":1}` on pass one and is
        // returned on pass two.
        repeat(5) {
            val parsed = runCatching { JsonParser.parseString(current) }.getOrNull() ?: return current
            if (parsed is JsonPrimitive && parsed.isString) {
                val next = runCatching { parsed.asString.trim() }.getOrNull() ?: return current
                if (next == current) {
                    return current
                }
                current = next
                return@repeat
            }
            return parsed.toString()
        }

        return current
    }
}
