/*
 * Copies a Uri's content into a unique file under the app's storage root, then registers that file
 * in FileRepository. Any failure inside is swallowed by runCatching.
 */
package app.document

import android.net.Uri
import app.base2.AppContext
import app.docs.FileStorage
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.FileInputStream

/**
 * 将 Uri 对应文件复制到应用存储并插入 FileRepository。
 */
class UriFileCopier(
    private val uri: Uri
) {

    suspend fun run() {
        runCatching {
            // The return exits run entirely when no destination file can be resolved.
            val file = FileStorage.resolveUniqueFile(uri, FileStorage.rootDir) ?: return
            val fd = AppContext.get().contentResolver.openFileDescriptor(uri, "r")!!
            fd.use {
                FileInputStream(fd.getFileDescriptor()).use { stream ->
                    FileStorage.writeStreamSuspend(file, stream)
                }
            }
            // A row is inserted only if the copy left a file on disk.
            if (file.exists()) {
                FileRepository.insert(FileTable(path = file.path))
            }
        }
    }
}
