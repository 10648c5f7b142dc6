/*
 * Defines the RTF type on top of DocFile. Thumbnails come from DocFile's loader, with the RTF icon
 * as the fallback, and the key is the platform MIME type for rtf.
 */
package com.ralvalor.pdfeditorandriod.utils.file

import android.graphics.Bitmap
import android.webkit.MimeTypeMap

import androidx.annotation.Keep
import androidx.core.graphics.drawable.toBitmapOrNull

import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable

import app.util3.getDrawable

@Keep
class TextFile : DocFile() {


    override fun loadThumbnail(files: FileTable, w: Int, h: Int): Bitmap? =
            super.loadThumbnail(files, w, h) ?: getDrawable(R.drawable.ic_rtf)?.toBitmapOrNull(w, h)

    override fun typeKeys(): Array<out String> {
        // Holds zero or one entry, and is empty when the platform has no mapping for rtf.
        val translateType = HashSet<String>()
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf")?.let { translateType.add(it) }
        return translateType.toTypedArray()
    }

}
