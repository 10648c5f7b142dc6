/*
 * Defines the Word type on top of DocFile. Thumbnails come from DocFile's loader, with the Word
 * icon as the fallback, and the keys are the platform MIME types for doc and docx.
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
class WordFile : DocFile() {

    override fun loadThumbnail(files: FileTable, w: Int, h: Int): Bitmap? = super.loadThumbnail(files, w, h)
            ?: getDrawable(R.drawable.ic_word)?.toBitmapOrNull(w, h)

    override fun typeKeys(): Array<out String> {
        // A set keeps a single entry if both extensions map to the same type, so the result has
        // zero to two entries, in hash order.
        val translateType = HashSet<String>()
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc")?.let { translateType.add(it) }
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx")?.let { translateType.add(it) }
        return translateType.toTypedArray()
    }

}
