/*
 * Type 0 adds images through ImagePreViewActivity.addImages; type 1 and every other value finish
 * the activity.
 */
package app.callbacks2

import com.ralvalor.pdfeditorandriod.activity.ImagePreViewActivity

class ImagePreViewAction(
    val activity: ImagePreViewActivity,
    val type: Int,
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> ImagePreViewActivity.addImages(activity)
            1 -> activity.finish()
            else -> activity.finish()
        }
    }
}
