/*
 * Holds two untyped, serializable values and prints them as a parenthesized pair.
 */
package app.common

import java.io.Serializable

data class Pair2(val first: Any?, val second: Any?) : Serializable {
    override fun toString(): String = "($first, $second)"
}
