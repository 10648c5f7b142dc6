/*
 * Saves a signature bitmap as a PNG, trimmed to the smallest rectangle that holds every pixel with
 * non-zero alpha. The file goes to the activity's file path when its switch is on, and to the
 * handwriting cache folder otherwise. Its name is a millisecond timestamp that is not yet taken,
 * and the saved path is returned.
 */
package app.callbacks2

import android.graphics.Bitmap
import app.docs.BitmapIO
import app.docs.FileStorage
import app.storage.DirUtils
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import com.ralvalor.pdfeditorandriod.databinding.ActivitySignerBinding
import java.io.File

internal class SignatureCropSaver(
    private val activity: SignerActivity,
    private val bitmap: Bitmap
) {
    fun save(): String {
        val targetDir: String = if ((activity.mDataBind as ActivitySignerBinding).valueSwitch.isChecked) {
            activity.filePath!!
        } else {
            FileStorage.handwriteCacheDir
        }

        // Pick a timestamped file name that is not taken yet
        var targetFile = File(targetDir + File.separator + System.currentTimeMillis() + ".png")
        while (targetFile.exists()) {
            targetFile = File(targetDir + File.separator + System.currentTimeMillis() + ".png")
        }

        DirUtils.ensureDir(FileStorage.handwriteCacheDir)

        val savePath = targetFile.path
        var resultBitmap = bitmap

        val fullWidth = resultBitmap.width
        val fullHeight = resultBitmap.height
        var minX = fullWidth
        var minY = fullHeight
        var maxX = 0
        var maxY = 0

        // Bounding box of all pixels with a non-zero alpha
        for (y in 0 until fullHeight) {
            for (x in 0 until fullWidth) {
                // Masking off the RGB bits leaves only alpha, so 0x01000000 counts as drawn but
                // 0x00FFFFFF does not.
                if ((resultBitmap.getPixel(x, y) and 0xFFFFFF.inv()) != 0) {
                    if (x < minX) minX = x
                    if (x > maxX) maxX = x
                    if (y < minY) minY = y
                    if (y > maxY) maxY = y
                }
            }
        }

        // With no drawn pixel, minX stays at the width and maxX at 0, so the bitmap is saved
        // uncropped. Pixels drawn only at x 10..20 give a crop width of 20-10+1=11.
        if (minX <= maxX && minY <= maxY) {
            resultBitmap = Bitmap.createBitmap(
                resultBitmap,
                minX,
                minY,
                maxX - minX + 1,
                maxY - minY + 1
            )
        }

        BitmapIO.saveBitmap(savePath, resultBitmap)
        return savePath
    }
}
