/*
 * Turns an OkHttp response whose body is a Base1Bean into its payload, or throws ParseException
 * when the call did not succeed.
 */
package com.velnolix.net.parser

import androidx.annotation.Keep
import com.velnolix.net.bean.Base1Bean
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo
import java.lang.reflect.Type

@Keep
open class PDFParser<T : Any> : TypeParser<T> {

    constructor() : super()
    constructor(type: Type) : super(type)

    override fun onParse(response: Response): T {
        // The body is parsed as Base1Bean with the requested types as its type arguments, so
        // types[0] is the payload type.
        val result: Base1Bean<*> = response.convertTo(Base1Bean::class.java, *types)
        var data: Any? = result.data
        // For String requests a null payload falls back to the message, so a success with no data
        // still returns text.
        if (data == null && types[0] == String::class.java) {
            data = result.message as T?
        }
        if (result.success && data != null) {
            return data as T
        } else {
            // The code is the success flag as text, e.g. "true" when success was set but a
            // non-String payload was null.
            throw ParseException(result.success.toString(), result.message, response)
        }
    }
}
