// Stand-in for the unidentified Runnable that hands an animated value to the animation's listener.
package touch2

import app.task.DispatchRunnable

class ProgressUpdater(private val owner: DispatchRunnable, private val value: Float) : Runnable {
    override fun run() {
        (owner.payload as AnimationHelper).listener?.invoke(value)
    }
}
