/*
 * Removes a converted file completely. It cancels the file's work, deletes each output PDF and the
 * file's own path from disk, deletes the database row, posts a full refresh event, then closes the
 * activity.
 */
package app.callbacks2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import app.docs.FileStorage
import app.pdf.work.WorkActionTracker
import app.repository.FileRepository
import app.util3.BufferUtils
import com.ralvalor.pdfeditorandriod.activity.PDFConvertActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File

class DeleteConvertFilesTask(private val table: FileTable, private val activity: PDFConvertActivity) {
    suspend fun run() {
        WorkActionTracker.cancelWorkAndLog(table)
        // A null worker action or a null output list skips this step.
        table.workerAction?.pdfPath?.forEach {
            FileStorage.deleteTree(File(it.filePath))
        }
        table.path?.let {
            FileStorage.deleteTree(File(it))
        }
        FileRepository.deleteFiles(BufferUtils.toSingletonList(table))
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        activity.finish()
    }
}
