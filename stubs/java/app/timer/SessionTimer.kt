// Stand-in for the unidentified session timer the viewer starts on its first rendered page: keeps the deadline.
package app.timer

import android.os.SystemClock

object SessionTimer {
    var deadline = 0L

    fun start(durationMs: Long) {
        deadline = SystemClock.elapsedRealtime() + durationMs
    }
}
