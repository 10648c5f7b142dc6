package app.pdf.work

import android.graphics.pdf.PdfDocument
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.work.ConvertToPDFWorker
import java.io.FileOutputStream

/**
 * Draws every page of [allData] into a new PDF and writes it to the path of [file],
 * reporting progress along the way. Returns false if anything fails.
 */
suspend fun ConvertToPDFWorker.writePdfCoroutine2(
    file: FileTable,
    allData: List<PdfPath>
): Boolean {
    // The return inside runCatching leaves the function with true; any exception goes to onFailure
    // and then falls through to return false.
    val pdfDocument = PdfDocument()
    kotlin.runCatching {
        reportProgress(file, 1, 1F)

        allData.forEachIndexed { index, item ->
            ConvertToPDFWorker.drawImagePage(this, pdfDocument, index, item)
            reportProgress(file, 2, index * 1F / allData.size)
        }

        reportProgress(file, 2, 1F)

        val fos = FileOutputStream(file.path)
        fos.use { pdfDocument.writeTo(it) }
        reportProgress(file, 3, 0.5F)
        pdfDocument.close()
        reportProgress(file, 3, 1F)
        return true
    }.onFailure {
        it.printStackTrace()
        kotlin.runCatching { pdfDocument.close() }
    }
    return false
}
