/*
 * Offers a PDF conversion dialog for a single selected PDF record. isAvailable checks the list
 * given to the constructor. execute checks only the list passed to it, then shows a ConvertDialog
 * whose listener is ImportLauncher with that list and 1.
 */
package app.action2

import android.content.Context
import app.annotation.ImportLauncher
import app.activity.ActivityHolder
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import com.ralvalor.pdfeditorandriod.view.dialog.ConvertDialog

class ConvertPdfAction(val items: List<FileTable>?) :
    ActionBase(R.drawable.ic_convert_to_pdf, title = ResourceUtils.getString(R.string.pdf_convert)) {
    override suspend fun execute(
        it: List<FileTable>?,
        context: Context,
        onSuccess: ((Any?) -> Unit)?,
        onFailure: ((Any?) -> Unit)?
    ) {
        // Only a single-item list goes on, and only while there is a current activity; a null,
        // empty or multi-item list does nothing.
        if (it?.isNotEmpty() == true && it.size == 1) {
            if (ActivityHolder.currentActivity() != null) {
                val pluginConvert = ConvertDialog()
                pluginConvert.listener = ImportLauncher(it, 1)
                ActivityHolder.currentActivity()!!.supportFragmentManager
                pluginConvert.show()
            }
        }
    }

    override fun isAvailable(): Boolean {
        return when {
            items.isNullOrEmpty() -> false
            items.size != 1 -> false
            else -> {
                // Availability depends on the constructor's items, not the list later passed to
                // execute; e.g. one PdfFile record gives true, while two records give false.
                items.first().type is PdfFile
            }
        }
    }
}
