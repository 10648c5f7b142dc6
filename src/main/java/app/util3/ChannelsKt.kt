/*
 * Suspends a producer until its channel closes, then runs onClose in finally, even on
 * cancellation.
 */
package app.util3

import kotlin.jvm.functions.Function0
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

suspend fun awaitClose2(producer: ProducerScope<*>, onClose: Function0<*>) {
    // Called from any other job, error throws IllegalStateException and onClose never runs.
    if (coroutineContext[Job] !== producer)
        error("awaitClose() can only be invoked from the producer context")
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            producer.invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        onClose.invoke()
    }
}
