package app.task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.pdf.PdfDocument
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.text.TextUtils
import android.util.SparseIntArray
import com.artifex.mupdf.fitz.Cookie
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.y0_2
import com.google.android.gms.measurement.internal.zzo
import app.parcel.Preconditions
import app.base2.AppContext
import app.files.FilePrintAdapter
import app.util3.LogUtils
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

/**
 * One runnable serves three jobs, chosen by the constructor through mode. The shared fields mean
 * different things in each mode, so every read must cast to the type that mode's constructor
 * stored.
 */
class WorkerTask : Runnable {
    val mode: Int

    // Shared fields across modes
    val owner: Any
    val target: Serializable?
    val payload: Any?
    val listener: Any?
    val argument: Any?
    val extras: Any?

    // Upload mode
    constructor(owner: AppComponents, tag: String, url: URL, data: ByteArray?, headers: Map<String, String>?, listener: UploadListener) {
        this.owner = owner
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
    constructor(owner: MeasurementService, holder: AtomicReference<*>, appId: String?, action: String?, callback: zzo?) {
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
        // These assertions make construction throw when any of the four is null, so run() never
        // sees them null. The pages and the callback field may still be null.
        descriptor!!
        cancel!!
        callback!!
        context!!
        this.target = pages as Serializable?
        this.argument = callback
        this.payload = descriptor
        this.listener = cancel
        this.mode = 2
        // Each print task gets its own Cookie, which is handed to every renderPage call of this
        // run.
        this.extras = Cookie()
    }

    private fun uploadData() {
        val tag = this.argument as String
        val appComponents = this.owner as AppComponents
        val workerThread = (appComponents.host as ServiceHost).workerThread
        ServiceHost.checkComponent(workerThread)
        // Uploads must run on the worker thread, and this throws if called from elsewhere.
        workerThread.checkOnWorkerThread()
        var outputStream: OutputStream? = null
        var connection: HttpURLConnection? = null
        var error: IOException? = null
        var resultMap: Map<String, List<String>>? = null
        var resultBytes: ByteArray? = null
        var responseCode = 0
        var completed = false
        try {
            val url = target as URL
            synchronized(y0_2::class.java) {}
            val urlConnection = url.openConnection()
            if (urlConnection !is HttpURLConnection) {
                throw IOException("Failed to obtain HTTP connection")
            }
            connection = urlConnection
            connection.setDefaultUseCaches(false)
            // The read timeout is one second longer than the 60 s connect timeout.
            connection.setConnectTimeout(60000)
            connection.setReadTimeout(61000)
            // Redirects are not followed, so a 3xx response is reported with its own code and
            // headers.
            connection.setInstanceFollowRedirects(false)
            connection.setDoInput(true)
            var headers: Map<String, String>? = extras as Map<String, String>?
            if (headers != null) {
                for ((k, v) in headers) {
                    connection.addRequestProperty(k, v)
                }
            }

            val payload = this.payload as ByteArray?
            if (payload != null) {
                val engine = appComponents.codec()
                // The body is gzipped first so the fixed streaming length is the compressed size,
                // matching the gzip Content-Encoding header.
                val data = engine.gzip(payload)
                appComponents.logger().verboseLog.logValue(data.size, "Uploading data. size")
                connection.setDoOutput(true)
                connection.addRequestProperty("Content-Encoding", "gzip")
                // The fixed length must be set before connect(). Writing more or fewer than
                // data.size bytes fails the request.
                connection.setFixedLengthStreamingMode(data.size)
                connection.connect()
                outputStream = connection.getOutputStream()
                outputStream.write(data)
                outputStream.close()
                // Only a stream whose write or close failed is closed again below
                outputStream = null
            }

            responseCode = connection.getResponseCode()
            resultMap = connection.getHeaderFields()
            resultBytes = AppComponents.readResponse(connection)
            // This is set only after the body has been read, so any IOException up to here takes
            // the failure path.
            completed = true
        } catch (e: IOException) {
            error = e
        } finally {
            // The failure result carries the error and no body. The code stays 0 and the headers
            // stay null if they were not read before the failure.
            if (!completed) {
                if (outputStream != null) {
                    try {
                        outputStream.close()
                    } catch (e: IOException) {
                        val t = appComponents.logger()
                        val k0 = Logger2.appIdTag(tag)
                        t.errorLog.logPair(k0, "Error closing HTTP compressed POST connection output stream. appId", e)
                    }
                }
                connection?.disconnect()
                (owner as AppComponents).scheduler().post(
                    UploadResult(tag, listener as UploadListener, responseCode, error, null, resultMap)
                )
            }
        }
        // The success result carries the body with a null error. Exactly one result is posted per
        // IOException or success.
        if (completed) {
            connection?.disconnect()
            appComponents.scheduler().post(
                UploadResult(this.argument as String, listener as UploadListener, responseCode, null, resultBytes, resultMap)
            )
        }
    }

    private fun queryConditionalProperties() {
        val holder = target as AtomicReference<Any>
        // The waiter blocks on this same holder. Every path below sets it, using an empty list
        // when unavailable, and the finally block notifies, so the waiter wakes with a value.
        synchronized(holder) {
            try {
                val measurement = owner as MeasurementService
                val service = measurement.service
                if (service == null) {
                    measurement.logger().errorLog.logTriple(
                        "(legacy) Failed to get conditional properties; not connected to service",
                        Logger2.appIdTag(argument as String?),
                        payload as String?,
                        listener as String?
                    )
                    (target as AtomicReference<Any>).set(Collections.emptyList<Any>())
                } else {
                    // A null or empty argument selects the call that takes the zzo callback, which
                    // must then be non-null.
                    val isBlank = TextUtils.isEmpty(argument as String?)
                    if (isBlank) {
                        val zzoVal = extras as zzo?
                        Preconditions.checkNotNull(zzoVal)
                        val list = service.getConditionalProperties(payload as String?, listener as String?, zzoVal)
                        (target as AtomicReference<Any>).set(list)
                    } else {
                        val list = service.getConditionalPropertiesForApp(argument as String?, payload as String?, listener as String?)
                        (target as AtomicReference<Any>).set(list)
                    }
                    (owner as MeasurementService).onServiceCallCompleted()
                }
            } catch (remoteException: RemoteException) {
                (owner as MeasurementService).logger().errorLog.logTriple(
                    "(legacy) Failed to get conditional properties; remote exception",
                    Logger2.appIdTag(argument as String?),
                    payload as String?,
                    remoteException
                )
                (target as AtomicReference<Any>).set(Collections.emptyList<Any>())
            } finally {
                (holder as java.lang.Object).notify()
            }
        }
    }

    /**
     * Any mode other than 0 or 1 is the print job.
     */
    override fun run() {
        when (mode) {
            0 -> uploadData()
            1 -> queryConditionalProperties()
            else -> {
                val pageNoArray = SparseIntArray()
                val printAdapter = this.owner as FilePrintAdapter
                val writeStatus = runCatching {
                    val pdfData = printAdapter.document!!
                    val pageCount = pdfData.pageCount
                    var pageIndex = 0
                    // Every document page is visited in order. A page is drawn only if a requested
                    // range holds it.
                    pages@ while (pageIndex < pageCount) {
                        val pageRanges = (target as Array<PageRange>?)!!
                        // Only the first range that contains the page is used
                        for (range in pageRanges) {
                            // PageRange bounds are inclusive at both ends.
                            if (pageIndex < range.start || pageIndex > range.end) {
                                continue
                            }
                            // Cancelling here stops rendering; the pages done so far are still written
                            val signal = listener as CancellationSignal
                            if (signal.isCanceled) {
                                break@pages
                            }
                            val pageSize = printAdapter.document?.let { data ->
                                synchronized(data) {
                                    data.loadPage(pageIndex)
                                    PointF(data.pageWidth, data.pageHeight)
                                }
                            }

                            var targetWidth = printAdapter.defaultWidth
                            var targetHeight = printAdapter.defaultHeight

                            val w = pageSize?.x
                            val h = pageSize?.y

                            LogUtils.log("width $targetWidth height $targetHeight pageSize $w   $h ", null)

                            // The longer side is scaled to 3500 px and the other keeps the aspect
                            // ratio. For example, 612×792 becomes 2704×3500 (3500·612/792 =
                            // 2704.5, truncated), and 792×612 becomes 3500×2704. A missing or zero
                            // size keeps the adapter defaults.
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

                            // A page that fails to render is left out, and later pages still
                            // continue.
                            val renderStatus = runCatching {
                                printAdapter.document?.renderPage(bitmap, pageIndex, targetWidth, targetHeight, extras as Cookie)
                                LogUtils.log(pageIndex, null)
                            }
                            if (renderStatus.isSuccess) {
                                val pageInfo = PdfDocument.PageInfo.Builder(targetWidth, targetHeight, 0).create()
                                val doc = printAdapter.pdfDocument!!
                                val pdfPage = doc.startPage(pageInfo)

                                // On cancellation after the page is started, the callback is told
                                // of the cancel, and the output document is closed and cleared
                                // instead of written.
                                if ((listener as CancellationSignal).isCanceled) {
                                    val cb = (argument as PrintDocumentAdapter.WriteResultCallback?)!!
                                    cb.onWriteCancelled()
                                    val d2 = printAdapter.pdfDocument!!
                                    d2.close()
                                    printAdapter.pdfDocument = null
                                    return
                                }

                                pdfPage.canvas.drawBitmap(bitmap, Matrix(), null)

                                val d2 = printAdapter.pdfDocument!!
                                d2.finishPage(pdfPage)
                                LogUtils.log("page end $pageIndex", null)

                                // The key is the output position, so keys run 0..n-1 and map to
                                // the source page indices that were written.
                                pageNoArray.append(pageNoArray.size(), pageIndex)
                            }
                            // The first matching range is used, so overlapping ranges do not print
                            // a page twice.
                            break
                        }
                        pageIndex++
                    }

                    val doc = printAdapter.pdfDocument!!
                    val outStream = FileOutputStream((payload as ParcelFileDescriptor).fileDescriptor)
                    doc.writeTo(outStream)
                }

                val adapterRef = owner as FilePrintAdapter
                // Exactly one of finished or failed is reported. The failure message may be null.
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
                // Cleanup runs for both outcomes. Each step is guarded separately so a failing
                // release still lets the PDF close.
                runCatching { printSvc.document?.release() }
                runCatching { printSvc.pdfDocument?.close() }
                printSvc.pdfDocument = null
            }
        }
    }
}
