/*
 * Releases the feedback controller once its lifecycle owner reaches the destroyed state.
 */
package app.docs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DestroyObserver(private val target: FeedbackController) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only the destroy event targets DESTROYED, so earlier events are ignored.
        if (event.targetState == Lifecycle.State.DESTROYED) {
            target.release()
        }
    }
}
