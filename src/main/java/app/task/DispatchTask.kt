package app.task

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.RemoteException
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import app.annotation.bridge.PdfAnnotationBridge
import app.checks.ArgumentChecks
import app.base2.AppContext
import app.errors.TaskExecutionException
import app.files.FilePrintAdapter
import app.loader.ModelLoader
import app.model.LoadableResource
import app.render.PdfRenderJob
import app.render.UriSource
import app.tasks.CompletionSource
import app.tasks.TaskState
import app.util3.LogUtils
import com.artifex.mupdf.fitz.FileStream
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.measurement.internal.zzo
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

// kind selects the job run() performs: 0 loads conditional properties, 1 lays out a print job, 2 runs a resource task.
class DispatchTask private constructor(val kind: Int, val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?) : Runnable {

    public constructor(resource: LoadableResource, token: PdfAnnotationBridge, source: PdfAnnotationBridge, callable: Callable<*>, completion: CompletionSource) : this(
        kind = 2,
        first = resource as Any?,
        second = token as Any?,
        third = source as Any?,
        fourth = callable as Any?,
        fifth = completion as Any?
    )

    public constructor(config: ServiceConfig, origin: String, name: String, appInfo: zzo, receiver: e1_2) : this(
        kind = 0,
        first = origin as Any?,
        second = name as Any?,
        third = appInfo as Any?,
        fourth = receiver as Any?,
        fifth = config as Any?
    )

    public constructor(adapter: FilePrintAdapter, oldAttributes: PrintAttributes, newAttributes: PrintAttributes, cancellationSignal: CancellationSignal, callback: PrintDocumentAdapter.LayoutResultCallback, extras: Bundle) : this(
        kind = 1,
        first = oldAttributes as Any?,
        second = newAttributes as Any?,
        third = cancellationSignal as Any?,
        fourth = callback as Any?,
        fifth = adapter as Any?
    )

    override fun run() {
        when (this.kind) {
            0 -> {
                // Starts empty so the finally block delivers an empty list when no service is
                // connected or the call throws.
                var list: ArrayList<*> = ArrayList<Any?>()
                val appInfo : zzo = this.third as zzo
                val name : String = this.second as String
                val origin : String = this.first as String
                val receiver: e1_2 = this.fourth as e1_2
                val serviceConfig : ServiceConfig = this.fifth as ServiceConfig
                try {
                    val service = serviceConfig.service
                    if (service != null) {
                        ArgumentChecks.notNull(appInfo)
                        list = TriggerStore.toArrayList(
                            service.getConditionalProperties(
                                origin,
                                name,
                                appInfo
                            )
                        )
                        serviceConfig.onServiceCalled()
                        // The finally block still runs after this return and delivers the loaded
                        // list.
                        return
                    }
                    serviceConfig.log().error.report(
                        origin,
                        "Failed to get conditional properties; not connected to service",
                        name
                    )
                } catch (e2: RemoteException) {
                    serviceConfig.log().error.reportWithCause(
                        "Failed to get conditional properties; remote exception",
                        origin,
                        name,
                        e2
                    )
                } finally {
                    // Runs on every path, so the receiver always gets exactly one list.
                    serviceConfig.utils().deliverConditionalProperties(receiver, list)
                }
            }
            1 -> {
                val printAttributes = second as PrintAttributes
                val adapter = fifth as FilePrintAdapter
                // The page size is copied only when media size is set; otherwise the adapter keeps
                // its earlier values.
                printAttributes.mediaSize?.let {
                    adapter.pageHeightMils = it.heightMils
                }
                printAttributes.mediaSize?.let {
                    adapter.pageWidthMils = it.widthMils
                }
                val isCanceled: Boolean = (third as CancellationSignal).isCanceled
                val layoutResultCallback = fourth as PrintDocumentAdapter.LayoutResultCallback
                // Cancellation is checked before any file is opened.
                if (isCanceled) {
                    layoutResultCallback.onLayoutCancelled()
                } else {
                    val fileTable = adapter.files
                    val renderJob: PdfRenderJob
                    // Without a path the document is read through the content resolver, so uri and
                    // size must then be non-null.
                    if (fileTable.path.isNullOrEmpty()) {
                        val contentResolver: ContentResolver = AppContext.get().contentResolver
                        val uri0: Uri = fileTable.uri!!
                        val size = fileTable.size!!
                        val uriSource = UriSource(contentResolver, uri0, size)
                        val typeValue = fileTable.type.typeKeys()[0]
                        renderJob = PdfRenderJob(uriSource, typeValue)
                    } else {
                         // A missing file is reported as a layout failure and no render job is
                         // built.
                         if (!File(fileTable.path!!).exists()) {
                            LogUtils.log("FILE NOT FOUND  " + fileTable.path, null)
                            layoutResultCallback.onLayoutFailed("FILE NOT FOUND  " + fileTable.path)
                            return
                        }
                        val fileStream = FileStream(fileTable.path!!, "r")
                        val typeValue = fileTable.type.typeKeys()[0]
                        renderJob = PdfRenderJob(fileStream, typeValue)
                    }
                    // Stored before the page check, so the adapter holds the job even when layout
                    // fails.
                    adapter.renderJob = renderJob
                    // A document with no pages is reported as a layout failure.
                    if (renderJob.pageCount == 0) {
                        layoutResultCallback.onLayoutFailed("FILE NOT FOUND")
                    } else {
                         adapter.document = PrintedPdfDocument(adapter.context, printAttributes)
                        // Content type 0 is the document type; layout counts as changed only when
                        // the new attributes differ from the old ones.
                        layoutResultCallback.onLayoutFinished(
                            PrintDocumentInfo.Builder(adapter.name!!)
                                .setContentType(0)
                                .setPageCount(adapter.renderJob!!.pageCount)
                                .build(),
                            !printAttributes.equals(first as PrintAttributes)
                        )
                    }

                }

            }
            else -> {
                val resource: LoadableResource = this.first as LoadableResource
                val token: PdfAnnotationBridge = this.second as PdfAnnotationBridge
                val source: PdfAnnotationBridge = this.third as PdfAnnotationBridge
                val callable: Callable<*> = this.fourth as Callable<*>
                val completion: CompletionSource = this.fifth as CompletionSource
                // Cancellation is checked before loading, after loading and after the call; a
                // cancelled task only cancels source and never sets a result.
                if ((token.target as TaskState).isCanceled()) {
                    source.cancel()
                } else {
                    try {
                        val result: Any? = try {
                            // The flag is set only after load() returns, so a failed load is tried
                            // again on the next run.
                            if (!(resource.initialized as AtomicBoolean).get()) {
                                val loader = resource as ModelLoader
                                synchronized(loader) {
                                    loader.delegate.load()
                                }
                                (resource.initialized as AtomicBoolean).set(true)
                            }
                            if ((token.target as TaskState).isCanceled()) {
                                source.cancel()
                                // Leaving here skips both the result and the exception path.
                                return
                            }
                            callable.call()
                        } catch (e: RuntimeException) {
                            // The wrapped error is caught below and set on the task unless it was
                            // cancelled meanwhile.
                            throw TaskExecutionException("Internal error has occurred when executing ML Kit tasks", e)
                        }
                        if ((token.target as TaskState).isCanceled()) {
                            source.cancel()
                        } else {
                            completion.setResult(result)
                        }
                    } catch (e: Exception) {
                        if ((token.target as TaskState).isCanceled()) {
                            source.cancel()
                        } else {
                            completion.task.setException(e)
                        }
                    }
                }
            }
        }
    }
}
