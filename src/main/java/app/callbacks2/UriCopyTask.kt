package app.callbacks2

import android.net.Uri
import android.os.ParcelFileDescriptor
import app.base2.AppContext
import app.repository.FileRepository
import app.docs.FileStorage
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.FileDescriptor
import java.io.FileInputStream
import kotlin.coroutines.cancellation.CancellationException

class UriCopyTask(private val uri: Uri) {
    /**
     * Returns the inserted row id, or null when no unique file can be resolved, the copy leaves no
     * file, or anything other than cancellation is thrown, including the descriptor assertion.
     */
    suspend fun copy(): Long? {
        return try {
            val file = FileStorage.resolveUniqueFile(uri, FileStorage.rootDir)
            if (file == null) return null
            val pfd: ParcelFileDescriptor = AppContext.get()
                .getContentResolver()
                .openFileDescriptor(uri, "r")!!
            pfd.use {
                val fd: FileDescriptor = pfd.fileDescriptor
                val inputStream: FileInputStream = FileInputStream(fd)
                FileStorage.writeStreamSuspend(file, inputStream)
            }
            if (!file.exists()) return null
            val table =
                FileTable(path = file.path)
            FileRepository.insert(table)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }
}
