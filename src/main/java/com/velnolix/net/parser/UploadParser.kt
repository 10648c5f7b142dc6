/*
 * Returns the raw response text as T without parsing it. A missing or empty body yields "" when
 * the target type is String, and null otherwise.
 */
package com.velnolix.net.parser

import androidx.annotation.Keep
import rxhttp.wrapper.parse.TypeParser
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

@Keep
open class UploadParser<T> : TypeParser<T> {

    constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        val body = response.body?.string() ?: ""
        if (body.isEmpty()) {
            if (types[0] == String::class.java) {
                @Suppress("UNCHECKED_CAST")
                return "" as T
            }
            return null as T
        }
        @Suppress("UNCHECKED_CAST")
        return body as T
    }
}
