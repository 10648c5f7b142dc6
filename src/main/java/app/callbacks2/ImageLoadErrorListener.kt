package app.callbacks2

import android.graphics.drawable.Drawable
import com.velnolix.basekt.view.TextDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.ImagePreViewActivity
import app.util3.ResourceUtils
import app.callbacks2.PdfSearchBinder

/**
 * Image load listener. A failed load shows an error dialog.
 */
class ImageLoadErrorListener(
    val activity: ImagePreViewActivity,
    val branch: Int
) : f0.g_2 {
    /**
     * A successful load takes no action in either branch.
     */
    override fun d(resource: Any?, model: Any, dataSource: n.a_2) {
        val drawable = resource as Drawable?
        when (branch) {
            0 -> { }
            else -> { }
        }
    }

    /**
     * Both branches show the same error dialog. They differ only in the DocumentEditor branch run
     * on confirm.
     */
    override fun f(e0: p.e0_2?, target: g0.e) {
        when (branch) {
            0 -> {
                val dialog = TextDialog(0)
                dialog.setTexts(ResourceUtils.getString2(R.string.error), ResourceUtils.getString2(R.string.image_cannot_open), ResourceUtils.getString2(R.string.alert_ok), null)
                dialog.onConfirm = DocumentEditor(activity, 1)
                dialog.onCancel = PdfSearchBinder(8)
                dialog.show(activity)
            }
            else -> {
                val dialog = TextDialog(0)
                dialog.setTexts(ResourceUtils.getString2(R.string.error), ResourceUtils.getString2(R.string.image_cannot_open), ResourceUtils.getString2(R.string.alert_ok), null)
                dialog.onConfirm = DocumentEditor(activity, 2)
                dialog.onCancel = PdfSearchBinder(8)
                dialog.show(activity)
            }
        }
    }
}
