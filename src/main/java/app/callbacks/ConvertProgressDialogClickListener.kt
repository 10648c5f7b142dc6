/*
 * Reports a button click to the progress dialog's listener, sending true for mode 0 and false for
 * any other mode; a null listener means nothing happens.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.ConvertProgressDialog

class ConvertProgressDialogClickListener(
    val dialog: ConvertProgressDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.listener?.invoke(true)
            }

            else -> {
                dialog.listener?.invoke(false)
            }
        }
    }
}
