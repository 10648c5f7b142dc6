/*
 * Watches WorkManager state for a conversion and drives the owning page. While the first work item
 * runs, its "progress" value goes to the progress dialog. Once it finishes, the dialog is
 * dismissed and the page either opens the result or closes. Mode selects a file-to-PDF page or a
 * PDF-convert page, and data must match the mode: a Number id for mode 0, or a list whose first
 * item is a Long otherwise.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.activity.PDFConvertActivity
import kotlinx.coroutines.launch

/** WorkManager 后台任务监听 Observer */
class WorkInfoObserver(
    val activity: KndBaseDbActivity<*>,
    val data: Any,
    /** 0: FileToPdf, 其他: PdfConvert */
    val mode: Int
) : Observer<List<WorkInfo>?> {
    override fun onChanged(list: List<WorkInfo>?) {
        when (mode) {
            0 -> {
                val a = activity as FileToPdfActivity
                // Only the first WorkInfo is read; a null or empty list leaves the dialog
                // untouched.
                if (list.isNullOrEmpty()) return
                val workInfo = list.first()
                val state = workInfo.state
                if (state.isFinished) {
                    a.progressDialog?.dismiss()
                    // Failed or cancelled work closes the page without opening anything.
                    if (state == WorkInfo.State.SUCCEEDED) {
                        val fileId = (data as Number).toLong()
                        a.lifecycleScope.launch { OpenFileAndFinish(fileId, a).run() }
                    } else {
                        a.finish()
                    }
                } else {
                    // A missing progress key counts as 0.
                    a.progressDialog?.setProgress(workInfo.progress.getInt("progress", 0))
                }
            }
            else -> {
                val a = activity as PDFConvertActivity
                if (list.isNullOrEmpty()) return
                val workInfo = list.first()
                val state = workInfo.state
                if (state.isFinished) {
                    a.progressDialog?.dismiss()
                    if (state == WorkInfo.State.SUCCEEDED) {
                        val fileId = (data as List<*>).first() as Long
                        a.lifecycleScope.launch { OpenConvertFileAndFinish(fileId, a).run() }
                    } else {
                        a.finish()
                    }
                } else {
                    a.progressDialog?.setProgress(workInfo.progress.getInt("progress", 0))
                }
            }
        }
    }
}
