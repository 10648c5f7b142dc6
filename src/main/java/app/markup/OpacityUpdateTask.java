/*
 * Changes one annotation's opacity and records the change as a single undo entry. It checks the
 * view and both handles, then looks up the page index and the annotation's handler and index. It
 * pushes an AnnotateStroke marked OPACITY, applies the value through ToolConstants.helper, and
 * posts a refreshAnno event for the page.
 */
package app.markup;

import org.greenrobot.eventbus.EventBus;
import com.ralvalor.pdf.view.PDFView;

import annotate2.AnnotateStroke;
import app.constants.ToolConstants;
import app.core.PdfDocumentManager;
import app.event2.MessageEvent;
import app.font.charset.AnnotationTool;

//更新不透明度
public final class OpacityUpdateTask implements Runnable
{
    public final float opacity;
    public final long pageHandle;
    public final boolean refresh;
    public final PDFView view;
    public final AnnotationManager markup;
    public final float penWidth;
    public final AnnotationTool penType;
    public final long annotId;

    /**
     * The float passed as lineWidth is kept in opacity, and the one passed as opacity is kept in
     * penWidth. run records the first in the undo entry's top field and applies the second.
     */
    public OpacityUpdateTask(AnnotationManager markupState, PDFView pdfView, long currentAnnotId, long currentPageRef, float lineWidth, float opacity, AnnotationTool markerPen)
    {
        this.markup = markupState;
        this.view = pdfView;
        this.annotId = currentAnnotId;
        this.pageHandle = currentPageRef;
        this.opacity = lineWidth;
        this.penWidth = opacity;
        this.penType = markerPen;
        this.refresh = false;
    }

    @Override
    public final void run()
    {
        AnnotationManager markup = this.markup;
        markup.getClass();
        PDFView pdfView = this.view;
        // A null view, or a zero annotation or page handle, ends the task before any undo entry is
        // made.
        if(pdfView == null)
            return;
        long currentAnnotId = this.annotId;
        if(currentAnnotId == 0L)
            return;
        long currentPageRef = this.pageHandle;
        if(currentPageRef == 0L)
            return;
        //获取页码
        int pageIndex = PdfDocumentManager.findPageIndex(pdfView.pdfFile.document, currentPageRef);
        //获取注释句柄
        long annotHandler = ToolConstants.helper.getAnnotationHandler(currentAnnotId);
        //获取注释索引
        int annotIndex = ToolConstants.helper.getAnnotationIndex(currentPageRef, currentAnnotId);
        AnnotateStroke strokeHistory = new AnnotateStroke(annotHandler, annotIndex, currentPageRef, EditAction.OPACITY);
        strokeHistory.top = this.opacity;
        // Pushed before the value is applied, as a one-element array so it forms its own undo
        // entry.
        markup.undoStack.add(new AnnotateStroke[]{strokeHistory});
        float penWidth = this.penWidth;
        //更新注解的不透明度
        ToolConstants.helper.updateOpacity(currentAnnotId, penWidth, true);
        // For the marker pen, the shared ink tool's opacity field is set to the applied value as
        // well.
        if (this.penType == AnnotationTool.markerPen)
            InkDrawHolder.instance.opacity = penWidth;
        if (this.refresh)
            pdfView.refreshCurrentPageAnno();
        EventBus.getDefault().post(new MessageEvent("refreshAnno", "refreshAnno", pageIndex));
    }
}
