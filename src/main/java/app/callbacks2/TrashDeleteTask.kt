/*
 * Permanently deletes trashed files. It removes their database rows, their files on disk and, for
 * PDFs, copies named by id. It then drops the items from the trash adapter and refreshes the
 * title. Rows are deleted before any file, and the REFRESH_ALL event lets other screens reload.
 * The saved trash_delete bundle is cleared last.
 */
package app.callbacks2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import app.repository.FileRepository
import app.docs.FileStorage
import app.util3.FileTableUtils
import app.util3.saveBundle
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import java.io.File

class TrashDeleteTask(
    private val files: List<FileTable>,
    private val activity: TrashActivity,
) {
    suspend fun run() {
        FileRepository.deleteFiles(files)
        files.forEach { item ->
            FileTableUtils.onDelete(item, null)
            // Items with a null path skip disk deletion.
            item.path?.let { FileStorage.deleteTree(File(it)) }
            if (item.type is PdfFile) {
                // A failure on the autosave copy is ignored so the remaining items are still
                // processed.
                runCatching {
                    File(FileStorage.diskDownDir + File.separator + "autoSave", "${item.id}.pdf")
                        .takeIf { it.exists() }
                        ?.delete()
                }
                FileStorage.deleteTree(File(FileStorage.diskDownDir, "${item.id}.pdf"))
            }
        }
        val adapter = activity.trashAdapter
        val items = adapter.items
        // Remove from the adapter's own list when it is mutable, otherwise from a mutable copy that replaces it
        val list: MutableList<FileTable> = if (items is ArrayList<*>) {
            items as ArrayList<FileTable>
        } else if (items is MutableList<*>) {
            adapter.items as MutableList<FileTable>
        } else {
            adapter.items.toMutableList().also { adapter.items = it }
        }
        // removeAll matches by equals, so removal relies on FileTable equality with the passed
        // items.
        list.removeAll(files)
        // The whole list is redrawn because several rows may have gone.
        activity.trashAdapter.notifyDataSetChanged()
        activity.refreshSelectionTitle()
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        saveBundle("trash_delete", null)
    }
}
