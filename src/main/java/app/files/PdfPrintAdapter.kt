/*
 * Prints one image file as a single-page photo document. Each layout replaces the
 * PrintedPdfDocument with one built for the new attributes and records the media size. Each write
 * cancels any earlier job and starts writePdfPage on the IO dispatcher. renderPage opens the file
 * by path or URI, decodes it, turns it gray for monochrome output and draws it scaled to the page
 * width. onFinish closes the document and cancels the job.
 */
package app.files

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument

import com.ralvalor.pdfeditorandriod.db.table.FileTable

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PdfPrintAdapter constructor(val context: Context, val files: FileTable) : PrintDocumentAdapter() {

    var document: PrintedPdfDocument? = null

    var writeJob: Job? = null

    var pageWidthMils: Int = PrintAttributes.MediaSize.ISO_A4.widthMils

    var pageHeightMils: Int = PrintAttributes.MediaSize.ISO_A4.heightMils

    /**
     * Written under the adapter's lock in onLayout and read by renderPage on an IO thread.
     */
    var attributes: PrintAttributes? = null

    override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes, cancellationSignal: CancellationSignal, callback: LayoutResultCallback?, extras: Bundle?) {
        synchronized(this) {
            attributes = newAttributes
        }
        // A new document is created on every layout pass; the previous one is closed and replaced.
        runCatching { document?.close() }
        document = PrintedPdfDocument(context, newAttributes)
        // A null media size leaves the previous dimensions in place, which are A4 until a layout
        // supplies a size.
        newAttributes.mediaSize?.let {
            pageHeightMils = it.heightMils
        }
        newAttributes.mediaSize?.let {
            pageWidthMils = it.widthMils
        }
        // This check comes after the document has already been replaced, so a cancelled layout
        // still discards the previous document.
        if (cancellationSignal.isCanceled) {
            callback?.onLayoutCancelled()
            return
        }
        // The page count is fixed at 1 and the file name becomes the print job's document name; a
        // null name throws here.
        val info = PrintDocumentInfo.Builder(files.name!!)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO)
            .setPageCount(1)
            .build()
        // Passing true reports that the layout changed, so the framework asks for a fresh write.
        callback?.onLayoutFinished(info, true)
    }

    override fun onWrite(pageRanges: Array<PageRange>, destination: ParcelFileDescriptor?, cancellationSignal: CancellationSignal?, callback: WriteResultCallback?) {
        if (cancellationSignal!!.isCanceled) {
            // When cancelled, the running job is stopped and the write is reported as cancelled;
            // no new job starts.
            writeJob?.cancel()
            callback?.onWriteCancelled()
        } else {
            // Only the latest write keeps running, so two jobs never fill different destinations
            // at once.
            writeJob?.cancel()
            // Each write gets a fresh scope that is not tied to any lifecycle; writeJob is the
            // only handle used to stop it.
            writeJob = CoroutineScope(Dispatchers.IO).launch { writePdfPage(this@PdfPrintAdapter, cancellationSignal, callback, destination, pageRanges) }
        }
    }

    override fun onFinish() {
        super.onFinish()
        runCatching { document?.close() }
        runCatching { writeJob?.cancel() }
    }

    companion object {
        fun renderPage(adapter: PdfPrintAdapter, page: PdfDocument.Page) {
            with(adapter) {
                val path = files.path
                // A non-empty path wins over the URI. With neither, fd is null and nothing is
                // drawn on the page.
                val fd: ParcelFileDescriptor? = if (!path.isNullOrEmpty()) {
                    ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                } else if (files.uri != null) {
                    context.contentResolver.openFileDescriptor(files.uri!!, "r")
                } else {
                    null
                }

                // use closes the descriptor once drawing ends, even if drawing throws.
                fd?.use {
                    val canvas = page.canvas
                    val paint = Paint()
                    // The whole image is decoded at full resolution with no sampling.
                    var editPage = BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
                    // Without known attributes the page is printed in monochrome
                    if ((attributes?.colorMode ?: PrintAttributes.COLOR_MODE_MONOCHROME) == PrintAttributes.COLOR_MODE_MONOCHROME) {
                        // Drawing through a zero-saturation color matrix copies the image with
                        // every pixel turned to gray, for example pure red becomes a mid gray.
                        val editBitmap = Bitmap.createBitmap(editPage.width, editPage.height, Bitmap.Config.ARGB_8888)
                        val editCanvas = Canvas(editBitmap)
                        val editPaint = Paint()
                        val colorMatrix = ColorMatrix()
                        colorMatrix.setSaturation(0f)
                        val colorFilter = ColorMatrixColorFilter(colorMatrix)
                        editPaint.colorFilter = colorFilter
                        editCanvas.drawBitmap(editPage, 0f, 0f, editPaint)
                        // Detaches the bitmap from the temporary canvas before the bitmap replaces
                        // the decoded image.
                        editCanvas.setBitmap(null)
                        editPage = editBitmap
                    }
                    // Uniform scale that makes the image width equal the page width in canvas units
                    // (points). Height is not considered.
                    val scale = page.info.pageWidth / editPage.width.toFloat()
                    val matrix = Matrix()
                    matrix.postScale(scale, scale)
                    canvas.drawBitmap(editPage, matrix, paint)
                }
            }
        }
    }
}
