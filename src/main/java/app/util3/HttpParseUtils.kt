package app.util3

import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser

object HttpParseUtils {
  /**
   * Each call creates a new request awaiting this RxHttp's answer through the parser.
   */
  fun <T> RxHttp.newParseRequest(parser: Parser<T>): Await<T> = toAwait(parser)
}
