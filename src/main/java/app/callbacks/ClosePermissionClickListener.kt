/*
 * Handles a ClosePermissionDialog button click: kind 0 runs the close callback, 1 the copy
 * callback, and any other value the cancel callback, always after dismissing the dialog.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.ClosePermissionDialog

class ClosePermissionClickListener(
    val dialog: ClosePermissionDialog,
    val kind: Int
    ): View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> { dialog.dismiss(); dialog.closeListener?.invoke() }
            1 -> { dialog.dismiss(); dialog.copyListener?.invoke() }
            else -> { dialog.dismiss(); dialog.cancelListener?.invoke() }
        }
    }

}
