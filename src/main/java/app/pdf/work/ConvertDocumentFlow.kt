package app.pdf.work

import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentFileSizeRp
import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentRp
import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentRq
import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentUpRp
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.work.ConvertToPDFWorker
import java.io.File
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
    val param = md.c(
        "https://api2.pdfgear.com/api/convertdocument/v1.0/Upload",
        md.e.POST
    )
    val uploadRequest = md.h_2(param)
    param.h = ec.t_2.e
    // With a null file or path no attachment is added, but the upload is still sent.
    file?.path?.let {
        md.h_2.c(
            uploadRequest,
            "Attachment",
            File(it)
        )
    }
    // Timestamp is in whole seconds. It is appended to param.j, and the list is created if it is
    // null.
    jd.e(System.currentTimeMillis() / 1000, "Timestamp").let {
        param.j?.add(it) ?: kotlin.run { param.j = arrayListOf(it) }
    }
    val upload = xb.x.h(
        id.g_2.c(
            id.g_2(uploadRequest, rxhttp.wrapper.parse.c.a(rb.w_2.c(ConvertDocumentUpRp::class, false))),
            u9.c(onUploadProgress, null)
        )
    ) as ConvertDocumentUpRp?
    if (upload == null || !upload.success) return
    if (upload.fileName.isNullOrEmpty()) return

    // The checks above ensure fileName is non-null and non-empty here.
    val rq = ConvertDocumentRq(listOf(upload.fileName!!))
    val convertParam = md.d_2("https://api2.pdfgear.com/api/convertdocument/v1.0/Convert", md.e.POST)
    val convertRequest = md.h_2(convertParam)
    convertRequest.a(w4.h8_2.d(rq))
    val converted = w4.j_2.a(
        w4.k_2.a(convertRequest, rxhttp.wrapper.parse.c.a(rb.w_2.c(ConvertDocumentRp::class, false))),
        null
    ) as ConvertDocumentRp?
    if (converted == null || !converted.success) return
    if (converted.files.isNullOrEmpty()) return
    // Only the first converted file is polled and downloaded.
    val targetFileName = converted.files!!.first().targetFileName
    if (targetFileName.isNullOrEmpty()) return

    ub.c0_2.g {
        // Poll the converted file until the server reports it complete, then download it
        while (ub.c0_2.o(this) && !isStopped) {
            ub.c0_2.h(timeoutMillis)
            val sizeParam = md.f("https://api2.pdfgear.com/api/convertdocument/v1.0/FileSize", md.e.GET)
            val sizeRequest = md.i(sizeParam)
            md.i.a(sizeRequest, "filename", targetFileName)
            val sizeRp = w4.j_2.a(
                w4.k_2.a(sizeRequest, rxhttp.wrapper.parse.c.a(rb.w_2.c(ConvertDocumentFileSizeRp::class, false))),
                null
            ) as ConvertDocumentFileSizeRp? ?: return@g
            // A missing or failed response leaves the whole block, so there is no retry and
            // isDownloaded stays false.
            if (!sizeRp.success) return@g
            // Progress must equal 1F exactly; any other value is reported as stage 2 and polled
            // again.
            if (sizeRp.progress == 1F) {
                if (sizeRp.fileUrl.isNullOrEmpty()) return@g
                val downloaded = w4.s7_2.a(
                    sizeRp.fileUrl,
                    item.path!!,
                    { progress: Float -> reportProgress(item, 3, progress) }
                ) as String?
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
