/* Stand-in for RxHttp's Response.convertTo (com.github.liujingxing.rxhttp, not served): the body as JSON of rawType<types>, by Gson. */
package rxhttp.wrapper.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException

fun <R> Response.convertTo(rawType: Class<*>, vararg types: Type): R {
    if (!isSuccessful) throw ParseException(code.toString(), message, this)
    val type = if (types.isEmpty()) rawType else TypeToken.getParameterized(rawType, *types).type
    return Gson().fromJson<R>(body!!.string(), type) ?: throw ParseException(code.toString(), "empty body", this)
}

/** T of an OkResponse<T>; null for any other type. */
fun java.lang.reflect.Type.getActualTypeIfResponse(): java.lang.reflect.Type? =
    (this as? java.lang.reflect.ParameterizedType)?.takeIf { it.rawType == rxhttp.wrapper.parse.OkResponse::class.java }?.actualTypeArguments?.get(0)
