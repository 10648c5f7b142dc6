/*
 * Decodes the image at a Uri, sampled to the screen size, and saves it as imageCache.png in the
 * handwriting cache folder, replacing any earlier copy. The activity's photoFile is set only when
 * the save succeeds and the file exists.
 */
package app.callbacks2

import android.net.Uri
import android.os.ParcelFileDescriptor
import app.docs.BitmapIO
import app.docs.FileStorage
import app.storage.DirUtils
import app.util3.ScreenUtils
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import java.io.File
import java.io.FileDescriptor

internal class SignatureImageLoader(private val activity: SignerActivity, private val uri: Uri?) {
    suspend fun load() {
        val pfd: ParcelFileDescriptor? =
            activity.contentResolver.openFileDescriptor(uri!!, "r")
        if (pfd == null || pfd.fileDescriptor == null) {
            pfd?.close()
            return
        }
        val fd: FileDescriptor = pfd.fileDescriptor
        val b = try {
            BitmapIO.decodeSampledBitmap(fd, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        } finally {
            pfd.close()
        }
        if (b == null) return

        val picFile = File(FileStorage.handwriteCacheDir + File.separator + "imageCache.png")
        FileStorage.deleteTree(picFile)
        DirUtils.ensureDir(FileStorage.handwriteCacheDir)

        val savePath = picFile.path
        val success = BitmapIO.saveBitmap(savePath, b)
        if (success && picFile.exists()) {
            activity.photoFile = picFile
        }
    }
}
