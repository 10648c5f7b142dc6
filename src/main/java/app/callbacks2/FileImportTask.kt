/*
 * Copies the content behind a Uri into a uniquely named file in the activity's current folder, or
 * the storage root when no folder is open. It then inserts a FileTable row for that file and
 * returns the row as read back by its new id.
 */
package app.callbacks2

import android.net.Uri
import app.base2.AppContext
import app.repository.FileRepository
import app.docs.FileStorage
import com.ralvalor.pdfeditorandriod.activity.FileImportActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.FileInputStream

class FileImportTask(
    private val uri: Uri,
    private val activity: FileImportActivity
) {
    suspend fun importFile(): FileTable? {
        val dir = activity.fileTable?.path ?: FileStorage.rootDir
        val file = FileStorage.resolveUniqueFile(uri, dir) ?: return null
        val pfd = AppContext.get()
            .getContentResolver()
            .openFileDescriptor(uri, "r")!!
        // use closes the descriptor even when the write throws.
        pfd.use {
            val inputStream: FileInputStream = FileInputStream(pfd.fileDescriptor)
            FileStorage.writeStreamSuspend(file, inputStream)
        }
        if (!file.exists()) return null

        val fileTable =
            FileTable(path = file.path, parentId = activity.fileTable?.id)
        val inserted = FileRepository.insert(fileTable)
        return FileRepository.getById(inserted)
    }
}
