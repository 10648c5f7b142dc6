/*
 * Wraps a thrown exception as a serializable value that compares and hashes by that exception.
 */
package app.common

import java.io.Serializable

class Failure(val exception: Throwable) : Serializable {
    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = "Failure($exception)"
}
