package app.util3

import streams.TimeoutNode
import java.util.concurrent.TimeUnit

object TimeoutQueue {
  /** Remove and return the node at the head of the queue, waiting for it to time out if necessary. */
  @Throws(InterruptedException::class)
  fun awaitNextTimeout(): TimeoutNode? {
    // TimeoutNode.condition.await requires the caller to hold the lock that owns that condition.
    val head = TimeoutNode.head!!
    val next = head.next

    // Get the next eligible node.
    if (next == null) {
      val startNanos = System.nanoTime()
      TimeoutNode.condition.await(TimeoutNode.timeoutMillis, TimeUnit.MILLISECONDS)
      // Reports idle only if the queue is still empty after a full idle period; an early wake
      // returns null so the caller re-checks.
      return if (TimeoutNode.head!!.next == null && System.nanoTime() - startNanos >= TimeoutNode.idleTimeoutNanos) {
        TimeoutNode.head // The idle timeout elapsed.
      } else {
        null // The situation has changed.
      }
    }

    // A zero or negative wait means the head's deadline has already passed.
    val waitNanos = next.timeoutAt - System.nanoTime()
    if (waitNanos > 0) {
      // Wait until the head times out.
      TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
      return null
    }

    // The queue head has timed out! Return it but leave the other nodes on the queue.

    TimeoutNode.head!!.next = next.next
    next.next = null
    return next
  }
}
