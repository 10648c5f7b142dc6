/*
 * Wraps a throwable in Failure, and rethrows the exception held by a Failure.
 */
package app.util3

import app.common.Failure

internal fun createFailure(exception: Throwable): Failure = Failure(exception)

internal fun throwOnFailure(d: Any?) {
    if (d is Failure) {
        throw d.exception
    }
}
