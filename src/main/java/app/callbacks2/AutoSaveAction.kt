/*
 * Maps type to one of four coroutines launched on the activity's lifecycle scope: 0 saves to the
 * auto-save file, 1 deletes it and calls setupPdfView, 2 opens it, and any other value reloads
 * from it.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import java.io.File
import kotlinx.coroutines.launch

class AutoSaveAction(
    val activity: PdfActivity,
    val autoSaveFile: File,
    val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> activity.lifecycleScope.launch { PdfSaveTask(activity, autoSaveFile).save() }
            1 -> activity.lifecycleScope.launch { autoSaveFile.delete(); activity.setupPdfView("") }
            2 -> activity.lifecycleScope.launch(block = PdfActivityFileLoader(activity, autoSaveFile))
            else -> activity.lifecycleScope.launch { PdfReloadTask(activity, autoSaveFile).reload() }
        }
    }
}
