package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.PdfViewSettingsDialog
import com.velnolix.basekt.view.BaseDialogFragment

/**
 * Dialog controls by kind: PdfViewSettingsDialog's orientation options (kinds 0 and 2 pick vertical
 * scrolling, 1 and 3 horizontal); 10 and 11 close CommunityDialog and LoveShareDialog.
 */
class DialogClickListener(val dialog: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind < 10) {
            (dialog as PdfViewSettingsDialog).selectOrientation(kind % 2 == 0)
        } else {
            (dialog as BaseDialogFragment<*>).dismiss()
        }
    }
}
