/*
 * A Glide request listener for the image preview screen, with a branch value fixed at
 * construction. onResourceReady does nothing with the loaded drawable. onLoadFailed shows an error
 * dialog whose confirm action depends on the branch. Both callbacks return false, so Glide still
 * carries out its normal success or failure handling on the target after the listener runs.
 */
package app.callbacks2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.ImagePreViewActivity
import app.util3.ResourceUtils
import app.provider.ProviderFactory

class ImageLoadErrorListener(
    val activity: ImagePreViewActivity,
    val branch: Int
) : RequestListener<Drawable> {
    /**
     * Both branches are empty, so the drawable is ignored here. Returning false lets Glide still
     * hand the drawable to the target.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val drawable = resource
        when (branch) {
            0 -> { }
            else -> { }
        }
        return false
    }

    /**
     * Both branches show the same error dialog. They differ only in the ImagePreViewAction type run
     * on confirm.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (branch) {
            0 -> {
                val dialog = TextDialog()
                dialog.setTexts(ResourceUtils.getString(R.string.error), ResourceUtils.getString(R.string.image_cannot_open), ResourceUtils.getString(R.string.alert_ok), null)
                // Confirm runs ImagePreViewAction with 1 when the branch is 0, and with 2 for any
                // other branch value.
                dialog.onConfirm = ImagePreViewAction(activity, 1)
                dialog.onCancel = ProviderFactory(8)
                dialog.show(activity)
            }
            else -> {
                val dialog = TextDialog()
                dialog.setTexts(ResourceUtils.getString(R.string.error), ResourceUtils.getString(R.string.image_cannot_open), ResourceUtils.getString(R.string.alert_ok), null)
                dialog.onConfirm = ImagePreViewAction(activity, 2)
                dialog.onCancel = ProviderFactory(8)
                dialog.show(activity)
            }
        }
        return false
    }
}
