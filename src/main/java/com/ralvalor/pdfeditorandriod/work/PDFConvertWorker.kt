/*
 * Turns the first source PDF of a job into the file at table.path, choosing the route from the
 * part of the action type after "pdf2". JPEG and PNG pages are rendered on the device. Any other
 * type goes through a remote service in three ordered steps: upload, convert, then
 * FileSizeFetchJob. Each step takes the file name from the previous reply, and a null or
 * unsuccessful reply stops the chain with false. processFiles turns any exception or false result
 * into the outcome of runIfActive.
 */
package com.ralvalor.pdfeditorandriod.work

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.work.WorkerParameters
import app.pdf.work.CombineProgressReporter
import app.pdf.work.FileSizeFetchJob
import app.repository.FileRepository
import app.util3.toJson
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.FileStream
import com.artifex.mupdf.fitz.Matrix
import com.artifex.mupdf.fitz.android.AndroidDrawDevice
import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentRp
import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentRq
import com.ralvalor.pdfeditorandriod.bean.ConvertDocumentUpRp
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.withContext
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.toFlow
import rxhttp.tryAwait
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.convertTo

/**
 * Converts the action's PDF (type "pdf2<ext>") into the file at table.path: jpeg and png page by
 * page on the device (page 1 there, each further page beside it as its own library row); the
 * other types through the convert service (upload, convert, then FileSizeFetchJob polls and
 * downloads).
 */
class PDFConvertWorker(context: Context, parameters: WorkerParameters) : BaseWorker(context, parameters) {

    override suspend fun processFiles(list: List<PdfPath>, table: FileTable): Result {
        // Only the first path is used. An empty list makes first() throw, and runCatching turns
        // that, like any other exception, into false.
        val done = runCatching { processFile(table, list.first()) }.getOrDefault(false)
        // A failed conversion does not fail the job directly; runIfActive decides the result.
        if (!done) return runIfActive(table)
        reportProgress(table, 4, 1f)
        return Result.success()
    }

    suspend fun processFile(table: FileTable, source: PdfPath): Boolean {
        // A missing action or type gives false. For example, "pdf2docx" leaves "docx", which is
        // also the conversion name sent below.
        val ext = table.workerAction?.type?.removePrefix("pdf2") ?: return false
        // Rendering and compression block, so they run on the IO dispatcher.
        if (ext == "jpeg" || ext == "png") return withContext(Dispatchers.IO) { drawPages(table, source, ext) }
        val upload = RxHttp.postForm("https://api2.pdfgear.com/api/convertdocument/v1.0/Upload").setMultiForm()
            .addFile("Attachment", File(source.filePath)).add("Timestamp", System.currentTimeMillis() / 1000)
            .toFlow(Parser { it.convertTo<ConvertDocumentUpRp>(ConvertDocumentUpRp::class.java) })
            .onProgress { CombineProgressReporter(this, table)(it.fraction) }.singleOrNull()
        // fileName counts only when success is true. A null reply or a refused upload gives false.
        val uploaded = upload?.fileName?.takeIf { upload.success } ?: return false
        // tryAwait gives null instead of throwing when the request fails, so the check below
        // covers both cases.
        val converted = RxHttp.postJson("https://api2.pdfgear.com/api/convertdocument/v1.0/Convert")
            .addAll(ConvertDocumentRq(listOf(uploaded), "pdf2$ext").toJson())
            .toAwait(Parser { it.convertTo<ConvertDocumentRp>(ConvertDocumentRp::class.java) }).tryAwait()
        // Only the first converted file is fetched.
        val target = converted?.files?.firstOrNull()?.targetFileName?.takeIf { converted.success } ?: return false
        // FileSizeFetchJob writes its outcome into this holder. coroutineScope returns only after
        // every child it launched has finished, so the value is final when read.
        val found = Ref.BooleanRef()
        coroutineScope { FileSizeFetchJob(this@PDFConvertWorker, target, table, found).run(this) }
        return found.element
    }

    private suspend fun drawPages(table: FileTable, source: PdfPath, ext: String): Boolean {
        val stream = FileStream(source.filePath, "r")
        // The finally below only covers an opened document, so a failed open closes the stream
        // here.
        val document = try { Document.openDocument(stream, "application/pdf") } catch (e: Throwable) { stream.close(); throw e }
        try {
            val count = document.countPages()
            // For path "a/b.jpeg" the base is "a/b", so the third page is written to "a/b_3.jpeg".
            val base = table.path!!.substringBeforeLast('.')
            for (index in 0 until count) {
                val page = document.loadPage(index)
                val bounds = page.bounds
                // 2x the page's points, so an A4 page gives 1190 x 1684 pixels.
                val bitmap = Bitmap.createBitmap(((bounds.x1 - bounds.x0) * 2).toInt(), ((bounds.y1 - bounds.y0) * 2).toInt(), Bitmap.Config.ARGB_8888)
                // A new ARGB_8888 bitmap is transparent; the white fill gives pages without their
                // own background a white one.
                bitmap.eraseColor(Color.WHITE)
                // The 2x scale matches the doubled bitmap size, so the page fills the bitmap
                // exactly.
                page.toDisplayList().run(AndroidDrawDevice(bitmap, 0, 0), Matrix(2f, 2f), null)
                val out = if (index == 0) File(table.path!!) else File("${base}_${index + 1}.$ext")
                out.outputStream().use { bitmap.compress(if (ext == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it) }
                // Page one overwrites the job's own file. Only later pages get new rows, in the
                // same folder.
                if (index > 0) FileRepository.insert(FileTable(path = out.path, name = out.name, parentId = table.parentId))
                reportProgress(table, 2, (index + 1f) / count)
            }
            // A document with no pages counts as a failure.
            return count > 0
        } finally {
            document.destroy()
            stream.close()
        }
    }
}
