package app.util3

import com.google.android.gms.internal.measurement.b5
import http.HttpRequestHolder
import rxhttp.wrapper.parse.b_2

object HttpParseUtils {
  /**
   * Each call creates a new b5 from this holder and parser.
   */
  fun HttpRequestHolder.newParseRequest(parser: b_2): b5 = b5(this, parser)
}
