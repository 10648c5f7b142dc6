/*
 * Prompts for a page number for a single selected PDF and passes the entered value to
 * ActionDispatcher. execute returns right after showing the dialog, and the result arrives later
 * through onCompleteListener.
 */
package app.action2

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import app.docs.DecimalRangeFilter
import app.document.ActionDispatcher
import app.activity.ActivityHolder
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import com.ralvalor.pdfeditorandriod.view.dialog.EditTextDialog

class GoToPageAction(icon: Int, title: String?) : ActionBase(icon, title) {
    override suspend fun execute(items: List<FileTable>?, context: Context, onDone: ((Any?) -> Unit)?, onFailure: ((Any?) -> Unit)?) {
        if (!items.isNullOrEmpty()) {
            val ao = ActivityHolder.currentActivity()
            if (ao != null && ao.supportFragmentManager != null) {
                if (items.size == 1) {
                    // Only a single PdfFile selection proceeds. Empty, multiple or non-PDF
                    // selections return silently without any callback.
                    if (items[0].type is PdfFile) {
                        val fileTable = items[0]
                        val pdfFile = fileTable.type as PdfFile
                        val dialog = EditTextDialog()
                        // The page count sets both the hint and the filter limit; for example, a
                        // 12-page file shows "(1-12)" and the filter gets 12.0.
                        dialog.setup(
                            ResourceUtils.getString(R.string.go_to_page),
                            "1",
                            ResourceUtils.getString(R.string.enter_page_number) + " (1-" + pdfFile.pageCount + ")",
                            InputType.TYPE_CLASS_NUMBER,
                            arrayOf<InputFilter>(DecimalRangeFilter(pdfFile.pageCount.toFloat()))
                        )
                        // ActionDispatcher with code 15 receives onFailure and the file and is
                        // then called with the dialog's input. onDone is not passed on.
                        dialog.onCompleteListener = { ActionDispatcher(15, onFailure, fileTable)(it) }
                        dialog.show(ActivityHolder.currentActivity()!!.supportFragmentManager, "editTextDialog")
                    }
                }
            }
        }
    }

    /**
     * Returning false drops this action from MoreAction's lists whenever two or more files are
     * selected.
     */
    override fun isStandalone(): Boolean {
        return false
    }
}
