/*
 * Writes one PDF page for a print job. It starts page 0 at the adapter's page size, lets
 * PdfPrintAdapter.renderPage draw it, finishes it and writes the whole document to the given file
 * descriptor. It then reports finished, failed or cancelled to the callback, and closes and clears
 * the adapter's document on every exit path.
 */
package app.files

import android.graphics.pdf.PdfDocument
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter

import app.util3.ResourceUtils.getString

import com.ralvalor.pdfeditorandriod.R

import java.io.FileOutputStream

suspend fun writePdfPage(
    pdfPrintAdapter: PdfPrintAdapter,
    cancellationSignal: CancellationSignal,
    writeResultCallback: PrintDocumentAdapter.WriteResultCallback?,
    fileDescriptor: ParcelFileDescriptor?,
    pageRanges: Array<PageRange>
) {
    runCatching {
        // Start the current page
        var pageInfo: PdfDocument.PageInfo = PdfDocument.PageInfo.Builder(
            pdfPrintAdapter.pageWidthMils,
            pdfPrintAdapter.pageHeightMils,
            0
        ).create()
        val currentPage = pdfPrintAdapter.document!!.startPage(pageInfo)

        // Check for cancellation
        if (cancellationSignal.isCanceled) {
            // This return leaves writePdfPage itself, because runCatching is inline, so the
            // callbacks and cleanup below are skipped; this branch therefore closes and clears the
            // document on its own.
            writeResultCallback!!.onWriteCancelled()
            pdfPrintAdapter.document!!.close()
            pdfPrintAdapter.document = null
            return
        }

        // Render the page
        PdfPrintAdapter.renderPage(pdfPrintAdapter, currentPage)

        // Finish the page
        pdfPrintAdapter.document!!.finishPage(currentPage)

        // Write the document to the file
        pdfPrintAdapter.document!!.writeTo(FileOutputStream(fileDescriptor!!.fileDescriptor))
    }.onSuccess {
        writeResultCallback?.onWriteFinished(pageRanges)
    }.onFailure {
        writeResultCallback?.onWriteFailed(getString(R.string.open_image_failed))
    }.also {
        // A failing close is swallowed, and the field is cleared after both success and failure,
        // so the next write needs a new document.
        runCatching {
            pdfPrintAdapter.document?.close()
        }
        pdfPrintAdapter.document = null
    }
}
