/*
 * Copies a document into root storage under a unique name and inserts a file record, returning
 * nothing.
 */
package app.docs

import android.net.Uri
import app.base2.AppContext
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.FileInputStream

class UriImporter(private val uri: Uri) {
    suspend fun run() {
        // All errors, including cancellation, are swallowed, so a failed import just adds no
        // record.
        try {
            val target = FileStorage.resolveUniqueFile(uri, FileStorage.rootDir) ?: return
            val descriptor = AppContext.get().contentResolver.openFileDescriptor(uri, "r")!!
            // Both handles close even when the write throws.
            descriptor.use {
                FileInputStream(descriptor.fileDescriptor).use { stream ->
                    FileStorage.writeStreamSuspend(target, stream)
                }
            }
            if (target.exists()) {
                FileRepository.insert(FileTable(path = target.path))
            }
        } catch (e: Throwable) {
        }
    }
}
