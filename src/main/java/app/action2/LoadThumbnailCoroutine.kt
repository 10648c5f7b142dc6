/*
 * Decodes a size-limited bitmap from a file record. The record is opened by its path or by its
 * content URI, and the result goes into a shared `ObjectRef` that the caller reads.
 */
package app.action2

import android.content.Context
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import app.docs.BitmapIO
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File
import kotlin.jvm.internal.Ref

class LoadThumbnailCoroutine(
    private val tab: FileTable,
    private val appContext: Context,
    private val resultHolder: Ref.ObjectRef<Bitmap?>
) {
    suspend fun run() {
        // A non-empty path wins over the URI. A null URI or a null descriptor returns early and
        // leaves `resultHolder.element` unchanged.
        val fd: ParcelFileDescriptor = if (tab.path.isNullOrEmpty()) {
            val uri = tab.uri ?: return
            appContext.contentResolver.openFileDescriptor(uri, "r") ?: return
        } else {
            ParcelFileDescriptor.open(File(tab.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
        }

        // `use` closes the descriptor after decoding, even if decoding throws.
        resultHolder.element = fd.use {
            BitmapIO.decodeSampledBitmap(
                fd.fileDescriptor,
                3500,
                3500
            )
        }
    }
}
