package app.action2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/**
 * Coroutine import file:
 * - Dựng FileTable từ resultPair (path/id of the folder chosen in SelectFolderActivity)
 * - Gọi FileActionItem.moveFiles(fileAction, fileTable)
 * - Sau đó emit UNSELECT_MODEL
 */
class ImportFileCoroutine(
    private val fileAction: FileActionItem,
    private val resultPair: Pair<*, *>?
) {

    suspend fun run() {

        // A missing id becomes 0, and a second value that is not a Long throws.
        val id = (resultPair?.second as Long?) ?: 0L
        val path = resultPair?.first as String?

        val fileTable = FileTable(path = path, id = id)

        // UNSELECT_MODEL is only sent after moveFiles returns without throwing.
        FileActionItem.moveFiles(fileAction, fileTable)

        // báo UI bỏ chọn model
        EventBus.getDefault().post(MessageEvent(type = "UNSELECT_MODEL"))
    }
}
