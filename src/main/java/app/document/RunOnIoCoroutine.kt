/*
 * Runs the document auto-save task off the main thread and suspends the caller until it finishes.
 */
package app.document

import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [autoSaveCoroutine] on the IO dispatcher. */
internal suspend fun FileViewModel.runOnIo(file: FileTable, pdfView: PDFView) {
    withContext(Dispatchers.IO) {
        AutoSaveDocumentTask(this@runOnIo, file, pdfView).run()
    }
}
