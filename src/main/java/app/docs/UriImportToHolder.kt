/*
 * Copies a document into root storage under a unique name, inserts a file record and stores its
 * new id in the shared holder.
 */
package app.docs

import android.net.Uri
import android.os.ParcelFileDescriptor
import app.base2.AppContext
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

class UriImportToHolder(
    private val uri: Uri,
    private val holder: Ref.ObjectRef<Long?>,
) {
    suspend fun run() {
        // Any failure leaves the holder unchanged, so the caller keeps its previous value.
        try {
            val target = FileStorage.resolveUniqueFile(uri, FileStorage.rootDir) ?: return
            val descriptor = AppContext.get().contentResolver.openFileDescriptor(uri, "r")!!
            // AutoCloseInputStream closes the descriptor along with the stream.
            ParcelFileDescriptor.AutoCloseInputStream(descriptor).use { stream ->
                FileStorage.writeStreamSuspend(target, stream)
            }
            if (target.exists()) {
                holder.element = FileRepository.insert(FileTable(path = target.path))
            }
        } catch (e: Throwable) {
        }
    }
}
