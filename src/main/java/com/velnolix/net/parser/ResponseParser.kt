/*
 * Unwraps a BaseBean response body into its content, or throws ParseException on failure,
 * following the same steps as PDFParser but reading content and messaage.
 */
package com.velnolix.net.parser

import androidx.annotation.Keep
import com.velnolix.net.bean.BaseBean
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo
import java.lang.reflect.Type

@Keep
open class ResponseParser<T : Any> : TypeParser<T> {

    constructor() : super()
    constructor(type: Type) : super(type)

    override fun onParse(response: Response): T {
        // types[0] becomes the type of content.
        val data: BaseBean<*> = response.convertTo(BaseBean::class.java, *types)
        var result: Any? = data.content
        // Only String requests fall back to the message text when content is null.
        if (result == null && types[0] == String::class.java) {
            result = data.messaage as T?
        }
        if (data.success && result != null) {
            return result as T
        } else {
            // Throws on success false, and also on success true with null content of a non-String
            // type; the code is then "true".
            throw ParseException(data.success.toString(), data.messaage, response)
        }
    }
}
