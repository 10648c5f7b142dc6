/*
 * Compares byte ranges of two arrays and bounds-checks an offset and count against a size.
 */
package app.util3

internal fun rangeEquals(
    aOffset: Int,
    bOffset: Int,
    byteCount: Int,
    a: ByteArray,
    b: ByteArray
): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

internal fun checkOffsetAndCount(size: kotlin.Long, offset: kotlin.Long, byteCount: kotlin.Long): Unit {
    // Or-ing the two values sets the sign bit if either one is negative.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}
