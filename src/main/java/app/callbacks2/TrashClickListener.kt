/*
 * Trash-screen click handler that picks its action by kind: 0 removes trash items in the
 * activity's lifecycle scope. Any other value opens a confirmation dialog before the selected
 * items are deleted.
 */
package app.callbacks2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import app.util3.ResourceUtils
import kotlinx.coroutines.launch

class TrashClickListener(
    private val activity: TrashActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.lifecycleScope.launch {
                activity.removeTrashItems()
            }
            else -> {
                // The selection is captured now, so confirming deletes what was selected when the
                // dialog opened. Exactly one item gets the singular message; zero or several get
                // the plural one.
                val selected = activity.trashAdapter.items.filter { it.select }
                TextDialog().also { dialog ->
                    dialog.setTexts(
                        ResourceUtils.getString(R.string.delete_file),
                        ResourceUtils.getString(if (selected.size == 1) R.string.delete_file_content else R.string.delete_files_content),
                        ResourceUtils.getString(R.string.delete_ok),
                        ResourceUtils.getString(R.string.delete_cancel)
                    )
                    // Confirm runs a DeferredAction built from the captured list, while cancel
                    // only closes the dialog.
                    dialog.onConfirm = DeferredAction(3, activity, selected)
                    dialog.onCancel = null
                    dialog.show(activity.supportFragmentManager, "deleteDialog")
                }
            }
        }
    }
}
