/*
 * Adapts a Float callback into the worker's progress report for this file, always tagged with
 * stage 3.
 */
package app.pdf.work

import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.work.PDFConvertWorker

internal class ConvertProgressReporter(private val worker: PDFConvertWorker, private val table: FileTable) {

    suspend operator fun invoke(value: Float) = worker.reportProgress(
        table,
        3,
        value
    )
}
