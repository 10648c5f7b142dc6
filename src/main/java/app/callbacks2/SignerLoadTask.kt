/*
 * Loads a signature image from a Uri on the IO dispatcher. Back on the caller's context it shows
 * activity.photoFile, when set, in the image view and refreshes the confirm button's enabled
 * state.
 */
package app.callbacks2

import android.net.Uri
import app.util3.GlideImageUtils
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignerLoadTask(
    private val activity: SignerActivity,
    private val uri: Uri,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            SignatureImageLoader(activity, uri).load()
        }
        activity.photoFile?.path?.let {
            GlideImageUtils.loadImageUrl(activity.mDataBind.imageView, it)
        }
        activity.updateConfirmEnabled()
    }
}
