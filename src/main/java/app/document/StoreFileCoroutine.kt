/*
 * Inserts the given file row, then posts a refresh event; the id the insert returns is not used.
 */
package app.document

import app.event2.MessageEvent
import org.greenrobot.eventbus.EventBus
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable

suspend fun storeFile(file: FileTable) {
    FileRepository.insert(file)
    val eventBus = EventBus.getDefault()
    eventBus.post(MessageEvent(type = "REFRESH_ALL"))
}
