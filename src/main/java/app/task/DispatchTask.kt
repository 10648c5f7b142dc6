/*
 * Bundles the arguments for one of three jobs into a single Runnable that can be handed to any
 * executor. Each constructor fixes kind and places its arguments in the slots that run() later
 * casts back, so the slot order in a constructor must match its branch. Kinds 0 and 2 forward
 * their slots by reflection into Google library code. Kind 1 opens the adapter's file with MuPDF,
 * stores the renderer on the FilePrintAdapter and reports the page count to the print framework.
 */
package app.task

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import app.base2.AppContext
import app.files.FilePrintAdapter
import app.file.MuPdfPageRenderer
import app.render.UriSource
import app.util3.LogUtils
import com.artifex.mupdf.fitz.FileStream
import java.io.File
import java.util.concurrent.Callable
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.sdkinternal.ModelResource

// kind selects the job run() performs: 0 loads conditional properties, 1 lays out a print job, 2 runs a model task.
class DispatchTask private constructor(val kind: Int, val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?) : Runnable {

    /**
     * Slots follow the parameter order of the reflected method, with the resource first because it
     * is the object the method is invoked on.
     */
    public constructor(resource: ModelResource, token: CancellationToken, source: CancellationTokenSource, callable: Callable<*>, completion: TaskCompletionSource<*>) : this(
        kind = 2,
        first = resource,
        second = token,
        third = source,
        fourth = callable,
        fifth = completion
    )

    /**
     * Config goes to fifth because run() passes fifth as the first constructor argument, then the
     * other four in order.
     */
    public constructor(config: Any, origin: String, name: String, appInfo: Any, receiver: Any) : this(
        kind = 0,
        first = origin,
        second = name,
        third = appInfo,
        fourth = receiver,
        fifth = config
    )

    /**
     * Old and new attributes sit in first and second so run() can compare them, and the adapter in
     * fifth is what the layout writes into.
     */
    public constructor(adapter: FilePrintAdapter, oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancellationSignal: CancellationSignal?, callback: PrintDocumentAdapter.LayoutResultCallback?, extras: Bundle?) : this(
        kind = 1,
        first = oldAttributes,
        second = newAttributes,
        third = cancellationSignal,
        fourth = callback,
        fifth = adapter
    )

    /**
     * Runs on whatever thread calls it, and any kind value other than 0 or 1 falls to the model
     * branch.
     */
    override fun run() {
        when (this.kind) {
            // Firebase measurement's conditional-properties query: the library's own runnable.
            0 -> (Class.forName("com.google.android.gms.measurement.internal.zzmk").declaredConstructors[0]
                .apply { isAccessible = true }.newInstance(fifth, first, second, third, fourth) as Runnable).run()
            1 -> {
                val printAttributes = second as PrintAttributes
                val adapter = fifth as FilePrintAdapter
                // A null media size leaves the adapter's earlier page height and width as they
                // were.
                printAttributes.mediaSize?.let {
                    adapter.pageHeightMils = it.heightMils
                }
                printAttributes.mediaSize?.let {
                    adapter.pageWidthMils = it.widthMils
                }
                // Cancellation is checked once, before the file is opened, so a cancel after this
                // point does not stop the layout.
                val isCanceled: Boolean = (third as CancellationSignal).isCanceled
                val layoutResultCallback = fourth as PrintDocumentAdapter.LayoutResultCallback
                if (isCanceled) {
                    layoutResultCallback.onLayoutCancelled()
                } else {
                    val fileTable = adapter.files
                    val renderJob: MuPdfPageRenderer
                    // A null or empty path means the document is read through its content URI,
                    // which then requires a non-null uri and size.
                    if (fileTable.path.isNullOrEmpty()) {
                        val contentResolver: ContentResolver = AppContext.get().contentResolver
                        val uri0: Uri = fileTable.uri!!
                        val size = fileTable.size!!
                        val uriSource = UriSource(contentResolver, uri0, size)
                        // The first type key picks the format MuPDF opens the stream as, so the
                        // type must yield at least one key.
                        val typeValue = fileTable.type.typeKeys()[0]
                        renderJob = MuPdfPageRenderer(uriSource, typeValue)
                    } else {
                         // A missing local file fails the layout before any renderer is made or
                         // any earlier state is released.
                         if (!File(fileTable.path!!).exists()) {
                            LogUtils.log("FILE NOT FOUND  " + fileTable.path, null)
                            layoutResultCallback.onLayoutFailed("FILE NOT FOUND  " + fileTable.path)
                            return
                        }
                        val fileStream = FileStream(fileTable.path!!, "r")
                        val typeValue = fileTable.type.typeKeys()[0]
                        renderJob = MuPdfPageRenderer(fileStream, typeValue)
                    }
                    // Stored before the page check, so the adapter holds the job even when layout
                    // fails. The job and document of an earlier layout are let go first.
                    runCatching { adapter.renderJob?.release() }
                    runCatching { adapter.document?.close() }
                    adapter.renderJob = renderJob
                    // An empty document is reported as not found, and no PrintedPdfDocument is
                    // created for it.
                    if (renderJob.pageCount == 0) {
                        layoutResultCallback.onLayoutFailed("FILE NOT FOUND")
                    } else {
                         // The attributes and a fresh PrintedPdfDocument sized by them are kept on
                         // the adapter for this layout.
                         adapter.attributes = printAttributes
                         adapter.document = PrintedPdfDocument(adapter.context, printAttributes)
                        layoutResultCallback.onLayoutFinished(
                            PrintDocumentInfo.Builder(adapter.name!!)
                                .setContentType(0)
                                .setPageCount(adapter.renderJob!!.pageCount)
                                .build(),
                            !printAttributes.equals(first as PrintAttributes?)
                        )
                    }

                }

            }
            // ML Kit's ModelResource running a task after its model is loaded (callAfterLoad).
            else -> ModelResource::class.java.getDeclaredMethod("zza", CancellationToken::class.java, CancellationTokenSource::class.java,
                Callable::class.java, TaskCompletionSource::class.java).apply { isAccessible = true }.invoke(first, second, third, fourth, fifth)
        }
    }
}
