/*
 * Builds a signature or stamp image file from the signer screen's current mode and returns its
 * path to the caller. Image mode copies the chosen photo, keyboard mode renders the typed text,
 * and the remaining mode takes the pad drawing. Both of those bitmaps go through processBitmap. A
 * missing result file records a failure through saveBundle. On success the path is set as the
 * signer extra with RESULT_OK, a success is recorded and the activity finishes.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import app.docs.FileStorage
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import com.ralvalor.pdfeditorandriod.databinding.ActivitySignerBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import app.util3.saveBundle

class SignerSaveCoroutine(
    val activity: SignerActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val path: String
        val mode = activity.currentMode
        if (mode == SignatureMode.Image) {
            // When the switch is on, the target is activity.filePath, asserted non-null; when it
            // is off, the target is the cache directory.
            val targetDir = if ((activity.mDataBind as ActivitySignerBinding).valueSwitch.isChecked) {
                activity.filePath!!
            } else {
                FileStorage.cacheDir
            }

            var targetFile = File(targetDir + File.separator + System.currentTimeMillis() + ".png")
            // Names are millisecond timestamps, so on a clash the loop keeps retrying until the
            // clock gives an unused name.
            while (targetFile.exists()) {
                targetFile = File(targetDir + File.separator + System.currentTimeMillis() + ".png")
            }

            app.storage.DirUtils.ensureDir(FileStorage.cacheDir)
            FileStorage.copyWithScope(File(activity.photoFile!!.path), targetFile)
            path = targetFile.path
        } else {
            val bitmap: Bitmap? = if (mode == SignatureMode.Keyboard) {
                SignerActivity.renderTextBitmap(activity, (activity.mDataBind as ActivitySignerBinding).etText)
            } else {
                val signaturePad = (activity.mDataBind as ActivitySignerBinding).signaturePad
                if (!signaturePad.isDrawn) {
                    null
                } else {
                    val drawn = signaturePad.cacheBitmap
                    signaturePad.destroyDrawingCache()
                    drawn
                }
            }
            // An undrawn pad yields null, and the method then returns without setting a result or
            // finishing.
            if (bitmap == null) return
            path = SignerActivity.processBitmap(activity, bitmap)
        }

        if (!File(path).exists()) {
            if (activity.isSigner) saveBundle("add_signerFail", null)
            else saveBundle("add_stampFail", null)
            return
        }

        val intent = Intent()
        intent.putExtra("signer", path)
        activity.setResult(Activity.RESULT_OK, intent)
        if (activity.isSigner) saveBundle("add_signerSucc", null)
        else saveBundle("add_stampSucc", null)
        activity.finish()
    }
}
