/*
 * Inserts a FileTable row for the name held in the Ref, then posts a REFRESH_ALL MessageEvent on
 * the default EventBus, so the event is posted only after the insert call returns.
 */
package app.dormeno

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlin.jvm.internal.Ref
import app.repository.FileRepository

internal suspend fun refreshAllFiles(
    fileName: Ref.ObjectRef<String>
) {
    FileRepository.insert(FileTable(fileName.element))
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))

}
