package app.callbacks2

import android.annotation.SuppressLint
import android.view.View
import app.annotation.RecentFilesFragment
import app.docs.FeedbackController
import app.document.DocumentViewModel
import app.viewmodel.FileMoreAction
import com.ralvalor.pdfeditorandriod.activity.CombinePDFActivity
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.MoreBottomDialog
import java.io.File

/**
 * COMBINE expects a CombinePDFActivity target, RECENT_FILES a RecentFilesFragment, any other type
 * a FeedbackController; a mismatched target throws ClassCastException.
 */
class ListItemClickListener(
    val type: Int, val target: Any
) : l0.e {

    @SuppressLint("NotifyDataSetChanged")
    override fun a(adapter: l0.h_2<*, *>, view: View, position: Int) {
        when (type) {
            COMBINE -> {
                val combineActivity = target as CombinePDFActivity
                val combineAdapter = combineActivity.selectedFiles
                // At least two files must stay in the list
                if (combineAdapter.a.size > 2) {
                    combineAdapter.q(position)
                    // A full refresh happens only when the count drops to exactly two; other
                    // removals get no extra notify.
                    if (combineAdapter.a.size == 2) {
                        combineAdapter.notifyDataSetChanged()
                    }
                }
            }

            RECENT_FILES -> {
                val recentFilesFragment = target as RecentFilesFragment
                val document = recentFilesFragment.fileAdapter.getItem(position)!! as FileTable
                val moreBottomDialog = MoreBottomDialog()
                // Holds the negation of the view model's flag: true means not yet initialized.
                val initialized =
                    (recentFilesFragment.viewModel as DocumentViewModel).initialized.not()
                // Soft cast: any other host activity passes null images instead of throwing.
                val mainActivity = recentFilesFragment.requireActivity() as? MainActivity
                moreBottomDialog.updateFile(initialized, document, mainActivity?.tableImages)
                moreBottomDialog.onSelectionChanged = FileMoreAction(11, recentFilesFragment, document)
                recentFilesFragment.childFragmentManager
                moreBottomDialog.show()
            }
            else -> {
                val feedbackController = target as FeedbackController
                val filesAdapter = feedbackController.filesAdapter
                val file = filesAdapter.getItem(position) as File
                // The file is deleted from disk before its row goes; a file already missing still
                // loses its row and refreshes the send state.
                if (file.exists()) file.delete()
                filesAdapter.q(position)
                feedbackController.updateSendState()
            }
        }
    }

    companion object {

        private const val COMBINE = 0
        private const val RECENT_FILES = 1
    }
}
