/*
 * Forwards the print framework's layout and write callbacks to tasks on one single-thread
 * executor, so layout, write and cleanup run one at a time in the order they were submitted. Each
 * callback casts this adapter to FilePrintAdapter before handing it to the task. onFinish queues
 * the release of the render job and document behind any pending tasks and then shuts the executor
 * down.
 */
package app.files

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter

import app.task.DispatchTask
import app.task.WorkerTask

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class BasePrintAdapter constructor(val context: Context) : PrintDocumentAdapter() {

    val executor: ExecutorService = Executors.newFixedThreadPool(1)

    final override fun onLayout(
        oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?, extras: Bundle?
    ) {
        // Any exception thrown while submitting is swallowed, such as a failed cast or a rejection
        // after onFinish has shut the executor down. In that case the task never runs and the
        // callback is never invoked.
        runCatching {
            executor.submit(DispatchTask(this as FilePrintAdapter, oldAttributes, newAttributes, cancellationSignal, callback, extras))
        }
    }

    final override fun onWrite(
        pageRanges: Array<PageRange>?, destination: ParcelFileDescriptor?, cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        runCatching {
            executor.submit(WorkerTask(this as FilePrintAdapter, pageRanges, destination, cancellationSignal, callback, context))
        }
    }

    final override fun onFinish() {
        runCatching {
            // Queued tasks may still finish, but no new ones are accepted. The render job and the
            // document are let go after them.
            executor.submit { (this as FilePrintAdapter).run { runCatching { renderJob?.release() }; runCatching { document?.close() } } }
            executor.shutdown()
        }
        // This runs right away and does not wait for the queued tasks or the cleanup.
        super.onFinish()
    }
}
