/*
 * Fills the FileTable from the uri, then copies its name, size and time plus the uri into the
 * DocumentBean; the fill must come before the copy.
 */
package app.docs

import android.net.Uri
import app.file.FileTypes
import app.pdf.model.DocumentBean
import com.ralvalor.pdfeditorandriod.db.table.FileTable

class LoadFileInfoJob(
    private val uri: Uri,
    private val table: FileTable,
    private val info: DocumentBean
) {
    fun run() {
        FileTypes.fillFileInfo(uri, table)
        info.name = table.name
        info.size = table.size
        info.time = table.time
        info.uri = uri
    }
}
