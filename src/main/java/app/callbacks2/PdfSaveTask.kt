/*
 * Writes an edited file back over the activity's current document, through its plain path or
 * through its content Uri opened for writing. It then updates the document's repository record and
 * posts a refresh event. On success the edited file is opened. On failure, a path-based document
 * gets an empty view, and a Uri-based one gets a dialog offering copy, cancel or close actions.
 */
package app.callbacks2

import org.greenrobot.eventbus.EventBus
import android.os.ParcelFileDescriptor
import app.base2.AppContext
import app.repository.FileRepository
import app.docs.ChannelCopyJob
import app.event2.MessageEvent
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.view.dialog.ClosePermissionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class PdfSaveTask(
    private val activity: PdfActivity,
    private val file: File
) {
    suspend fun save() {
        // Any exception from opening, copying, updating or posting ends up in the result, so the
        // branch below sees a single outcome.
        val result = runCatching {
            val parent = activity.currentFile!!
            val output = if (parent.uri == null) {
                FileOutputStream(parent.path)
            } else {
                val pfd: ParcelFileDescriptor = AppContext.get()
                    .getContentResolver()
                    .openFileDescriptor(parent.uri!!, "w")!!
                val fos: FileOutputStream = FileOutputStream(pfd.fileDescriptor)
                fos
            }
            val input: FileInputStream = FileInputStream(file)
            // The channel copy runs on the IO dispatcher, so the blocking transfer stays off the
            // caller's thread.
            withContext(Dispatchers.IO) {
                ChannelCopyJob(input, output).run()
            }
            FileRepository.update(activity.currentFile!!, true)
            EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        }
        if (result.exceptionOrNull() == null) {
            activity.openFile(file)
        } else {
            if (activity.currentFile!!.uri == null) {
                activity.setupPdfView("")
            } else {
                val dialog: ClosePermissionDialog = ClosePermissionDialog()
                dialog.copyListener = AutoSaveAction(activity, file, 2)
                dialog.cancelListener = AutoSaveAction(activity, file, 3)
                dialog.closeListener = PdfSupplier(activity, 11)
                dialog.show(activity.getSupportFragmentManager(), "closePermissionDialog")
            }
        }
    }
}
