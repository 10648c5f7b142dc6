/*
 * Saves a changed file record through the repository, then posts REFRESH_ALL so EventBus
 * subscribers reload.
 */
package app.document

import app.event2.MessageEvent
import org.greenrobot.eventbus.EventBus
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * Passes [fileTable] to [FileTableRepository.refresh], then posts `REFRESH_ALL`.
 */
suspend fun refreshAll(fileTable: FileTable) {
    FileRepository.update(fileTable)
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
}
