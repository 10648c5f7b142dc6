/*
 * Opens the keyboard on the note text when the sheet shows. On dismiss it hides the keyboard and,
 * if the text changed and the tool has both an annotation handle and a page handle, posts the
 * write to BackgroundThread. That task pushes an undo stroke holding the old text, writes the new
 * contents, redraws the page and posts a "refreshAnno" event with the page index.
 */
package notedialog

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import annotate.AnnotateToolView
import annotate2.AnnotateStroke
import app.constants.ToolConstants
import app.font.charset.AnnotationTool
import app.markup.EditAction
import app.markup.AnnotationManager
import app.markup.EditStateHolder
import app.pdf.load.BackgroundThread
import app.core.PdfDocumentManager
import app.event2.MessageEvent
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import org.greenrobot.eventbus.EventBus

/**
 * The note editor's sheet: the keyboard opens on the text, and on close a changed [text] is written
 * into the [tool]'s annotation (the one its colour goes to) with an undo entry holding the old text.
 */
class NoteCallback(
    val noteView: AnnotateToolView, val activity: Activity, val text: String, val tool: AnnotationTool
) : DialogLifecycleCallback<FullScreenDialog>() {
    /**
     * Looked up from the activity on each use.
     */
    private val input get() = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun onShow(dialog: FullScreenDialog) {
        noteView.editText.requestFocus()
        input.showSoftInput(noteView.editText, 0)
    }

    override fun onDismiss(dialog: FullScreenDialog) {
        input.hideSoftInputFromWindow(noteView.editText.windowToken, 0)
        val content = noteView.inputText
        val manager = EditStateHolder.instance
        val annot = AnnotationManager.getToolHandle(tool)
        val page = AnnotationManager.getToolAltHandle(tool)
        // Unchanged text records no undo entry. A zero handle means there is no annotation to
        // write to.
        if (content == text || annot == 0L || page == 0L) return
        BackgroundThread.post {
            val stroke = AnnotateStroke(ToolConstants.helper.getAnnotationHandler(annot), 0, page, EditAction.CONTENT)
            // The stroke keeps the previous text so that undo can put it back.
            stroke.label = text
            manager.undoStack.add(arrayOf(stroke))
            ToolConstants.helper.updateContents(annot, content)
            // Without a viewer the contents are still written, but nothing is redrawn.
            val view = manager.pdfView ?: return@post
            view.refreshCurrentPageAnno()
            EventBus.getDefault().post(MessageEvent("refreshAnno", "refreshAnno", PdfDocumentManager.findPageIndex(view.pdfFile.document, page)))
        }
    }
}
