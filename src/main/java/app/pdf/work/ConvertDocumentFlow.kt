package app.pdf.work

import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentFileSizeRp
import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentRp
import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentRq
import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentUpRp
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.work.ConvertToPDFWorker
import app.util3.FileDownloader
import app.util3.toJson
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.isActive
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.toFlow
import rxhttp.tryAwait
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.convertTo
import kotlin.jvm.internal.Ref

/**
 * Uploads [file], asks the server to convert it and then polls until the converted file
 * can be downloaded to the path of [item]. [isDownloaded] is set once that file exists.
 */
suspend fun ConvertToPDFWorker.convertDocumentFlow(
    file: File?,
    item: FileTable,
    isDownloaded: Ref.BooleanRef
) {
    // Stage numbers passed to reportProgress are 1 for upload, 2 for server conversion and 3 for
    // download.
    val onUploadProgress: suspend (Float) -> Unit = { reportProgress(item, 1, it) }
    val upload = RxHttp.postForm("https://api2.pdfgear.com/api/convertdocument/v1.0/Upload").setMultiForm()
        // With a null file or path no attachment is added, but the upload is still sent.
        .apply { file?.path?.let { addFile("Attachment", File(it)) } }
        // Timestamp is in whole seconds.
        .add("Timestamp", System.currentTimeMillis() / 1000)
        .toFlow(jsonParser<ConvertDocumentUpRp>()).onProgress { onUploadProgress(it.fraction) }.singleOrNull()
    if (upload == null || !upload.success) return
    if (upload.fileName.isNullOrEmpty()) return

    // The checks above ensure fileName is non-null and non-empty here.
    val rq = ConvertDocumentRq(listOf(upload.fileName!!))
    val converted = RxHttp.postJson("https://api2.pdfgear.com/api/convertdocument/v1.0/Convert").addAll(rq.toJson())
        .toAwait(jsonParser<ConvertDocumentRp>()).tryAwait()
    if (converted == null || !converted.success) return
    if (converted.files.isNullOrEmpty()) return
    // Only the first converted file is polled and downloaded.
    val targetFileName = converted.files!!.first().targetFileName
    if (targetFileName.isNullOrEmpty()) return

    coroutineScope g@{
        // Poll the converted file until the server reports it complete, then download it
        while (isActive && !isStopped) {
            delay(timeoutMillis)
            val sizeRp = RxHttp.get("https://api2.pdfgear.com/api/convertdocument/v1.0/FileSize").add("filename", targetFileName)
                .toAwait(jsonParser<ConvertDocumentFileSizeRp>()).tryAwait() ?: return@g
            // A missing or failed response leaves the whole block, so there is no retry and
            // isDownloaded stays false.
            if (!sizeRp.success) return@g
            // Progress must equal 1F exactly; any other value is reported as stage 2 and polled
            // again.
            if (sizeRp.progress == 1F) {
                if (sizeRp.fileUrl.isNullOrEmpty()) return@g
                val downloaded = FileDownloader.download(sizeRp.fileUrl, item.path!!) { progress -> reportProgress(item, 3, progress) }
                if (downloaded == null) return@g
                // isDownloaded is set only when the download returned a result and the file exists
                // at item.path.
                if (!File(item.path!!).exists()) return@g
                isDownloaded.element = true
                return@g
            }
            reportProgress(item, 2, sizeRp.progress)
        }
    }
}

/** Reads a service answer that is the bean itself, not wrapped. */
private inline fun <reified T> jsonParser(): Parser<T> = Parser { it.convertTo<T>(T::class.java) }
