package app.tasks

import app.dormeno.DormeNoMode
import app.dormeno.applyPageChanges
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Kind 1: applies the organiser's pending page changes on the background thread, then resumes the waiting caller. */
class ChangeRunnable(val kind: Int, val mode: DormeNoMode, val cont: CancellableContinuation<Unit>) : Runnable {
    override fun run() {
        mode.document?.applyPageChanges(mode.changedPages)
        cont.resume(Unit)
    }
}
