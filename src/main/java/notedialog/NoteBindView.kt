package notedialog

import android.view.View
import annotate.AnnotateToolView
import app.markup.EditStateHolder
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * Puts the note editor into its full-screen sheet: the editor's swatches recolour that sheet, and the
 * annotation [id] on page [page] becomes the one being edited, which NoteCallback writes on close.
 */
class NoteBindView(view: View, val noteView: AnnotateToolView, val page: Long, val id: Long) :
    OnBindView<FullScreenDialog>(view) {
    override fun onBind(dialog: FullScreenDialog, v: View) {
        noteView.dialog = dialog
        EditStateHolder.instance.pageHandle = page
        EditStateHolder.instance.annotHandle = id
    }
}
