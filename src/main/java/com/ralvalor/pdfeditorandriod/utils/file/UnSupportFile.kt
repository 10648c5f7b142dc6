/*
 * Handles formats the app cannot open. It claims no MIME keys and offers no shortcut, thumbnail or
 * print adapter. Opening an item only shows the unsupported-format toast.
 */
package com.ralvalor.pdfeditorandriod.utils.file

import android.content.Context
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.os.Parcelable
import android.print.PrintDocumentAdapter

import androidx.annotation.Keep

import app.util3.showToast
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class UnSupportFile : FileType(), Parcelable {

    override fun typeKeys(): Array<out String> = arrayOf()
    override suspend fun getShortcutInf(table: FileTable): ShortcutInfo? = null
    override fun loadThumbnail(files: FileTable, w: Int, h: Int): Bitmap? = null
    override suspend fun openFileItem(table: FileTable) {
        showToast(R.string.un_document_format)
    }

    override fun printDocumentAdapter(context: Context, files: FileTable): PrintDocumentAdapter? = null
    /**
     * Nothing is ever loaded, so there is nothing to release.
     */
    override fun stopLoadThumbnail(fail: Boolean) {}
}
