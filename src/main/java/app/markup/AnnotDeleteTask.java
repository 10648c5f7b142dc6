/*
 * Deletes a batch of annotations from one page as a single undoable step. For each id it records
 * an AnnotateStroke holding the annotation's handler, its index and the page, then removes the
 * annotation through ToolConstants.helper. The whole stroke array is pushed onto the manager's
 * undo stack as one entry. The view is then refreshed and a refreshAnno event is posted for that
 * page.
 */
package app.markup;

import org.greenrobot.eventbus.EventBus;
import com.ralvalor.pdf.view.PDFView;

import annotate2.AnnotateStroke;
import app.constants.ToolConstants;
import app.core.PdfDocumentManager;
import app.event2.MessageEvent;
import app.font.charset.AnnotationDefaults;

public final class AnnotDeleteTask implements Runnable
{
    public final long handle;
    public final Long[] annotIds;
    public final AnnotationManager markup;

    public AnnotDeleteTask(AnnotationManager markupState, long currentPageRef, Long[] deleteLong)
    {
        this.markup = markupState;
        this.handle = currentPageRef;
        this.annotIds = deleteLong;
    }

    @Override
    public final void run()
    {
        AnnotationManager markup = this.markup;
        // Throws NullPointerException here if no manager was given, before any early return.
        markup.getClass();
        long handler = this.handle;
        // A zero page handle or an empty id array ends the task with no undo entry and no refresh.
        if(handler == 0L)
            return;
        Long[] annotIds = this.annotIds;
        if(annotIds.length <= 0)
            return;
        // The index is looked up once, before any removal, and is only used by the refresh event
        // at the end.
        int pageIndex = PdfDocumentManager.findPageIndex(markup.pdfView.pdfFile.document, handler);
        markup.clearSelection();
        // Sets a global flag in AnnotationDefaults that this task never sets back.
        AnnotationDefaults.debugMode=(true);
        int i=0;
        AnnotateStroke[] strokeHistorys = new AnnotateStroke[annotIds.length];
        while (i<annotIds.length) {
            // Handler and index are read before removeAnnotation, while the annotation is still
            // on the page.
            long annotHandler = annotIds[i];
            //获取注释句柄
            long annotId = ToolConstants.helper.getAnnotationHandler(annotHandler);
            //获取注释索引
            int annotIndex = ToolConstants.helper.getAnnotationIndex(handler, annotHandler);
            strokeHistorys[i] = new AnnotateStroke(annotId, annotIndex, handler, EditAction.DELETE);
            PDFView pdfView=markup.pdfView;
            if(pdfView != null)
                pdfView.pageEventHolder.getClass();
            ToolConstants.helper.removeAnnotation(handler, annotHandler);
            ++i;
        }
        // All strokes go in as one array, so the whole batch is a single undo entry.
        markup.undoStack.add(strokeHistorys);
        PDFView pdfView = markup.pdfView;
        if(pdfView != null) {
            pdfView.refreshCurrentPageAnno();
            EventBus.getDefault().post(new MessageEvent("refreshAnno", "refreshAnno", pageIndex));
        }
    }
}
