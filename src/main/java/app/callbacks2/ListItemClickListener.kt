/*
 * One child-click listener serves three lists: type picks the branch, and target is cast to the
 * owner of that list. COMBINE removes a file from the combine list, and RECENT_FILES opens the
 * more-options sheet for a recent document. Any other type deletes a feedback file from disk and
 * from its list. Each branch reads items from its owner's adapter, not from the adapter argument.
 */
package app.callbacks2

import android.annotation.SuppressLint
import android.view.View
import app.annotation.RecentFilesFragment
import app.docs.FeedbackController
import app.document.ActionDispatcher
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralvalor.pdfeditorandriod.activity.CombinePDFActivity
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.MoreBottomDialog
import java.io.File

class ListItemClickListener<T : Any>(
    val type: Int, val target: Any
) : BaseQuickAdapter.OnItemChildClickListener<T> {

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        when (type) {
            COMBINE -> {
                val combineActivity = target as CombinePDFActivity
                val combineAdapter = combineActivity.adapter
                // At least two files must stay in the list
                if (combineAdapter.items.size > 2) {
                    combineAdapter.removeAt(position)
                    // For example, three items become two after a removal and only then are all
                    // rows refreshed; with two items the click does nothing.
                    if (combineAdapter.items.size == 2) {
                        combineAdapter.notifyDataSetChanged()
                    }
                }
            }

            RECENT_FILES -> {
                val recentFilesFragment = target as RecentFilesFragment
                val document = recentFilesFragment.fileAdapter.getItem(position)!! as FileTable
                val moreBottomDialog = MoreBottomDialog()
                // True while the view model is not yet initialized.
                val initialized =
                    recentFilesFragment.getViewModel().initialized.not()
                val mainActivity = recentFilesFragment.requireActivity() as? MainActivity
                moreBottomDialog.updateFile(initialized, document, mainActivity?.saveAsAction)
                moreBottomDialog.onSelectionChanged = ActionDispatcher(11, recentFilesFragment, document)::invoke
                recentFilesFragment.childFragmentManager
                moreBottomDialog.show()
            }
            else -> {
                val feedbackController = target as FeedbackController
                val filesAdapter = feedbackController.filesAdapter
                val file = filesAdapter.getItem(position) as File
                // The entry leaves the list even if the file was already gone, and the send state
                // is recomputed afterwards.
                if (file.exists()) file.delete()
                filesAdapter.removeAt(position)
                feedbackController.updateSendState()
            }
        }
    }

    companion object {

        private const val COMBINE = 0
        private const val RECENT_FILES = 1
    }
}
