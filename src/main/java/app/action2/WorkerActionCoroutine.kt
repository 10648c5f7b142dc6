/*
 * Cancels the record's tracked work through WorkActionTracker before any deletion, so files are
 * removed only after the work has been told to stop. A record with no workerAction returns at
 * once, with no deletion, database update or refresh event.
 */
package app.action2

import app.event2.MessageEvent
import org.greenrobot.eventbus.EventBus
import app.docs.FileStorage
import app.pdf.work.WorkActionTracker
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File

/**
 * 处理带 WorkerAction 的 fileTable：删除 workerAction 中的各 PDF 文件及 path 指向的文件，
 * 更新记录后发送 REFRESH_ALL 事件。
 */
suspend fun WorkerActionCoroutine(fileTable: FileTable) {
    if (fileTable.workerAction == null)
        return
    WorkActionTracker.cancelWorkAndLog(fileTable)

    fileTable.workerAction?.pdfPath?.forEach {
        FileStorage.deleteTree(File(it.filePath))
    }

    if (fileTable.path != null) {
        FileStorage.deleteTree(File(fileTable.path!!))
    }

    FileRepository.updateFiles(listOf(fileTable))
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
}
