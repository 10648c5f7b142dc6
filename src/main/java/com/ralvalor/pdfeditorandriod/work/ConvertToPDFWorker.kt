/*
 * Builds PDF output in a WorkManager worker, either from one document or from a set of images. The
 * type isImages sends the paths to writePdfCoroutine2 on the IO dispatcher, and any other value,
 * including null, converts the first path through convertSingleFile. On success both routes delete
 * the source paths and report full progress, and otherwise runIfActive decides the result.
 * drawImagePage adds one image as a page, using this worker's page bounds and shared Paint.
 */
package com.ralvalor.pdfeditorandriod.work

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.print.PrintAttributes
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.ralvalor.pdfeditorandriod.bean.PdfPath
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.docs.FileStorage
import app.pdf.work.convertDocumentFlow
import app.pdf.work.writePdfCoroutine2
import app.util3.LogUtils
import app.util3.ScreenUtils
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.math.round

class ConvertToPDFWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseWorker(appContext, params) {

    /**
     * This is the smaller of the A4 width from PrintAttributes and the screen width. drawImagePage
     * uses it and pageHeight only to pick a downsampling factor, not to size pages.
     */
    @JvmField
    val pageWidth = min(
        PrintAttributes.MediaSize.ISO_A4.widthMils,
        ScreenUtils.getScreenWidth()
    )
    @JvmField
    val pageHeight = min(
        PrintAttributes.MediaSize.ISO_A4.heightMils,
        ScreenUtils.getScreenHeight()
    )
    @JvmField
    val paint = Paint()

    override suspend fun processFiles(uriList: List<PdfPath>, table: FileTable): Result {
        return try {
            val isSuccess = if (table.workerAction?.type != "isImages") {
                convertSingleFile(uriList.first(), table)
            } else {
                val files = table.path
                // The image route also needs table.path to name an existing file, and without one
                // it fails before anything is written.
                if (files.isNullOrEmpty() || !File(files).exists()) {
                    false
                } else {
                    withContext(Dispatchers.IO) { writePdfCoroutine2(table, uriList) }
                }
            }
            if (isSuccess) {
                table.workerAction?.pdfPath?.forEach {
                    FileStorage.deleteTree(File(it.filePath))
                }
            } else {
                return runIfActive(table)
            }
            /* Report this item at full progress */
            reportProgress(table, 4, 1f)
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            runIfActive(table)
        }
    }

    suspend fun convertSingleFile(uri: PdfPath, table: FileTable): Boolean {
        if (uri.filePath.isEmpty()) return false
        val file = File(uri.filePath)
        if (!file.exists()) return false
        // The result is whatever convertDocumentFlow stores in this flag, and it stays false if
        // never set.
        val isConverted = Ref.BooleanRef()
        withContext(Dispatchers.IO) { convertDocumentFlow(file, table, isConverted) }
        return isConverted.element
    }

    companion object {
        @JvmStatic
        fun drawImagePage(
            worker: ConvertToPDFWorker,
            document: PdfDocument,
            pageNumber: Int,
            uri: PdfPath
        ) {
            if (!File(uri.filePath).exists()) return
            LogUtils.debug("filePath  ${uri.filePath}", null)
            var bitmapOptions = BitmapFactory.Options()
            // The first decode reads only the bounds, so the size is known without allocating
            // pixels.
            bitmapOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(uri.filePath, bitmapOptions)
            val bitmapHeight = bitmapOptions.outHeight.toFloat()
            val bitmapWidth = bitmapOptions.outWidth.toFloat()
            val screenWidth = worker.pageWidth
            val screenHeight = worker.pageHeight
            // Downsample images larger than the page
            var scale = 1
            // For example, a 3000-wide, 4000-high image against bounds of 1080 by 2400 gives
            // round(1.67)=2 and round(2.78)=3, and the smaller value, 2, is used. The decoded
            // image can therefore still exceed a bound. BitmapFactory treats 0 as 1 and rounds
            // other values down to a power of two.
            if (bitmapHeight > screenHeight || bitmapWidth > screenWidth) {
                val scale1 = round(bitmapHeight / screenHeight).toInt()
                val scale2 = round(bitmapWidth / screenWidth).toInt()
                scale = if (scale1 < scale2) scale1 else scale2
            }
            bitmapOptions.inSampleSize = scale
            bitmapOptions.inJustDecodeBounds = false
            // RGB_565 stores two bytes per pixel and drops alpha.
            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565
            val bm: Bitmap = BitmapFactory.decodeFile(uri.filePath, bitmapOptions)
            // Each page takes its decoded bitmap's pixel size, so pages can differ in dimensions.
            // A missing file returns earlier and adds no page for this number.
            val page = document.startPage(
                PdfDocument.PageInfo.Builder(bm.width, bm.height, pageNumber).create()
            )
            page.canvas.drawBitmap(bm, 0f, 0f, worker.paint)
            document.finishPage(page)
        }
    }
}
