/*
 * Reloads one file record by id, writes it back and broadcasts a refresh; an unknown id does
 * nothing.
 */
package app.docs

import app.event2.MessageEvent
import org.greenrobot.eventbus.EventBus
import app.repository.FileRepository

class FileTableRefresher(private val tableId: Long) {
    suspend fun refresh() {
        val fileTable = FileRepository.getById(tableId)
        if (fileTable != null) {
            FileRepository.updateFiles(listOf(fileTable))
            // Tell every screen that shows files to reload them
            EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        }
    }
}
