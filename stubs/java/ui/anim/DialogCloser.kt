// Stand-in for the unidentified dialog state whose layout and dialog app.task.DispatchRunnable kind 16 closes.
package ui.anim

import java.io.Closeable

class DialogCloser(var dialogLayout: android.view.View?, val dialog: Dialog) {
    fun interface Dialog {
        fun handle(): Closeable?
    }
}
