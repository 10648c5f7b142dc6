/*
 * Runs a repeating background save for an open document, keeping one copy per file id under the
 * download directory's autoSave folder.
 */
package app.document

import app.base2.AppContext
import app.core.InstanceHolder
import app.docs.FileStorage
import app.font.charset.AnnotationDefaults
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * While the scope is active, every 10 seconds saves the document shown in [pdfView] as
 * `<fileTable.id>.pdf` in the autoSave folder, unless [viewModel] is in selection mode.
 * Errors while saving are ignored.
 */
suspend fun CoroutineScope.autoSave(viewModel: FileViewModel, fileTable: FileTable, pdfView: PDFView) {
    while (isActive) {
        delay(10000L)
        // In selection mode the tick is skipped, and the next attempt comes ten seconds later.
        if (!viewModel.isSelectionMode) {
            // A failure here is swallowed and the loop goes on to the next tick.
            runCatching {
                // When enabled, the copy is written with the rename variant; otherwise debug mode
                // uses the plain save; with neither flag set, nothing is written.
                if (AnnotationDefaults.autoSaveEnabled) {
                    val dir = FileStorage.diskDownDir + File.separator + "autoSave"
                    AppContext.ensureDirectory(dir)
                    // Each tick uses the same path, so id 7 always targets autoSave/7.pdf.
                    val target = File(dir, fileTable.id.toString() + ".pdf")
                    InstanceHolder.instance
                        .saveWithRenameToPathOrUri(pdfView.pdfFile.document.size, target.path, null)
                } else if (AnnotationDefaults.debugMode && !AnnotationDefaults.autoSaveEnabled) {
                    val dir = FileStorage.diskDownDir + File.separator + "autoSave"
                    AppContext.ensureDirectory(dir)
                    val target = File(dir, fileTable.id.toString() + ".pdf")
                    InstanceHolder.instance
                        .saveToPathOrUri(pdfView.pdfFile.document.size, target.path, null)
                }
            }
        }
    }
}
