package app.file

import app.base2.AppContext
import app.util3.LogUtils
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import android.os.ParcelFileDescriptor
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

/**
 * Verifies that we can open an [OutputStream] backed by the given URI for write access.
 *
 * Access is marked as denied if opening the descriptor or the stream throws.
 */
internal class WriteAccessCheck(
    private val table: FileTable,
    private val granted: Ref.BooleanRef,
) : suspend () -> Result<Unit?> {
    override suspend operator fun invoke(): Result<Unit?> {
        var os: OutputStream? = null
        var pfd: ParcelFileDescriptor? = null

        runCatching {
            // Any exception, including a null uri or descriptor, goes to onFailure and sets
            // granted to false.
            val parcelFileDescriptor =
                AppContext.get().getContentResolver().openFileDescriptor(table.uri!!, "rw")!!
            pfd = parcelFileDescriptor

            val fileDescriptor = parcelFileDescriptor.fileDescriptor

            // Check permission
            val securityManager = System.getSecurityManager()
            // With a security manager, checkWrite decides. Otherwise, creating the stream on the
            // descriptor counts as granted.
            if (securityManager != null) {
                securityManager.checkWrite(fileDescriptor)
            } else {
                os = FileOutputStream(fileDescriptor)
            }
            granted.element = true
        }.onFailure {
            LogUtils.log("checkWrite failure")
            granted.element = false
        }
        // A failure to close comes back in the Result and does not change granted.
        return runCatching {
            try {
                os?.close()
            } finally {
                pfd?.close()
            }
        }
    }
}
