package app.document

import app.event2.MessageEvent
import org.greenrobot.eventbus.EventBus
import app.repository.FileRepository
import app.util3.BufferUtils
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * Writes [updatedFile] to the repository and posts a "REFRESH_ALL" event.
 */
internal suspend fun listRefresher(updatedFile: FileTable) {
    val files = BufferUtils.toSingletonList(updatedFile)
    // The refresh is posted only after the update returns; an update that throws posts nothing.
    FileRepository.updateFiles(files)
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
}
