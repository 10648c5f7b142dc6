// Stand-in for the unidentified value animation whose frames app.task.DispatchRunnable kind 25 runs on its thread.
package touch2

import android.animation.TimeInterpolator
import android.os.Handler

class AnimationHelper(val startValue: Float, val endValue: Float, val lastTime: Long, val currentFrame: Int, val frameDelay: Long) {
    var running = false
    var startTime = 0L
    var totalFrames = 0
    var interpolator: TimeInterpolator? = null
    var listener: ((Float) -> Unit)? = null
    var handler: Handler? = null
}
