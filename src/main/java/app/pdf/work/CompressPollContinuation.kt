package app.pdf.work

import app.util3.FileDownloader
import com.ralvalor.pdfeditorandriod.bean.CompressUploadRp
import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentFileSizeRp
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.work.CompressPDFWorker
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.coroutines.Progress
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.convertTo

/** Reports the upload's progress as the worker's first stage. */
fun UploadProgressFlow(worker: CompressPDFWorker, table: FileTable): suspend (Progress) -> Unit =
    { worker.reportProgress(table, 1, it.fraction) }

/**
 * Polls the compress job of [upload] until the service has its result, reporting the second stage,
 * then downloads the result over [table]'s file; [isCompressed] is set once it is there.
 */
fun CompressPollContinuation(worker: CompressPDFWorker, upload: CompressUploadRp, table: FileTable, isCompressed: Ref.BooleanRef): suspend CoroutineScope.() -> Unit = poll@{
    while (isActive && !worker.isStopped) {
        val state = RxHttp.get(STATUS_URL).add("id", upload.id)
            .toAwait(Parser { it.convertTo<ConvertDocumentFileSizeRp>(ConvertDocumentFileSizeRp::class.java) }).tryAwait()
        if (state == null || !state.success) return@poll
        if (state.progress < 1f) {
            worker.reportProgress(table, 2, state.progress)
            delay(worker.timeoutMillis)
            continue
        }
        val url = state.fileUrl ?: return@poll
        val path = table.path ?: return@poll
        isCompressed.element = FileDownloader.download(url, path) { worker.reportProgress(table, 3, it) } != null && File(path).exists()
        worker.reportProgress(table, 3, 1f)
        return@poll
    }
}

private const val STATUS_URL = "https://api.compress.example/api/Compress/Status"
