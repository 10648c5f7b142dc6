/*
 * Narrows DocFile to spreadsheet MIME types and gives spreadsheets the ic_excel drawable as
 * thumbnail, keeping DocFile's open, share, shortcut and menu behavior.
 */
package com.ralvalor.pdfeditorandriod.utils.file

import android.graphics.Bitmap
import android.webkit.MimeTypeMap

import androidx.annotation.Keep
import androidx.core.graphics.drawable.toBitmapOrNull

import app.util3.getDrawable

import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable

@Keep
class ExcelFile() : DocFile() {
    override fun typeKeys(): Array<String> {
        val typeList = HashSet<String>()
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension("xls")?.let {
                typeList.add(it)
            }
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension("xlsx")?.let {
                typeList.add(it)
            }
        return typeList.toTypedArray()
    }

    override fun loadThumbnail(files: FileTable, width: Int, height: Int): Bitmap? {
        // DocFile returns null, so the ic_excel drawable scaled to width by height is used; null
        // results only if the drawable or its conversion yields null.
        return super.loadThumbnail(files, width, height) ?: getDrawable(R.drawable.ic_excel)
            ?.toBitmapOrNull(width, height)
    }
}
