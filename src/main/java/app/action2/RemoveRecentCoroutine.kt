package app.action2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * Removes the files from the recent list, announces the change and clears the selection.
 */
suspend fun removeRecentCoroutine(
    sourceFiles: List<FileTable>,
    onSuccess: ((List<FileTable>) -> Unit)?
) {
    // Awaited before the refresh event is posted and before onSuccess runs.
    FileRepository.removeRecent(sourceFiles)
    EventBus.getDefault().post(MessageEvent(obj = sourceFiles, type = "REFRESH_REMOVE_RECENT"))
    if (onSuccess != null) {
        onSuccess.invoke(sourceFiles)
    }
    EventBus.getDefault().post(MessageEvent(type = "UNSELECT_MODEL"))
}
