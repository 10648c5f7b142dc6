package app.markup;

import com.ralvalor.pdf.view.PDFView;

import app.font.charset.AnnotationTool;

/**
 * ============================================================================
 * NoteAddTask — Simple task: fire annotation event to the page holder.
 * ============================================================================
 */
public final class NoteAddTask implements Runnable {

    public final PDFView pdfView;
    public final int pageIndex;
    public final long annotHandle;
    public final long pageHandle;

    public NoteAddTask(PDFView view, int pageIndex, long annotId, long pageId) {
        this.pdfView = view;
        this.pageIndex = pageIndex;
        this.annotHandle = annotId;
        this.pageHandle = pageId;
    }

    @Override
    public void run() {
        PDFView view = this.pdfView;
        view.refreshCurrentPageAnno();
        // The new note opens in the note editor, read back from the engine (AnnotInfoTask, ShowAnnotInfoTask).
        EditStateHolder.instance.updateAnnotation(
            AnnotationTool.note, this.pageHandle, this.annotHandle, false);
    }
}
