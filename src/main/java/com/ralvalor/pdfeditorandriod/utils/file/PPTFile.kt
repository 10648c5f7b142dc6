package com.ralvalor.pdfeditorandriod.utils.file

import android.graphics.Bitmap
import android.webkit.MimeTypeMap
import androidx.annotation.Keep
import androidx.core.graphics.drawable.toBitmapOrNull
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.util3.getDrawable

@Keep
class PPTFile : DocFile() {
    /**
     * 加载PPT的缩略图
     * @param files FileTable
     * @param width Int
     * @param height Int
     * @return Bitmap?
     */
    override fun loadThumbnail(files: FileTable, width: Int, height: Int): Bitmap? {
        // When DocFile gives no thumbnail, the bundled PPT icon is drawn at the requested size.
        return super.loadThumbnail(files, width, height) ?: getDrawable(
            R.mipmap.ic_ppt
        )?.toBitmapOrNull(width, height)
    }

    override fun typeKeys(): Array<String> {
        val keys = hashSetOf<String>()
        // ppt and pptx are mapped. The result is empty if the platform knows no type for them.
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt")
            ?.let { keys.add(it) }
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx")
            ?.let { keys.add(it) }
        return keys.toTypedArray()
    }
}
