/*
 * Describes office documents (word processing, spreadsheet, presentation, rich text) by MIME type
 * and opens them in a fixed activity inside this app's own package. Opening the file and pinning a
 * shortcut both build an ACTION_VIEW intent aimed at that component, with the URI coming from
 * getShareUri or getOpenUri of the base type. Print actions are filtered out of the menus and no
 * print adapter is given. Thumbnails are null here, so ExcelFile chains its own icon after this
 * result.
 */
package com.ralvalor.pdfeditorandriod.utils.file

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Icon
import android.os.Parcel
import android.os.Parcelable
import android.print.PrintDocumentAdapter
import android.webkit.MimeTypeMap

import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.graphics.drawable.toBitmap

import app.action2.PrintAction
import app.action2.ToolAction
import app.base2.AppContext
import app.activity.ActivityHolder
import app.parcel2.ParcelCreator
import app.callback.ServiceFacade
import app.util3.ScreenUtils
import app.util3.getColor3
import com.bumptech.glide.Glide
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Keep
open class DocFile : FileType() {
    override fun typeKeys(): Array<out String> {
        // A set removes duplicates when two extensions map to one MIME type, and an extension
        // unknown to MimeTypeMap is skipped; the returned order is not fixed.
        val typeList = HashSet<String>()
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension("doc")?.let {
                typeList.add(it)
            }
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension("docx")?.let {
                typeList.add(it)
            }
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension("xls")?.let {
                typeList.add(it)
            }
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension("xlsx")?.let {
                typeList.add(it)
            }
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension("ppt")?.let {
                typeList.add(it)
            }
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension("pptx")?.let {
                typeList.add(it)
            }
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf")?.let {
            typeList.add(it)
        }
        return typeList.toTypedArray()
    }

    override fun getMoreDialogList(
        isMulti: Boolean,
        files: List<FileTable>,
    ): Array<List<ToolAction>?> {
        val result = super.getMoreDialogList(isMulti, files)
        // Same filtering as DirectoryFile: the first three slots lose PrintAction entries, and
        // super must return at least three.
        result[0] = result[0]?.filterNot { it is PrintAction }
        result[1] = result[1]?.filterNot { it is PrintAction }
        result[2] = result[2]?.filterNot { it is PrintAction }
        return result
    }

    override fun loadThumbnail(
        files: FileTable,
        width: Int,
        height: Int,
    ): Bitmap? {
        // Returning null lets a subclass fall back to its own icon with ?:, as ExcelFile does.
        return null
    }

    override fun stopLoadThumbnail(stopJob: Boolean) = Unit

    /**
     * Callers must check for API 25 or higher, where ShortcutInfo exists. The shortcut id is the
     * table id as text, and a null name throws at the !! checks.
     */
    @RequiresApi(25)
    override suspend fun getShortcutInf(table: FileTable): ShortcutInfo {
        val uri = getOpenUri(table)
        val shortcutIntent: Intent =
            Intent(Intent.ACTION_VIEW, uri).apply {
                component = ComponentName(
                    AppContext.get().packageName,
                    "org.caldavan.LibreOfficeMainActivity",
                )
            }
        val builder: ShortcutInfo.Builder =
            ShortcutInfo.Builder(AppContext.get(), table.id.toString())
                .setShortLabel(table.name!!)
                .setLongLabel(table.name!!)
        // The shortcut icon is loaded off the main thread
        val icon = withContext(Dispatchers.IO) {
            // get() blocks until the load ends and throws if it fails, so a failed icon load
            // propagates out of getShortcutInf.
            Glide.with(AppContext.get()).load(table).submit().get()
        }
        return builder
            .setIcon(Icon.createWithBitmap(icon.toBitmap()))
            .setIntent(shortcutIntent)
            .build()
    }

    private fun setBitmapBorder(bitmap: Bitmap) {
        // Draws a 0.5 dp outline along the canvas clip bounds, which for a new Canvas cover the
        // whole bitmap; Canvas requires the bitmap to be mutable.
        val canvas: Canvas = Canvas(bitmap)
        val rect = canvas.getClipBounds()
        val paint = Paint()
        paint.setColor(getColor3(R.color.line_color))
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeWidth(ScreenUtils.dpToPx(0.5f))
        canvas.drawRect(rect, paint)
    }

    override fun printDocumentAdapter(
        context: Context,
        files: FileTable,
    ): PrintDocumentAdapter? {
        return null
    }

    override suspend fun openFileItem(table: FileTable) {
        // runCatching swallows every failure here, and a null share URI skips the block, so a file
        // that cannot be opened does nothing.
        runCatching {
            getShareUri(table)?.also { uri ->
                Intent(Intent.ACTION_VIEW, uri).run {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                    )
                    putExtra("fileId", table.id)
                    component = ComponentName(
                        AppContext.get().packageName,
                        "org.caldavan.LibreOfficeMainActivity",
                    )
                    // The activity is started, and ServiceFacade.stop() called, only when the
                    // explicit component resolves; otherwise the call returns quietly.
                    if (resolveActivity(AppContext.get().packageManager) != null) {
                        ActivityHolder.currentActivity()?.startActivity(this)
                        ServiceFacade.stop()
                    }
                }
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Like DirectoryFile, only one int goes into the parcel.
        dest.writeInt(1)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DocFile> = ParcelCreator(2) as Parcelable.Creator<DocFile>
    }
}
