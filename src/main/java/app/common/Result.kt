/*
 * Wraps any value as a result, where a Failure value marks an error and any other value counts as
 * success. The companion pulls the exception out of a raw value.
 */
package app.common

import java.io.Serializable

class Result(val value: Any?) : Serializable {

    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is Failure -> value.exception
                else -> null
            }
    }

    override fun equals(other: Any?): Boolean = other is Result && value == other.value
    /**
     * A null value hashes to 0 through Kotlin's nullable hashCode extension.
     */
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String =
        when (value) {
            is Failure -> value.toString() // "Failure($exception)"
            else -> "Success($value)"
        }
}
