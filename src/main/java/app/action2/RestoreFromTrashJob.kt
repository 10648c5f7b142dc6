package app.action2

import app.event2.MessageEvent
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/** The confirmed "put back" of FileTableAction: restores each trashed row and its files, then refreshes the lists. */
class RestoreFromTrashJob(
    private val items: List<*>?,
    private val action: FileTableAction,
    private val onDone: ((Any?) -> Any?)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        items?.forEach { action.restoreFileTable(it as FileTable, false) }
        onDone?.invoke(items)
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
    }
}
