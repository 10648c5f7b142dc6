package exit

import android.os.Handler
import android.os.Looper

/** PdfActivity's close in edit mode: [onComplete] runs after the edit mode's exit work queued on the main thread. */
object ExitActionRunner {
    fun run(onComplete: () -> Unit) {
        Handler(Looper.getMainLooper()).post(onComplete)
    }
}
