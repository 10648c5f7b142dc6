/*
 * Saves a PDF's page size, scale, rotation and page count as a PdfInfo row linked to the given
 * file, inside a Room transaction.
 */
package app.document

import androidx.room.withTransaction
import com.ralvalor.pdfeditorandriod.db.FileDatabase
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.PdfInfo

class InsertFileInfoTask(
    private val table: FileTable?,
    private val parentId: Int,
    private val width: Float,
    private val height: Float,
    private val scale: Float,
    private val rotation: Int,
    private val pageCount: Int
) {
    suspend fun run() {
        // A null table means there is no file to attach the row to, so nothing is written.
        val fileTable = table ?: return
        // Any failure while building or inserting the row is caught and dropped, so the caller
        // never sees an error.
        runCatching {
            // Rotation is stored in the viewScale field.
            val pdfInfo = PdfInfo(
                fileId = fileTable.id,
                parentId = parentId,
                width = width,
                height = height,
                scale = scale,
                viewScale = rotation,
                childrenCount = pageCount
            )
            val dao = FileDatabase.getInstance().pdfInfoDao()
            dao.database.withTransaction {
                dao.insertPdfInfo(pdfInfo)
            }
        }
    }
}
