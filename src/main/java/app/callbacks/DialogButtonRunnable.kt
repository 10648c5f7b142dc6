/*
 * When run, hides one section of a MoreBottomDialog's layout: kind 0 hides llBase, and any other
 * kind hides llInfo.
 */
package app.callbacks

import com.ralvalor.pdfeditorandriod.databinding.DialogMoreBottomBinding
import com.ralvalor.pdfeditorandriod.view.dialog.MoreBottomDialog
import util.hide as gone

class DialogButtonRunnable(val dialog: MoreBottomDialog, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // dialog.binding must already be set when this runs, or !! throws, and it must be
                // a DialogMoreBottomBinding.
                val binding = dialog.binding!!
                (binding as DialogMoreBottomBinding).llBase.gone()
            }
            else -> {
                val binding = dialog.binding!!
                (binding as DialogMoreBottomBinding).llInfo.gone()
            }
        }
    }
}
