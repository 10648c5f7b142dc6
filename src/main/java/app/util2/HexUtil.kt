/*
 * hexDigitValue maps one hex character to 0..15, so 'c' and 'C' both give 12, and HEX_CHARS maps
 * back to lowercase. segmentIndex needs s sorted ascending.
 */
package app.util2

import rc.u_2

/**
 * 将十六进制字符转换为数值，超出范围的字符抛出IllegalArgumentException。
 */
fun hexDigitValue(c: Char): Int =
    when (c) {
        in '0'..'9' -> c.code - '0'.code
        in 'a'..'f' -> c.code - 'a'.code + 10
        in 'A'..'F' -> c.code - 'A'.code + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }

/**
 * 在 s 的前 r.size 个元素中二分查找 offset + 1：
 * 找到时返回其下标，否则返回插入点。
 */
fun u_2.segmentIndex(offset:Int) : Int {
    val base = offset + 1
    // 二分查找：在段边界数组中定位区间
    var top = r.size - 1
    var cur = 0
    while (cur <= top) {
        val mid = (cur + top).ushr(1)
        val seg = s[mid]
        if (seg < base) {
            cur = mid + 1
        } else if (seg > base) {
            top = mid - 1
        } else {
            return mid // 精确匹配
        }
    }
    // cur is never negative, so i is always negative and i.inv() returns cur. For example, s = [3,
    // 7, 10] and offset 4 search for 5 and return 1.
    val i = -(cur) - 1; //未找到：转换为插入点
    return if (i < 0) i.inv() else i
}

val HEX_CHARS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
