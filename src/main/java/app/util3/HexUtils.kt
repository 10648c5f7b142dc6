package app.util3

object HexUtils {
  /** Returns the digit in the range 0..0xf corresponding to `c`.  */
  fun hexDigitValue(c: Char): Int {
    // Lowercase 'a'..'f' and every other character throw IllegalArgumentException.
    if (c in '0'..'9') {
      return c - '0'
    } else if (c in 'A'..'F') {
      return c - 'A' + 10
    }
    throw IllegalArgumentException()
  }
}
