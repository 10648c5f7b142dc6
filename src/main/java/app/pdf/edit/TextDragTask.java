/*
 * Turns a drag between two screen points into an edit, chosen by mode. Mode 0 moves the selected
 * text block by the drag distance in PDF coordinates. Mode 1 hit-tests both points to carets and
 * reselects the text between them. Any other mode treats target as an EditSession and offsets one
 * page object, with an undo record. Each path converts screen points to PDF points through
 * Constants.DEFAULT_VALUE and stops early on a null point or a zero move.
 */
package app.pdf.edit;

import app.util3.Logger2;
import android.graphics.PointF;

import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.AnnotationDefaults;
import app.font.model.DocumentState;
import app.font.model.FloatSize;
import app.font.model.RedoUndo;
import app.sync.SdkLock;
import app.belrotix.BelroTixHolder;
import com.ralvalor.pdf.core.pageobject.PageObject;
import com.ralvalor.pdf.view.PDFView;
import constants.Constants;
import pdf.geometry.PdfCoordinates;
import touch.PageLayout;

public final class TextDragTask implements Runnable {
    public final int mode;
    /**
     * The required type depends on mode: TextSelectionController for modes 0 and 1, and
     * EditSession otherwise. The casts in run throw ClassCastException on a mismatch.
     */
    public final Object target;
    public final PDFView view;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;

    public TextDragTask(Object target, PDFView view, float startX, float startY, float endX, float endY, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    /** Creates a task that re-selects the text between two screen points. */
    public TextDragTask(TextSelectionController target, float startX, float startY, float endX, float endY, PDFView view) {
        // This constructor always builds the reselect task; the other constructor takes the mode
        // explicitly.
        this.mode = 1;
        this.target = target;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                moveSelection();
                break;
            case 1:
            {
                TextSelectionController editor = (TextSelectionController) target;
                if (editor.graphHandle == 0L) {
                    break;
                }
                // Points go through two steps, mapPoint on the controller and then
                // toPdfPointWithMatrix. A null at either step abandons the reselection.
                PointF start = editor.mapPoint(startX, startY);
                PointF end = editor.mapPoint(endX, endY);
                if (start == null || end == null) {
                    break;
                }
                PdfCoordinates coordinates = Constants.DEFAULT_VALUE;
                PointF pdfStart = coordinates.toPdfPointWithMatrix(start.x, start.y, editor.pageIndex, view);
                PointF pdfEnd = coordinates.toPdfPointWithMatrix(end.x, end.y, editor.pageIndex, view);
                if (pdfStart == null || pdfEnd == null) {
                    break;
                }
                int startCaret = editor.engine.getCaretAt(editor.graphHandle, pdfStart.x, pdfStart.y);
                Logger2.log(new StringBuilder("startCaret ").append(editor.startChar).toString());
                int endCaret = editor.engine.getCaretAt(editor.graphHandle, pdfEnd.x, pdfEnd.y);
                // Ordering the carets lets a backwards drag still give a forward range; for
                // example, carets 12 and 5 become 5 to 12.
                int newStart = Math.min(startCaret, endCaret);
                int newEnd = Math.max(startCaret, endCaret);
                Logger2.log(new StringBuilder("endCaret ").append(editor.endChar).toString());
                // A negative caret means a point hit no text. An unchanged range skips the matrix
                // work and the reselection.
                if (newStart < 0 || newEnd < 0 || (newStart == editor.startChar && newEnd == editor.endChar)) {
                    break;
                }
                editor.startChar = newStart;
                FloatSize size = view.pdfFile.pageSizes.get(editor.pageIndex);
                PdfDocumentManager dm = InstanceHolder.instance;
                // The matrix is built from the page size truncated to ints, and it is released
                // once both caret lookups are done.
                long displayMatrix = dm.createDisplayMatrix(editor.document, editor.pageIndex, (int) size.width, (int) size.height);
                // startChar is assigned before this call and endChar before the next, so each
                // getCaretPoints call receives the new index. regions holds the start caret's
                // points and charRects holds the end caret's points.
                editor.regions = editor.engine.getCaretPoints(editor.startChar, editor.graphHandle, displayMatrix);
                editor.endChar = newEnd;
                editor.charRects = editor.engine.getCaretPoints(editor.endChar, editor.graphHandle, displayMatrix);
                dm.releaseMatrix(displayMatrix);
                editor.selectRange(editor.startChar, editor.endChar);
                break;
            }
            default: {
                EditSession editor = (EditSession) target;
                PdfCoordinates coordinates = Constants.DEFAULT_VALUE;
                PointF start = coordinates.toPdfPointWithMatrix(startX, startY, editor.pageIndex, view);
                PointF end = coordinates.toPdfPointWithMatrix(endX, endY, editor.pageIndex, view);
                if (start == null || end == null) {
                    return;
                }
                // The deltas are in PDF units. A drag that converts to the same point in both axes
                // produces no move and no undo record.
                float dx = end.x - start.x;
                float dy = end.y - start.y;
                if (dx == 0.0F && dy == 0.0F) {
                    return;
                }
                if (editor.objectId == 0L || view == null || view.pdfFile == null) {
                    return;
                }

                PageLayout layout = view.pdfFile;
                AnnotationDefaults.autoSaveEnabled = true;
                DocumentState state = InstanceHolder.instance.getPage(layout.document, editor.pageIndex, true);
                long documentPage = state.pageObject;
                // The undo record is created before the move. Its pageId is filled after the
                // offset with a clone of the moved object.
                RedoUndo record = editor.addUndoRecord(editor.objectId, documentPage, UndoAction.DEFAULT);
                long objectId = editor.objectId;
                // The offset runs while holding the SdkLock class monitor, which serialises it
                // with the other native edits in this package.
                synchronized (SdkLock.class) {
                    if (objectId != 0L) {
                        ((PageObject) editor.objects.pageObject).offset(objectId, dx, dy);
                    }
                }
                // Records the page object against its page index in
                // AnnotationDefaults.customColors, as the text-style tasks do after their edits.
                AnnotationDefaults.customColors.put(documentPage, editor.pageIndex);
                record.pageId = editor.objects.clonePage(editor.objectId);
                InstanceHolder.instance.regenerateContent(editor.document, editor.pageIndex);
                // The bounds are refreshed after regeneration so that they describe the object at
                // its new position.
                editor.refreshBounds();
                return;
            }
        }
    }

    /**
     * Moves the selected text block by the drag distance without changing the selected range. The
     * native offset runs under the SdkLock monitor. The task then regenerates the page, pushes the
     * handle onto undoStack, refreshes the font state and posts a follow-up EditTask.
     */
    private void moveSelection() {
        TextSelectionController editor = (TextSelectionController) target;
        PDFView pdfView = view;
        float x0 = startX;
        float y0 = startY;
        float x1 = endX;
        float y1 = endY;
        int page = editor.pageIndex;

        PdfCoordinates coordinates = Constants.DEFAULT_VALUE;
        PointF start = coordinates.toPdfPointWithMatrix(x0, y0, page, pdfView);
        PointF end = coordinates.toPdfPointWithMatrix(x1, y1, page, pdfView);
        if (start == null || end == null) return;

        float fdx = end.x - start.x;
        float fdy = end.y - start.y;
        if (fdx == 0f && fdy == 0f) return;
        if (editor.graphHandle == 0L) return;
        // Drags shorter than 1 PDF unit on both axes are ignored; for example, (0.6, -0.4) is
        // skipped, but (0.6, 1.2) moves the text.
        if (Math.abs(fdx) < 1f && Math.abs(fdy) < 1f) return;

        AnnotationDefaults.autoSaveEnabled = true;
        long graphHandle = editor.graphHandle;
        synchronized (SdkLock.class) {
            if (graphHandle != 0L) {
                BelroTixHolder.belroTix.offsetBelroTix(graphHandle, fdx, fdy);
            }
        }

        InstanceHolder.instance.regenerateContent(editor.document, editor.pageIndex);
        DocumentState pageState = InstanceHolder.instance.getPage(editor.document, editor.pageIndex, false);
        AnnotationDefaults.customColors.put(pageState.pageObject, editor.pageIndex);

        // The handle is pushed onto undoStack after the move has been applied and the page
        // regenerated.
        editor.undoStack.add(Long.valueOf(editor.graphHandle));
        editor.updateFontState();

        // Posting puts the EditTask on the view's message queue, so it runs after this task
        // returns instead of inside it.
        pdfView.post(new EditTask(editor, 6));
    }
}
