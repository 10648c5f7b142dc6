package app.docs

import android.net.Uri
import app.file.FileTypes
import app.pdf.model.DocumentBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile
import com.ralvalor.pdfeditorandriod.utils.file.UnSupportFile

/** What a picked or shared uri holds: its file row, its import-list entry, and whether it is an image or a supported document. */
object FileInfoRepository {
    fun loadFileTable(uri: Uri): FileTable = FileTable(uri = uri).also { FileTypes.fillFileInfo(uri, it) }

    fun load(uri: Uri): DocumentBean {
        val file = loadFileTable(uri)
        return DocumentBean().apply {
            this.uri = uri
            name = file.name
            size = file.size
            time = file.time
            supported = file.type !is UnSupportFile
        }
    }

    fun isImageFile(uri: Uri): Boolean = loadFileTable(uri).type is ImageFile

    fun isDocFile(uri: Uri): Boolean = loadFileTable(uri).type !is UnSupportFile
}
