package app.document

import app.event2.MessageEvent
import org.greenrobot.eventbus.EventBus
import app.docs.FileStorage
import app.pdf.work.WorkActionTracker
import app.repository.FileRepository
import app.util3.BufferUtils
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File

/**
 * Cancels the file's pending work, deletes its worker output and its stored copy,
 * removes it from the repository and posts a "REFRESH_ALL" event.
 */
internal suspend fun WorkerFileCleaner(file: FileTable) {
    // Work is cancelled before its output is deleted. Every pdfPath entry needs a filePath; a null
    // one throws before the repository delete.
    WorkActionTracker.cancelWorkAndLog(file)
    file.workerAction?.pdfPath?.forEach { pdf ->
        FileStorage.deleteTree(File(pdf.filePath!!))
    }

    file.path?.let { FileStorage.deleteTree(File(it)) }

    val listFileBean = BufferUtils.toSingletonList(file)

    // The row is removed only after its files are deleted.
    FileRepository.deleteFiles(listFileBean)
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
}
