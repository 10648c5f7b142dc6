/*
 * Handles taps on page items and changes to the action history for a DormeNoMode host. A tap flips
 * the item's selected flag, redraws that row and refreshes the buttons, while onChange retints the
 * undo/redo icon.
 */
package app.dormeno

import android.view.View
import app.font.charset.ChangeListener
import app.pdf.model.FileGroup
import com.chad.library.adapter4.BaseQuickAdapter

class DormeNoListener(private val host: DormeNoMode) : ChangeListener, BaseQuickAdapter.OnItemClickListener<FileGroup> {

    override fun onClick(adapter: BaseQuickAdapter<FileGroup, *>, view: View, position: Int) {
        val model = host.adapter.getItem(position) as FileGroup?
        if (model != null) {
            model.selected = !(host.adapter.getItem(position)!! as FileGroup).selected
        }
        host.adapter.notifyItemChanged(position)
        host.updateButtons()
    }

    override fun onChange() {
        // The icon takes enabledTint while actionHistory holds any entry, and disabledTint when it
        // is empty.
        host.dormeNoBinding.ivRedoUndo.imageTintList = if (host.actionHistory.isNotEmpty()) host.enabledTint else host.disabledTint
    }

}
