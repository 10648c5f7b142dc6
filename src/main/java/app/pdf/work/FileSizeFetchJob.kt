/*
 * Polls a remote endpoint for a converted file's progress and reports it as stage 2. Once progress
 * reaches 1, it downloads the result to the table's path, reporting stage-3 progress. It waits
 * timeoutMillis before the first poll and between polls. It returns early if the scope ends, the
 * worker is stopped, or a response, URL or download is missing. Success shows only through the
 * shared found flag.
 */
package app.pdf.work

import app.util3.CoroutineUtils
import app.util3.FileDownloader
import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentFileSizeRp
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.work.PDFConvertWorker
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.convertTo

internal class FileSizeFetchJob(
    private val worker: PDFConvertWorker,
    private val fileName: String,
    private val table: FileTable,
    private val found: Ref.BooleanRef
) {

    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) {
            return
        }
        if (worker.isStopped) {
            return
        }
        delay(worker.timeoutMillis)
        var response: ConvertDocumentFileSizeRp
        // Poll the server until the converted file is ready
        while (true) {
            val request = RxHttp.get("https://api.converter.example/v1.0/filesize")
            request.add("filename", fileName)
            request.add("v", "2")
            val result = with(CoroutineUtils) {
                request.toAwait(Parser { it.convertTo<ConvertDocumentFileSizeRp>(ConvertDocumentFileSizeRp::class.java) })
                    .awaitWithErrorCallback(
                null
            ) }
            // A null result, whatever its cause, ends the job with found left untouched.
            response = result as ConvertDocumentFileSizeRp? ?: return
            // Only an exact 1f ends polling, so a value of 0.99 is reported and polled again.
            if (response.progress == 1f) {
                break
            }
            worker.reportProgress(table, 2, response.progress)
            if (scope.isActive) {
                if (worker.isStopped) {
                    return
                }
                delay(worker.timeoutMillis)
            } else {
                return
            }
        }
        val url = response.fileUrl
        if (url.isNullOrEmpty()) {
            return
        }
        val download = FileDownloader.download(
            url,
            table.path!!,
            ConvertProgressReporter(worker, table)::invoke
        )
        if (download == null) {
            return
        }
        // found is set only if the file exists after the download; table.path must be non-null or
        // this throws.
        val exists = File(table.path!!).exists()
        if (exists) {
            found.element = true
        }
    }
}
