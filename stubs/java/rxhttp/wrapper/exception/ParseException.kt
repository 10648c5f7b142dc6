/* Stand-in for RxHttp's ParseException (com.github.liujingxing.rxhttp, not served): a reply the parser refused. */
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

class ParseException(val errorCode: String, message: String?, val response: Response) :
    IOException("$message (code $errorCode, ${response.request.url})")
