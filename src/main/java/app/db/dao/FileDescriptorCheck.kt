/*
 * Opens the file's content URI with the app's ContentResolver in mode "r", then either asks an
 * installed SecurityManager to check write access on the descriptor or wraps the descriptor in a
 * FileOutputStream. If every step succeeds, the shared flag is set true. Any exception sets it
 * false and logs an error. The stream and the descriptor are then closed, in that order.
 */
package app.db.dao

import android.content.ContentResolver
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.base2.AppContext as ApplicationProvider
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.util3.LogUtils
import kotlinx.coroutines.CoroutineScope
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

/**
 * Checks whether the file's descriptor can be opened for writing and stores the outcome in [flag].
 */
class FileDescriptorCheck(val table: FileTable, val flag: Ref.BooleanRef) {
    /**
     * The returned Result comes from closing the stream, not from the check itself, so callers
     * read the outcome from flag. A failure while closing the descriptor is caught and is neither
     * returned nor thrown.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        var stream: OutputStream? = null
        var descriptor: ParcelFileDescriptor? = null
        val failure = runCatching {
            val contentResolver: ContentResolver = ApplicationProvider.get().contentResolver
            // A null uri or a null descriptor throws inside runCatching and ends with flag set to
            // false.
            val uri: Uri = table.uri!!
            val pfd: ParcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")!!
            descriptor = pfd
            val fd: FileDescriptor = pfd.fileDescriptor
            val sm = System.getSecurityManager()
            if (sm != null) {
                sm.checkWrite(fd)
                // In this branch no stream is made, so the close below has nothing to close and
                // returns success with null.
                stream = null
            } else {
                stream = FileOutputStream(fd)
            }
            flag.element = true
        }
        if (failure.exceptionOrNull() != null) {
            LogUtils.error("checkWrite failure", null)
            flag.element = false
        }
        val closed = runCatching { stream?.close() }
        runCatching { descriptor?.close() }
        return closed
    }
}
