/*
 * Recolours the redo/undo icon on each change: enabledTint while EditSessionHolder's undo stack
 * holds anything, disabledTint once it is empty.
 */
package app.dormeno

import app.font.charset.ChangeListener
import app.pdf.edit.EditSessionHolder

class EditUndoTintListener(val owner: TextEditMode) :
    ChangeListener {
    override fun onChange() {
        val container = owner.editBinding
        val sel = EditSessionHolder.instance.undoStack
        val colorStateList =
            if (sel.isNotEmpty()) owner.enabledTint else owner.disabledTint
        container.ivRedoUndo.setImageTintList(colorStateList)
    }

}
