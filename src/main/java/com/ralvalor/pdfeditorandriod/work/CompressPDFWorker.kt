/*
 * Uploads one PDF to a remote compression service and waits for the result, inside a WorkManager
 * worker. processFiles checks the work action's type and passes the first path to compressFile. On
 * success it deletes the source paths and reports full progress, and any failure or exception goes
 * to runIfActive. compressFile runs three stages in order: a multipart upload with progress, a
 * start request carrying the upload id and type, and a polling step that records the outcome in a
 * shared boolean flag.
 */
package com.ralvalor.pdfeditorandriod.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.velnolix.net.parser.PDFParser
import com.ralvalor.pdfeditorandriod.bean.CompressStartRp
import com.ralvalor.pdfeditorandriod.bean.CompressStartRq
import com.ralvalor.pdfeditorandriod.bean.CompressUploadRp
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.singleOrNull
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.toFlow
import rxhttp.tryAwait
import rxhttp.wrapper.parse.OkResponseParser
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.getActualTypeIfResponse
import app.docs.FileStorage
import app.pdf.work.CompressPollContinuation
import app.pdf.work.WorkRunner
import app.pdf.work.UploadProgressFlow
import app.util3.toJson
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class CompressPDFWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseWorker(appContext, params) {

    override suspend fun processFiles(uriList: List<PdfPath>, table: FileTable): Result {
        return try {
            // A null workerAction throws here, and the catch below turns that into runIfActive
            // like the other failure paths.
            val type = table.workerAction!!.type
            if (type.isNullOrEmpty()) {
                runIfActive(table)
            } else {
                // Only the first path is compressed. An empty list throws NoSuchElementException,
                // which also ends in runIfActive.
                val uri = uriList.first()
                val compressSuccess = compressFile(uri, table)
                if (compressSuccess) {
                    table.workerAction?.pdfPath?.forEach {
                        FileStorage.deleteTree(File(it.filePath))
                    }
                } else {
                    return runIfActive(table)
                }
                /* Report this item at full progress */
                reportProgress(table, 4, 1f)
                ListenableWorker.Result.success()
            }
        } catch (e: Exception) {
            runIfActive(table)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    @Suppress("UNCHECKED_CAST")
    suspend fun compressFile(uri: PdfPath, table: FileTable): Boolean {
        if (uri.filePath.isEmpty()) return false
        val file = File(uri.filePath)
        if (!file.exists()) return false
        val uploadType = typeOf<CompressUploadRp>().javaType
        // A response wrapper type is parsed through its inner type
        val uploadActualType = uploadType.getActualTypeIfResponse() ?: uploadType
        val uploadParser = PDFParser<Any>(uploadActualType)
        // The file goes up as a multipart field named file. If the flow completes without
        // emitting, the method returns false.
        val uploadResult = RxHttp.postForm(COMPRESS_UPLOAD_URL)
            .setMultiForm()
            .addFile("file", file)
            .toFlow((if (uploadActualType != uploadType) OkResponseParser(uploadParser) else uploadParser) as Parser<CompressUploadRp>)
            .onProgress(UploadProgressFlow(this, table))
            .singleOrNull() ?: return false

        // The type is force-unwrapped here. processFiles calls this only after checking that the
        // type is non-empty, so any other caller must ensure the same.
        val compressRq = CompressStartRq(uploadResult.id, table.workerAction!!.type!!)
        val startType = typeOf<CompressStartRp>().javaType
        val startActualType = startType.getActualTypeIfResponse() ?: startType
        val startParser = PDFParser<Any>(startActualType)
        // The same wrapper-or-plain parser choice as the upload applies here. tryAwait yields null
        // on failure, which returns false, and the start response is not used further.
        RxHttp.postJson(COMPRESS_START_URL)
            .addAll(compressRq.toJson())
            .toAwait((if (startActualType != startType) OkResponseParser(startParser) else startParser) as Parser<CompressStartRp>)
            .tryAwait() ?: return false

        // The flag starts false and is read only after coroutineScope returns, which waits for the
        // polling block and its children. It stays false unless CompressPollContinuation sets it.
        val isCompressed = Ref.BooleanRef()
        coroutineScope(CompressPollContinuation(this, uploadResult, table, isCompressed))
        return isCompressed.element
    }

    companion object {
        val coroutineFactory = WorkRunner(1, CompressPDFWorker::class.java)
        private const val COMPRESS_UPLOAD_URL = "https://api.compress.example/api/Compress/Upload"
        private const val COMPRESS_START_URL = "https://api.compress.example/api/Compress/Start"
    }
}
