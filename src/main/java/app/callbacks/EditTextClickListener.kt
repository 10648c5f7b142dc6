/*
 * Handles the edit dialog's buttons: mode 0 dismisses with confirmed set to false, mode 1
 * dismisses with confirmed set to true and then passes the field's text to onCompleteListener, and
 * any other mode clears the field.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.EditTextDialog

class EditTextClickListener(
    val dialog: EditTextDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.confirmed = false
                dialog.dismiss()
            }

            1 -> {
                dialog.confirmed = true
                dialog.dismiss()
                dialog.onCompleteListener?.invoke(dialog.dataBinding!!.contentEdit.text.toString())
            }

            else -> {
                dialog.dataBinding!!.contentEdit.text.clear()
            }
        }
    }
}
