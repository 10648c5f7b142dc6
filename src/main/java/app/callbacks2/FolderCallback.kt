/*
 * Applies folder data to FolderActivity, chosen by a fixed kind: a Boolean toggles select mode,
 * and a FileTable list replaces the adapter items. For any other kind, a WorkerAction list updates
 * matching rows in place.
 */
package app.callbacks2

import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction

class FolderCallback(val activity: FolderActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val select = arg as Boolean
                activity.setSelectMode(select)
            }

            1 -> {
                val list = arg as List<FileTable>
                activity.folderAdapter.submitList(list)
            }

            else -> {
                (arg as List<WorkerAction>).forEach { workerAction ->
                    val folderAdapter = activity.folderAdapter
                    val fileId = workerAction.fileId
                    // 找到对应的文件并刷新其任务状态
                    val table = folderAdapter.items.firstOrNull { fileId != null && it.id == fileId }
                    if (table != null) {
                        table.workerAction = workerAction
                        // indexOf finds the same instance's position; the "workerAction" payload
                        // is handed to the adapter's bind call for that row only.
                        folderAdapter.notifyItemChanged(folderAdapter.items.indexOf(table), "workerAction")
                    }
                }
                // Runs once after all actions, even when the list is empty.
                activity.updateSelectionState()
            }
        }
    }
}
