/*
 * Copies a content Uri into the storage root under a unique name and inserts a parentless
 * FileTable row for it. Any exception is swallowed.
 */
package app.callbacks2

import android.net.Uri
import app.base2.AppContext
import app.repository.FileRepository
import app.docs.FileStorage
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.FileInputStream

class UriCopyTask2(private val uri: Uri) {
    suspend fun run() {
        kotlin.runCatching {
            // A null target returns from run itself, since runCatching is inline.
            val target = FileStorage.resolveUniqueFile(uri, FileStorage.rootDir) ?: return
            AppContext.get().contentResolver
                .openFileDescriptor(uri, "r")!!
                .use { FileStorage.writeStreamSuspend(target, FileInputStream(it.fileDescriptor)) }
            // No row is added when the copy left no file.
            if (target.exists()) {
                FileRepository.insert(FileTable(path = target.path))
            }
        }
    }
}
