/*
 * Copies one content Uri into the import activity's current folder, or the storage root when no
 * folder is set, and records it as a FileTable row parented to that folder's id. runCatching
 * swallows every exception, including a null file descriptor.
 */
package app.callbacks2

import android.net.Uri
import app.base2.AppContext
import app.repository.FileRepository
import app.docs.FileStorage
import com.ralvalor.pdfeditorandriod.activity.FileImportActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.FileInputStream

class FileImportCopyTask(
    private val uri: Uri,
    private val activity: FileImportActivity,
) {
    suspend fun run() {
        kotlin.runCatching {
            val targetDir = activity.fileTable?.path ?: FileStorage.rootDir
            // Because runCatching is inline, this return leaves run itself and nothing is copied.
            val file = FileStorage.resolveUniqueFile(uri, targetDir) ?: return
            AppContext.get().contentResolver
                .openFileDescriptor(uri, "r")!!
                .use { FileStorage.writeStreamSuspend(file, FileInputStream(it.fileDescriptor)) }
            if (file.exists()) {
                val saved = file.path
                val parentId = activity.fileTable?.id
                (FileTable(path = saved, parentId = parentId)).also {
                    FileRepository.insert(it)
                }
            }
        }
    }
}
