/*
 * Handles clicks on child views inside file-list rows, and kind chooses the action. Kind 0 opens
 * the more-actions bottom sheet for the row's file. Other kinds offer a delete confirmation, but
 * only for a file whose worker action is still running. The dialog's confirm and cancel are wired
 * to DeferredAction and ProviderFactory objects built with fixed codes.
 */
package app.annotation

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import app.callbacks2.DeferredAction
import app.activity.ActivityHolder
import app.provider.ProviderFactory
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.view.dialog.MoreBottomDialog
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog

class FileItemChildClickListener(private val fragment: FilesFragment, private val kind: Int) : BaseQuickAdapter.OnItemChildClickListener<FileTable> {
    override fun onItemClick(adapter: BaseQuickAdapter<FileTable, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                // Here getItem is asserted non-null, whereas the other branch returns quietly when
                // the item is null.
                val fileItem = fragment.contentAdapter.getItem(position)!!
                MoreBottomDialog().also { dialog ->
                    dialog.updateFile(false, fileItem, (fragment.requireActivity() as? MainActivity)?.saveAsAction)
                    dialog.onSelectionChanged = FileActionHandler(fragment, fileItem, 0)
                    fragment.childFragmentManager
                }.show()
            }
            else -> {
                val fileItem = fragment.contentAdapter.getItem(position) ?: return

                // only files that are still being processed offer the delete dialog
                val action = fileItem.workerAction
                // A file with no action, or with state 4, is not processing, so the click does
                // nothing.
                if (action == null || action.state == 4) return
                // The dialog is shown on the current activity's fragment manager under the tag
                // "deleteWorkerAction", which needs a current activity to exist.
                TextDialog().apply {
                    this.setTexts(
                        ResourceUtils.getString(R.string.delete_file),
                        ResourceUtils.getString(R.string.worker_action_delete),
                        ResourceUtils.getString(R.string.delete_ok),
                        ResourceUtils.getString(R.string.delete_cancel)
                    )
                }.apply {
                    this.onConfirm = DeferredAction(fragment, fileItem, 4)
                    this.onCancel = ProviderFactory(8)
                }.show(ActivityHolder.currentActivity()!!.supportFragmentManager, "deleteWorkerAction")
            }
        }
    }

}
