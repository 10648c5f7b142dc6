/*
 * Handles a CloseTipsDialog button click by dismissing the dialog first and then invoking one
 * callback chosen by kind: 0 dismiss, 1 confirm, any other value cancel.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.CloseTipsDialog

class CloseTipsClickListener(
    val dialog: CloseTipsDialog,
    val kind: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                // If the callback is null, the click only closes the dialog.
                dialog.dismissListener?.invoke()
            }
            1 -> {
                dialog.dismiss()
                dialog.confirmListener?.invoke()
            }
            else -> {
                dialog.dismiss()
                dialog.cancelListener?.invoke()
            }
        }
    }

}
