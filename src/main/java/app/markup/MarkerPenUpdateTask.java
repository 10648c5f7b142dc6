/*
 * Runs as a task: it finds the annotation's page index, handle and index, pushes one WIDTH stroke
 * holding the current width onto the AnnotationManager's undo stack, then sets the new width and
 * posts a refresh event for the page.
 */
package app.markup;

import org.greenrobot.eventbus.EventBus;
import com.ralvalor.pdf.view.PDFView;

import annotate2.AnnotateStroke;
import app.constants.ToolConstants;
import app.core.PdfDocumentManager;
import app.event2.MessageEvent;

/** Sets the border width of the pen or marker annotation being edited, recording the old width for undo. */
public final class MarkerPenUpdateTask implements Runnable {
    public final AnnotationManager markup;
    public final PDFView view;
    public final long annotId;
    public final long pageHandle;
    public final float width;

    public MarkerPenUpdateTask(AnnotationManager markup, PDFView view, long annotId, long pageHandle, float width) {
        this.markup = markup;
        this.view = view;
        this.annotId = annotId;
        this.pageHandle = pageHandle;
        this.width = width;
    }

    @Override
    public void run() {
        // A zero annotId or pageHandle means no annotation is being edited, so nothing is recorded
        // or changed.
        if (view == null || annotId == 0L || pageHandle == 0L) return;
        int pageIndex = PdfDocumentManager.findPageIndex(view.pdfFile.document, pageHandle);
        long annotHandler = ToolConstants.helper.getAnnotationHandler(annotId);
        int annotIndex = ToolConstants.helper.getAnnotationIndex(pageHandle, annotId);
        // Undo reads the old width from the stroke's left field.
        AnnotateStroke stroke = new AnnotateStroke(annotHandler, annotIndex, pageHandle, EditAction.WIDTH);
        // The width must be read before updateBorderWidth below; reading it after would record the
        // new width, and undo would change nothing.
        stroke.left = ToolConstants.helper.getBorderWidth(annotId);
        markup.undoStack.add(new AnnotateStroke[]{stroke});
        ToolConstants.helper.updateBorderWidth(annotId, width);
        // Listeners of "refreshAnno" get the page index to redraw.
        EventBus.getDefault().post(new MessageEvent("refreshAnno", "refreshAnno", pageIndex));
    }
}
