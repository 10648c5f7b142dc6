/*
 * Supplies the PDF file type: it builds shortcuts and open requests aimed at PdfActivity, renders
 * first-page thumbnails through MuPdfPageRenderer, and returns a print adapter and the PDF MIME
 * key. loadThumbnail keeps the renderer it opens in pdfCore. stopLoadThumbnail later destroys that
 * renderer's native page, display list and document under the renderer's lock, so the two calls
 * belong together on the same instance. Opening a file resets currentPage and pageCount.
 */
package com.ralvalor.pdfeditorandriod.utils.file

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Bundle
import android.os.Parcelable
import android.print.PrintDocumentAdapter
import android.webkit.MimeTypeMap

import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.graphics.drawable.toBitmap

import com.artifex.mupdf.fitz.Cookie
import com.artifex.mupdf.fitz.FileStream
import com.bumptech.glide.Glide
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable

import app.base2.AppContext
import app.activity.ActivityHolder
import app.file.MuPdfPageRenderer
import app.files.FilePrintAdapter
import app.render.UriSource
import app.util3.LogUtils
import app.util3.ScreenUtils.dpToPx
import app.util3.getColor3
import app.util3.getDrawable
import app.util3.startActivityWithBundle

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class PdfFile : FileType(), Parcelable {

    @RequiresApi(25)
    override suspend fun getShortcutInf(table: FileTable): ShortcutInfo {
        val uri = getOpenUri(table)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Setting the component sends ACTION_VIEW straight to PdfActivity instead of letting the
        // system pick a viewer.
        intent.component = ComponentName(AppContext.get().packageName, PdfActivity::class.java.name)
        return ShortcutInfo.Builder(AppContext.get(), table.id.toString())
                .setShortLabel(table.name!!)
                .setLongLabel(table.name!!)
                .setIcon(
                        Icon.createWithBitmap(
                                withContext(Dispatchers.IO) {
                                    Glide.with(AppContext.get()).load(table).submit().get()
                                }.toBitmap()
                        )
                )
                .setIntent(intent)
                .build()
    }

    /**
     * Renderer left open by loadThumbnail and released and nulled by stopLoadThumbnail.
     */
    @JvmField
    var pdfCore: MuPdfPageRenderer? = null
    var currentPage: Int = 0
    var pageCount: Int = 0

    @Throws(IOException::class)
    override fun loadThumbnail(files: FileTable, w: Int, h: Int): Bitmap? {
        // a file with an unfinished worker action keeps the default icon
        val action = files.workerAction
        if (action != null && action.state != 4) {
            return getDrawable(R.drawable.ic_defult_pdf)?.toBitmap(w, h)
        }
        // A local path is opened as a file stream, and a missing file falls back to the default
        // icon; without a path the content uri is read through UriSource, which needs uri and size
        // to be non-null. The first type key tells the renderer the format.
        val core = if (!files.path.isNullOrEmpty()) {
            if (!File(files.path!!).exists()) {
                LogUtils.log("FILE NOT FOUND  ${files.path}", null)
                return getDrawable(R.drawable.ic_defult_pdf)?.toBitmap(w, h)
            }
            val stream = FileStream(files.path, "r")
            MuPdfPageRenderer(stream, files.type.typeKeys()[0])
        } else {
            MuPdfPageRenderer(UriSource(AppContext.get().contentResolver, files.uri!!, files.size!!), files.type.typeKeys()[0])
        }
        this.pdfCore = core

        // An empty document falls back to the default icon.
        if (core.pageCount == 0) {
            return getDrawable(R.drawable.ic_defult_pdf)?.toBitmap(w, h)
        }

        // Both stay 0 when the document needs a password, but that case returns the password icon
        // below before they are used.
        var width = 0
        var height = 0
        runBlocking {
            // size of the first page, used as the render size
            pdfCore?.let { renderer ->
                synchronized(renderer) {
                    if (!renderer.document.needsPassword()) {
                        val page = renderer.document.loadPage(0)
                        val bounds = page.bounds
                        width = (bounds.x1 - bounds.x0).toInt()
                        height = (bounds.y1 - bounds.y0).toInt()
                        page.destroy()
                    }
                }
            }
        }

        pdfCore?.let { renderer ->
            synchronized(renderer) {
                if (renderer.document.needsPassword()) {
                    return getDrawable(R.drawable.ic_password_pdf)?.toBitmap(w, h)
                }
            }
        }

        // The pooled bitmap has the page's own size, for example 612x792 for page bounds 0..612 by
        // 0..792, and renderPage fills it before it is fitted into w by h.
        val cookie = Cookie()
        val bpm: Bitmap = Glide.get(AppContext.get()).bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)

        try {
            pdfCore?.renderPage(bpm, 0, width, height, cookie)
            return setBitmapBorder(bpm, w, h)
        } catch (e: Exception) {
            e.printStackTrace()
            return getDrawable(R.drawable.ic_defult_pdf)?.toBitmap(w, h)
        }
    }

    /**
     * Letterboxes the page into a pooled w by h bitmap: the smaller scale factor keeps the aspect
     * ratio, and the leftover space is split evenly on both sides. For example, a 612x792 page in
     * 200x200 gives min 0.2525 and about a 154x200 image at left 23, top 0. A 0.5dp stroke in the
     * line color then frames the whole w by h area.
     */
    private fun setBitmapBorder(bitmap: Bitmap, w: Int, h: Int): Bitmap {
        val scaleBitmap: Bitmap = Glide.get(AppContext.get()).bitmapPool.get(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(scaleBitmap)
        val scaleX = w.toFloat() / bitmap.width
        val scaleY = h.toFloat() / bitmap.height
        val min = if (scaleX < scaleY) scaleX else scaleY
        val scaleWidth = (min * bitmap.width).toInt()
        val scaleHeight = (min * bitmap.height).toInt()
        val left = (w - scaleWidth) / 2
        val top = (h - scaleHeight) / 2
        val right = left + scaleWidth
        val buttom = top + scaleHeight
        canvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height), Rect(left, top, right, buttom), null)
        val paint = Paint()
        paint.color = getColor3(R.color.line_color)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpToPx(0.5f)
        canvas.drawRect(Rect(0, 0, w, h), paint)
        return scaleBitmap
    }

    /**
     * Frees the display list, then the page, then the document while holding the renderer's lock,
     * so this cannot overlap the locked blocks in loadThumbnail; runCatching swallows any failure.
     */
    override fun stopLoadThumbnail(fail: Boolean) {
        runCatching {
            pdfCore?.let { core ->
                synchronized(core) {
                    core.displayList?.destroy()
                    core.displayList = null
                    core.currentPage?.destroy()
                    core.currentPage = null
                    core.document?.destroy()
                    core.document = null
                }
            }
            pdfCore = null
        }
    }

    /**
     * Launches PdfActivity with the table parcelled under "files"; nothing is launched when no
     * activity is current.
     */
    override suspend fun openFileItem(table: FileTable) {
        currentPage = 0
        pageCount = 0
        ActivityHolder.currentActivity()?.let { activity ->
            val bundle = Bundle().also {
                it.putParcelable("files", table)
            }
            activity.startActivityWithBundle(PdfActivity::class.java, bundle)
        }
    }

    override fun printDocumentAdapter(context: Context, files: FileTable): PrintDocumentAdapter {
        return FilePrintAdapter(context, files.name!!, files)
    }

    override fun typeKeys(): Array<out String> {
        // Falls back to the literal PDF MIME type, so the array always has exactly one element,
        // which loadThumbnail indexes at 0.
        return arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf") ?: "application/pdf")
    }

}
