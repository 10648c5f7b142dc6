package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.PdfViewSettingsDialog

/** PdfViewSettingsDialog's orientation options: kinds 0 and 2 pick vertical scrolling, 1 and 3 horizontal. */
class DialogClickListener(val dialog: PdfViewSettingsDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.selectOrientation(kind % 2 == 0)
    }
}
