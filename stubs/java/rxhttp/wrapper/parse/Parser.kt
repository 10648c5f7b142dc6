/* Stand-in for RxHttp's Parser and TypeParser (com.github.liujingxing.rxhttp, not served). */
package rxhttp.wrapper.parse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response

fun interface Parser<T> {
    fun onParse(response: Response): T
}

/** A parser for the type it is given, or for its subclass's type argument. */
abstract class TypeParser<T> : Parser<T> {
    protected val types: Array<Type>

    protected constructor() {
        types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
    }

    constructor(type: Type) {
        types = arrayOf(type)
    }
}

/** RxHttp's OkResponse: the parsed body beside the raw response. */
class OkResponse<T>(val raw: okhttp3.Response, val body: T?)

class OkResponseParser<T>(private val parser: Parser<T>) : Parser<OkResponse<T>> {
    override fun onParse(response: Response): OkResponse<T> = OkResponse(response, parser.onParse(response))
}
