/*
 * Runs a PDF compression and brackets it with busy signals. `compressResult(true)` comes before
 * the worker runs, and `compressResult(false)` plus an unselect event come after it.
 */
package app.action2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import com.ralvalor.pdfeditorandriod.bean.WorkerBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.work.CompressPDFWorker

class CompressWorkerCoroutine(
    private val compressResult: ((Boolean) -> Unit)?,
    private val compressedFileName: String,
    private val selectedFiles: List<FileTable>?

) {
    suspend fun run() {
        compressResult?.invoke(true)

        val worker = CompressPDFWorker.coroutineFactory
        // A null file list is passed as an empty list, so the worker always gets a non-null list.
        val bean = WorkerBean(compressedFileName, selectedFiles ?: emptyList())
        worker.execute(bean)

        compressResult?.invoke(false)
        EventBus.getDefault().post(MessageEvent(type = "UNSELECT_MODEL"))
    }
}
