/*
 * Undoes a file-to-PDF conversion. It cancels the tracked work and removes each output PDF path
 * and the source path from storage. It then deletes the database record, broadcasts REFRESH_ALL
 * and closes the page.
 */
package app.callbacks2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import app.docs.FileStorage
import app.pdf.work.WorkActionTracker
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File

/** 删除转换产生的文件及其记录，发送 REFRESH_ALL 后关闭页面 */
suspend fun fileToPdfCleanupCoroutine(file: FileTable, activity: FileToPdfActivity) {
    WorkActionTracker.cancelWorkAndLog(file)
    val action = file.workerAction
    val pdfPaths = action?.pdfPath
    // A null worker action or null path list skips output deletion, but the source path and the
    // record are still removed.
    if (pdfPaths != null) {
        for (fileInfo in pdfPaths) {
            FileStorage.deleteTree(File(fileInfo.filePath))
        }
    }
    val path = file.path
    if (path != null) {
        FileStorage.deleteTree(File(path))
    }
    FileRepository.deleteFiles(listOf(file))
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
    activity.finish()
}
