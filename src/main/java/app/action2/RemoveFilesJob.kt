package app.action2

import app.event2.MessageEvent
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/** The confirmed "delete" of RemoveFileAction: moves each file or folder tree to the trash, then refreshes the lists. */
class RemoveFilesJob(private val items: List<FileTable>, private val action: RemoveFileAction) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (item in items) action.moveFileTree(item, false)
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
    }
}
