package app.markup;

import org.greenrobot.eventbus.EventBus;
import com.ralvalor.pdf.view.PDFView;

import annotate2.AnnotateStroke;
import app.constants.ToolConstants;
import app.core.PdfDocumentManager;
import app.event2.MessageEvent;

/** Recolours the annotation a tool holds, recording the old colour for undo. */
public final class SetColorTask implements Runnable {
    public final AnnotationManager markup;
    public final long annotId;
    public final long pageHandle;
    public final PDFView view;
    public final int color;
    public final boolean refresh;

    public SetColorTask(AnnotationManager markup, long annotId, long pageHandle, PDFView view, int color, boolean refresh) {
        this.markup = markup;
        this.annotId = annotId;
        this.pageHandle = pageHandle;
        this.view = view;
        this.color = color;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // Without a view or an annotation only the saved default colour changes.
        if (view == null || annotId == 0L || pageHandle == 0L) return;
        int pageIndex = PdfDocumentManager.findPageIndex(view.pdfFile.document, pageHandle);
        long annotHandler = ToolConstants.helper.getAnnotationHandler(annotId);
        // Undo reads the old colour from the stroke's tool field.
        AnnotateStroke stroke = new AnnotateStroke(annotHandler, ToolConstants.helper.getColor(annotId), pageHandle, EditAction.COLOR);
        markup.undoStack.add(new AnnotateStroke[]{stroke});
        ToolConstants.helper.updateColor(color, annotId);
        if (refresh) view.refreshCurrentPageAnno();
        EventBus.getDefault().post(new MessageEvent("refreshAnno", "refreshAnno", pageIndex));
    }
}
