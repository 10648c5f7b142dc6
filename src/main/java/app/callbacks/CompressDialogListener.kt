/*
 * Handles compress dialog clicks: kind 0 only dismisses the dialog, and any other kind first
 * passes the chosen level value to dialog.listener.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.CompressDialog

class CompressDialogListener(
    val dialog: CompressDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
        val adapter = dialog.adapter!!
        // Only the first checked position counts. With none checked, the listener is skipped but
        // the dialog still closes.
        if (adapter.checkedPosition.isNotEmpty()) {
            dialog.listener?.invoke(
                dialog.levelValues[adapter.checkedPosition.first()]
            )
        }
        dialog.dismiss()
            }
        }
    }
}
