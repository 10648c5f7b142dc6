package app.util3

import app.docs.FileStorage
import app.pdf.work.WorkActionTracker
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File

object FileTableUtils {
    /** A file deleted for good: its work is cancelled and the work's output files deleted, then [onDone] runs. */
    suspend fun onDelete(file: FileTable, onDone: (() -> Unit)?) {
        WorkActionTracker.cancelWorkAndLog(file)
        file.workerAction?.pdfPath?.forEach { FileStorage.deleteTree(File(it.filePath)) }
        onDone?.invoke()
    }
}
