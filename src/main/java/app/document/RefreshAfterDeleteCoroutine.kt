/*
 * Deletes a file's tracked work, its worker output files, its own path and its table row, then
 * reposts the current folder's children.
 */
package app.document

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.docs.FileStorage
import app.pdf.work.WorkActionTracker
import app.repository.FileRepository
import app.util3.BufferUtils
import java.io.File

/** Removes the stored files and the table row of [file], then reloads the current folder. */
internal suspend fun FolderViewModel.refreshAfterDelete(file: FileTable) {
    WorkActionTracker.cancelWorkAndLog(file)
    file.workerAction?.pdfPath?.forEach { FileStorage.deleteTree(File(it.filePath)) }
    file.path?.let { FileStorage.deleteTree(File(it)) }
    FileRepository.deleteFiles(BufferUtils.toSingletonList(file))
    // Requires currentFile to be set; the list reloaded is the folder being shown, which need not
    // be the parent of file.
    resultLiveData.value = FileRepository.queryChildren(currentFile!!.id, dispatcher)
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
}
