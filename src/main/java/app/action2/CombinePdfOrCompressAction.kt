/*
 * One action class serves two tools, chosen by `type`: 0 combines PDFs and any other value
 * compresses them. `isAvailable` checks the `selectedFiles` property, while `execute` uses its own
 * parameter of the same name, so the two lists can differ. Combining passes the files as
 * parcelables to a new activity task. Compressing opens a dialog whose result is routed to
 * `onShow`.
 */
package app.action2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import android.content.Context
import android.os.Bundle
import app.callback.IndexedCallback
import app.activity.ActivityHolder
import app.util3.startNewTaskWithBundle
import com.ralvalor.pdfeditorandriod.activity.CombinePDFActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import com.ralvalor.pdfeditorandriod.view.dialog.CompressDialog

class CombinePdfOrCompressAction(

    icon: Int,
    title: String,
    val type: Int
) : ActionBase(icon, title) {

    /**
     * Read only by `isAvailable`; inside `execute` the parameter of the same name hides this
     * property.
     */
    var selectedFiles: List<FileTable?>? = null

    override suspend fun execute(
        selectedFiles: List<FileTable>?,
        context: Context,

        onShow: ((Any?) -> Unit)?,
        onDismiss: ((Any?) -> Unit)?
    ) {
        when (type) {

            0 -> { // Combine PDFs
                // Only two or more files start a combine; a single file does nothing and gives no
                // feedback.
                if (selectedFiles?.isNotEmpty() == true && selectedFiles.size > 1) {
                    val bundle = Bundle().apply {
                        // The list is copied into an `ArrayList` because `putParcelableArrayList`
                        // needs one, which also means `FileTable` is `Parcelable`.
                        putParcelableArrayList(
                            "CombinePDF",
                            ArrayList(selectedFiles)
                        )
                    }
                    startNewTaskWithBundle(CombinePDFActivity::class.java, bundle)
                    EventBus.getDefault().post(MessageEvent(type = "UNSELECT_MODEL"))
                }
            }
            else -> { // Compress PDF
                if (selectedFiles?.isNotEmpty() == true) {
                    val dialog = CompressDialog()
                    // The dialog's listener carries `onShow` and the selected files, so the choice
                    // made in the dialog is reported back with them.
                    dialog.listener = IndexedCallback(14, onShow, selectedFiles)
                    // Fails with an exception when no activity is in front
                    ActivityHolder.currentActivity()!!.supportFragmentManager
                    dialog.show()
                }
            }
        }
    }

    override fun isAvailable(): Boolean {
        val selectedFiles = selectedFiles ?: return false
        return when (type) {
            // For example, two PDFs return true but three files with one non-PDF return false; a
            // null entry fails the `is PdfFile` check.
            0 -> selectedFiles.isNotEmpty() && selectedFiles.size > 1 && selectedFiles.all { it?.type is PdfFile }
            else -> selectedFiles.isNotEmpty() && selectedFiles.all { it?.type is PdfFile }
        }
    }
}
