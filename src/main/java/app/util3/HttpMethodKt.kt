package app.util3

/**
 * Returns true if a request with `method` may carry a request body.
 */
fun permitsRequestBody(method: String): Boolean {
  // The comparison is case-sensitive, so only uppercase GET and HEAD are excluded.
  return !method.equals("GET") && !method.equals("HEAD")
}
