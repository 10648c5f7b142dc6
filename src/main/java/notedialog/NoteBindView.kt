package notedialog

import android.view.View
import annotate.AnnotateToolView
import app.font.charset.AnnotationTool
import app.markup.RenderStateHolder
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * Puts the note editor into its full-screen sheet: the editor's swatches recolour that sheet; in the
 * note tool the annotation [id] on page [page] becomes the note that the swatches and NoteCallback edit.
 */
class NoteBindView(view: View, val noteView: AnnotateToolView, val page: Long, val id: Long) :
    OnBindView<FullScreenDialog>(view) {
    override fun onBind(dialog: FullScreenDialog, v: View) {
        noteView.dialog = dialog
        if (noteView.mode == AnnotationTool.note) {
            RenderStateHolder.instance.pageHandle = page
            RenderStateHolder.instance.annotHandle = id
        }
    }
}
