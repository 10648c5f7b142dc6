/*
 * Runs AutoSaveDocumentTask on the IO dispatcher so its file writes and deletes happen off the
 * caller's thread, and the caller suspends until it is done.
 */
package app.document

import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoSaveEntryTask(
    val repository: FileViewModel,
    val file: FileTable,
    val view: PDFView,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            AutoSaveDocumentTask(repository, file, view).run()
        }

    }
}
