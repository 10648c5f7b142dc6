/*
 * Runs one of three jobs chosen by the constructor used, which sets mode and packs its inputs into
 * the shared untyped fields. Modes 0 and 1 hand those fields, in a fixed order, to a measurement
 * runnable built by reflection. Mode 2 serves a print write request for a FilePrintAdapter. It
 * renders each requested page of the adapter's renderJob into a pooled bitmap, draws that bitmap
 * onto a new page of the adapter's document, and writes the document to the given descriptor. It
 * then reports the written pages through the write callback and swaps in a fresh document so the
 * adapter can take another write.
 */
package app.task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.pdf.PdfDocument
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.print.pdf.PrintedPdfDocument
import android.util.SparseIntArray
import com.artifex.mupdf.fitz.Cookie
import com.bumptech.glide.Glide
import com.google.android.gms.common.internal.Preconditions
import app.base2.AppContext
import app.files.FilePrintAdapter
import app.util3.LogUtils
import java.io.FileOutputStream
import java.io.Serializable
import java.net.URL
import java.util.concurrent.atomic.AtomicReference

class WorkerTask : Runnable {
    /**
     * Selects the branch in run: 0 for upload, 1 for conditional properties, and any other value,
     * as set by the print constructor, for print.
     */
    val mode: Int

    // Shared fields across modes
    val owner: Any
    /**
     * Holds the URL in mode 0, the AtomicReference in mode 1 and the requested page ranges in mode
     * 2; AtomicReference and arrays are Serializable, so one field can hold all three.
     */
    val target: Serializable?
    val payload: Any?
    val listener: Any?
    val argument: Any?
    val extras: Any?

    // Upload mode
    constructor(owner: Any, tag: String, url: URL, data: ByteArray?, headers: Map<String, String>?, listener: Any) {
        this.owner = owner
        // Both checks throw before the remaining fields are assigned, so an empty tag or a null
        // URL fails construction.
        Preconditions.checkNotEmpty(tag)
        Preconditions.checkNotNull(url)
        this.target = url
        this.payload = data
        this.listener = listener
        this.argument = tag
        this.extras = headers
        mode = 0
    }

    // Conditional properties mode
    constructor(owner: Any, holder: AtomicReference<*>, appId: String?, action: String?, callback: Any?) {
        this.owner = owner
        this.target = holder as Serializable
        this.argument = null
        this.payload = appId
        this.listener = action
        this.extras = callback
        mode = 1
    }

    // FilePrintAdapter mode
    constructor(owner: FilePrintAdapter, pages: Array<PageRange>?, descriptor: ParcelFileDescriptor?,
                cancel: CancellationSignal?, callback: PrintDocumentAdapter.WriteResultCallback?, context: Context?) {
        this.owner = owner
        // These bare assertions throw NullPointerException at construction when any argument is
        // null, so run can later cast the descriptor, signal and callback without null checks.
        descriptor!!
        cancel!!
        callback!!
        context!!
        this.target = pages as Serializable?
        this.argument = callback
        this.payload = descriptor
        this.listener = cancel
        this.mode = 2
        // A fresh Cookie per task is passed to every renderPage call of this write.
        this.extras = Cookie()
    }

    // Firebase measurement's upload and conditional-properties runnables that R8 merged here:
    // the library's own class is built from the stored fields and run.
    private fun runLibrary(name: String, vararg args: Any?) =
        (Class.forName(name).declaredConstructors[0].apply { isAccessible = true }.newInstance(*args) as Runnable).run()

    override fun run() {
        when (mode) {
            // Arguments reach the constructor by position, so this order must match its parameter
            // list: owner, tag, URL, body, headers, listener.
            0 -> runLibrary("com.google.android.gms.measurement.internal.zzgt", owner, argument, target, payload, extras, listener)
            // argument is always null in this mode, since that constructor sets it so.
            1 -> runLibrary("com.google.android.gms.measurement.internal.zzml", owner, target, argument, payload, listener, extras)
            else -> {
                val pageNoArray = SparseIntArray()
                val printAdapter = this.owner as FilePrintAdapter
                // Any exception in this block, including a null renderJob, document or page
                // ranges, ends the write and is reported through onWriteFailed below.
                val writeStatus = runCatching {
                    val pdfData = printAdapter.renderJob!!
                    val pageCount = pdfData.pageCount
                    var pageIndex = 0
                    // Walks source pages from 0 to pageCount minus 1 in order; pages outside every
                    // range are skipped without rendering.
                    pages@ while (pageIndex < pageCount) {
                        val pageRanges = (target as Array<PageRange>?)!!
                        // Only the first range that contains the page is used
                        for (range in pageRanges) {
                            // Range bounds are inclusive: a range of 2 to 3 matches pages 2 and 3.
                            if (pageIndex < range.start || pageIndex > range.end) {
                                continue
                            }
                            // Cancelling here stops rendering; the pages done so far are still written
                            val signal = listener as CancellationSignal
                            if (signal.isCanceled) {
                                break@pages
                            }
                            // Loading the page and reading its size happen under the renderJob's
                            // lock, so other code synchronizing on it cannot load a different page
                            // between the two calls.
                            val pageSize = printAdapter.renderJob?.let { data ->
                                synchronized(data) {
                                    data.loadPage(pageIndex)
                                    PointF(data.pageWidth, data.pageHeight)
                                }
                            }

                            // These adapter sizes stay in use only when the page size is unknown
                            // or not positive.
                            var targetWidth = printAdapter.pageWidthMils
                            var targetHeight = printAdapter.pageHeightMils

                            val w = pageSize?.x
                            val h = pageSize?.y

                            LogUtils.log("width $targetWidth height $targetHeight pageSize $w   $h ", null)

                            // The longer side is scaled to 3500 and the shorter side keeps the
                            // aspect ratio: a 612 by 792 page gives 2704 by 3500, and a 792 by 612
                            // page gives 3500 by 2704.
                            if (pageSize != null && pageSize.x > 0f && pageSize.y > 0f) {
                                if (pageSize.x > pageSize.y) {
                                    targetHeight = (3500 * pageSize.y / pageSize.x).toInt()
                                    targetWidth = 3500
                                } else {
                                    targetWidth = (3500 * pageSize.x / pageSize.y).toInt()
                                    targetHeight = 3500
                                }
                            }

                            val bitmap = Glide.get(AppContext.get()).bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)

                            val renderStatus = runCatching {
                                printAdapter.renderJob?.renderPage(bitmap, pageIndex, targetWidth, targetHeight, extras as Cookie)
                                LogUtils.log(pageIndex, null)
                            }
                            // A page whose render throws is left out of both the document and
                            // pageNoArray, and the loop moves on.
                            if (renderStatus.isSuccess) {
                                // The PDF page takes the bitmap's pixel size as its dimensions,
                                // with page number 0 for every page.
                                val pageInfo = PdfDocument.PageInfo.Builder(targetWidth, targetHeight, 0).create()
                                val doc = printAdapter.document!!
                                val pdfPage = doc.startPage(pageInfo)

                                // Cancellation after the page is started closes and drops the
                                // document, releases the render job and returns, so neither the
                                // write to the descriptor nor the cleanup below runs.
                                if ((listener as CancellationSignal).isCanceled) {
                                    val cb = (argument as PrintDocumentAdapter.WriteResultCallback?)!!
                                    cb.onWriteCancelled()
                                    val d2 = printAdapter.document!!
                                    d2.close()
                                    printAdapter.document = null
                                    runCatching { printAdapter.renderJob?.release() }
                                    return
                                }

                                // An identity Matrix draws the bitmap at the page origin at 1:1
                                // scale.
                                pdfPage.canvas.drawBitmap(bitmap, Matrix(), null)

                                val d2 = printAdapter.document!!
                                d2.finishPage(pdfPage)
                                LogUtils.log("page end $pageIndex", null)

                                // Keys count written pages from 0 and values are source page
                                // indexes, so writing pages 2 and 3 gives {0:2, 1:3}; this is what
                                // toPageRanges receives.
                                pageNoArray.append(pageNoArray.size(), pageIndex)
                            }
                            // Ends the range search at the first match, so a page listed in
                            // overlapping ranges is rendered once.
                            break
                        }
                        pageIndex++
                    }

                    val doc = printAdapter.document!!
                    val outStream = FileOutputStream((payload as ParcelFileDescriptor).fileDescriptor)
                    doc.writeTo(outStream)
                }

                val adapterRef = owner as FilePrintAdapter
                // Success and failure are exclusive, so exactly one of onWriteFinished and
                // onWriteFailed is called, and only when a callback is set.
                if (writeStatus.isSuccess) {
                    LogUtils.log(FilePrintAdapter.toPageRanges(adapterRef, pageNoArray), null)
                    val cb = argument as PrintDocumentAdapter.WriteResultCallback?
                    cb?.onWriteFinished(FilePrintAdapter.toPageRanges(adapterRef, pageNoArray))
                }
                val err = writeStatus.exceptionOrNull()
                if (err != null) {
                    LogUtils.log(err, null)
                    val cb = argument as PrintDocumentAdapter.WriteResultCallback?
                    cb?.onWriteFailed(err.message)
                }

                val printSvc = owner as FilePrintAdapter
                // Cleanup runs for both outcomes. The framework may write again without a new
                // layout, so the render job stays open (onFinish releases it) and a fresh document
                // of the layout's attributes takes the place of the closed one.
                runCatching { printSvc.document?.close() }
                // If attributes is null the document stays null, and the next write fails at the
                // document assertion inside runCatching.
                printSvc.document = printSvc.attributes?.let { PrintedPdfDocument(printSvc.context, it) }
            }
        }
    }
}
