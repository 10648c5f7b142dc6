/*
 * Helpers that treat the window from offset until offset+length of an array as a list.
 */
package app.util

fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
    var result = false
    if (length == other.size) {
        for (index in 0 until length) {
            // Elements are matched with equals, e.g. [a,b,c] at offset 1 with length 2 equals
            // [b,c].
            if (array[offset + index] != other[index]) return result
        }
        result = true
    }
    return result
}

fun rangeToString(array: Array<Any?>, offset: Int, length: Int, collection: Collection<*>): String {
    val sb = StringBuilder(length * 3 + 2)
    sb.append("[")
    for (index in 0 until length) {
        if (index > 0) {
            sb.append(", ")
        }
        val element = array[offset + index]
        // Prints a self-reference as text instead of recursing into its toString.
        if (element === collection) sb.append("(this Collection)") else sb.append(element)
    }
    return sb.append("]").toString()
}

fun fillNulls(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    for (index in fromIndex until toIndex) array[index] = null
}
