package androidx.constraintlayout.helper.widget

import android.widget.ImageView
import app.markup.EraserTool
import app.markup.TextSelectionState
import app.task.DispatchRunnable
import com.ralvalor.pdfeditorandriod.R

/**
 * Runnables the app posts to a view after a reset, merged into one class: kind picks the step and
 * owner is the object that posted it.
 */
class a_2(private val kind: Int, private val owner: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // The view was rebound to another page while rendering: it shows blank, as DormeNoBindTask does.
            15 -> (owner as ImageView).setImageResource(R.color.white)
            // The eraser's paths were dropped: the view redraws without them.
            17 -> (owner as EraserTool).view?.invalidate()
            // A cleared markup selection closes its popup, as the third variant does (DispatchRunnable 23).
            18, 20 -> DispatchRunnable(23, owner).run()
            19 -> {
                val popup = (owner as TextSelectionState).editor
                if (popup != null && popup.popupWindow.isShowing) {
                    popup.pdfView?.pageEventHolder?.toggleHandler = null
                    popup.popupWindow.dismiss()
                }
            }
            // 21 (FilesFragment) and 22 (SettingsFragment): their posted step can't be worked out
            // from the callers, so nothing runs.
        }
    }
}
