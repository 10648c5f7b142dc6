/*
 * Handles child clicks on folder rows in two modes chosen by type. Mode 0 asks for confirmation
 * before deleting a row's worker action: confirm runs DeferredAction type 1 and cancel runs
 * ProviderFactory(7). Any other mode opens the more-options bottom sheet for the row's file and
 * sends its selections to ActionDispatcher type 3.
 */
package app.callbacks2

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import app.document.ActionDispatcher
import app.provider.ProviderFactory
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.MoreBottomDialog
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import app.util3.ResourceUtils
import app.activity.ActivityHolder

class FolderItemClickListener(
    val activity: FolderActivity, val type: Int
) : BaseQuickAdapter.OnItemChildClickListener<FileTable> {
    override fun onItemClick(adapter: BaseQuickAdapter<FileTable, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                // Reads from activity.folderAdapter rather than the adapter argument; a null item
                // or a missing worker action shows no dialog.
                val item = activity.folderAdapter.getItem(position) as FileTable?
                if (item != null) {
                    val action = item.workerAction
                    // Status 4 actions cannot be deleted
                    if (action != null && action.state != 4) {
                        val dialog = TextDialog()
                        dialog.setTexts(
                            ResourceUtils.getString(R.string.delete_file), ResourceUtils.getString(R.string.worker_action_delete),
                            ResourceUtils.getString(R.string.delete_ok), ResourceUtils.getString(R.string.delete_cancel)
                        )
                        dialog.onConfirm = DeferredAction(activity, item, 1)
                        dialog.onCancel = ProviderFactory(7)
                        val topActivity = ActivityHolder.currentActivity()
                        // Shown on ActivityHolder.currentActivity(), not necessarily this one; !!
                        // throws if that returns null.
                        dialog.show(topActivity!!.supportFragmentManager, "deleteWorkerAction")
                    }
                }
            }

            else -> {
                // Here !! throws if the position has no item, whereas mode 0 simply does nothing.
                val table = activity.folderAdapter.getItem(position)!! as FileTable
                val dialog = MoreBottomDialog()
                // The first flag is fixed to false here, while the recent-files listener passes a
                // value derived from its view model.
                dialog.updateFile(false, table, activity.backHelper)
                dialog.onSelectionChanged = ActionDispatcher(3, activity, table)::invoke
                activity.supportFragmentManager
                dialog.show()
            }
        }
    }
}
