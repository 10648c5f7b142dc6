/*
 * Handles SaveCopyDialog clicks: kinds 0 and 1 only dismiss the dialog, while any other kind
 * clears the name field, which throws NullPointerException if dataBinding is null.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.databinding.DialogSaveCopyBinding
import com.ralvalor.pdfeditorandriod.view.dialog.SaveCopyDialog

class SaveCopyClickListener(
    val dialog: SaveCopyDialog,
    val kind: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            else -> (dialog.dataBinding!! as DialogSaveCopyBinding).etName.text.clear()
        }
    }
}
