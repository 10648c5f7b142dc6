/*
 * Applies a finished drag to an annotation. Both view points are converted to PDF points on the
 * selected page, the annotation is moved by their difference, a TRANSFORM record goes onto the
 * manager's undo stack and the selection rect is recomputed. What is refreshed next depends on the
 * manager's annotationType. The press offset is then cleared and the view is invalidated on its
 * thread.
 */
package app.markup;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ralvalor.pdf.view.PDFView;

import annotate2.AnnotateStroke;
import app.annotation.bridge.PdfAnnotationBridge;
import app.constants.ToolConstants;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.pdf.edit.ViewActionTask;
import pdf.geometry.PdfCoordinates;

/**
 * ============================================================================
 * DragTransformTask — Drags an annotation to a new position
 * ============================================================================
 *
 * Converts the start and end view points to page space, moves the annotation
 * by the difference and records the move on the undo stack.
 *
 * ============================================================================
 */
public final class DragTransformTask implements Runnable {

    public final AnnotationManager editState;
    public final PDFView pdfView;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final long annotHandle;
    public final long pageHandle;
    public final AnnotationTool tool;

    public DragTransformTask(AnnotationManager manager, PDFView view,
                             float sx, float sy, float ex, float ey,
                             long annotId, long pageId, AnnotationTool toolType) {
        this.editState = manager;
        this.pdfView = view;
        this.startX = sx;
        this.startY = sy;
        this.endX = ex;
        this.endY = ey;
        this.annotHandle = annotId;
        this.pageHandle = pageId;
        this.tool = toolType;
    }

    @Override
    public void run() {
        AnnotationManager state = this.editState;

        PointF startPdf = PdfCoordinates.toPdfPointWithMatrix(this.startX, this.startY,
            this.pdfView.getSelectPage(), this.pdfView);
        PointF endPdf = PdfCoordinates.toPdfPointWithMatrix(this.endX, this.endY,
            this.pdfView.getSelectPage(), this.pdfView);

        // If either point cannot be mapped onto the page, nothing moves and the press offset is
        // kept.
        if (startPdf == null || endPdf == null) {
            return;
        }

        // A drag from PDF point (100, 200) to (130, 180) gives a delta of (30, -20).
        float deltaX = endPdf.x - startPdf.x;
        float deltaY = endPdf.y - startPdf.y;

        // Undo record for the move
        PdfAnnotationBridge helper = ToolConstants.helper;
        long oldPts = helper.getAnnotationHandler(this.annotHandle);
        int oldCount = helper.getAnnotationIndex(this.pageHandle, this.annotHandle);
        // The record is built from the annotation's handler and its index on the page before the
        // move changes anything.
        AnnotateStroke undoRec = new AnnotateStroke(oldPts, oldCount,
            this.pageHandle, EditAction.TRANSFORM);

        if (this.annotHandle == 0 || this.pageHandle == 0) {
            return;
        }

        // Only types 1, 3 and 9 are moved; any other type leaves the annotation and the undo stack
        // unchanged, but the offset is still reset and the view redrawn.
        switch (state.annotationType) {
            case 1:
                helper.moveAnnotation(this.annotHandle, deltaX, deltaY);
                // For these types the undo record keeps the delta in right and bottom rather than
                // point lists.
                undoRec.right = deltaX;
                undoRec.bottom = deltaY;
                state.undoStack.add(undoRec);
                state.updateSelectionRect(this.pageHandle, this.annotHandle);
                AnnotRenderer renderer = RenderStateHolder.instance;
                AnnotationManager selection = EditStateHolder.instance;
                PdfUtils.normalizeRect(selection.selectionRect);
                // The renderer gets a copy of the new selection rect, so later changes to the
                // shared rect do not move its bounds.
                renderer.bounds = new RectF(selection.selectionRect);
                break;

            case 3:
                helper.moveAnnotation(this.annotHandle, deltaX, deltaY);
                undoRec.right = deltaX;
                undoRec.bottom = deltaY;
                state.updateSelectionRect(this.pageHandle, this.annotHandle);
                state.undoStack.add(undoRec);
                BlinkerHolder.blinker.syncBoundsFromAnnot();
                break;

            case 9:
                // Ink points are read before and after the move, so the record holds both the old
                // shape and the new one.
                undoRec.points = helper.getInkPoints(this.annotHandle);
                helper.moveAnnotation(this.annotHandle, deltaX, deltaY);
                undoRec.segments = helper.getInkPoints(this.annotHandle);
                state.undoStack.add(undoRec);
                state.updateSelectionRect(this.pageHandle, this.annotHandle);
                // Pencil and marker pen annotations rebuild their screen paths from the moved
                // points, using a copy of the normalized selection rect as the area to redraw.
                if (this.tool == AnnotationTool.pencil) {
                    InkMarkupHandler ph = PencilHolder.instance;
                    AnnotationManager current = EditStateHolder.instance;
                    PdfUtils.normalizeRect(current.selectionRect);
                    ph.dirtyRect = new RectF(current.selectionRect);
                    ph.buildInkPaths(this.pdfView, this.pageHandle, this.annotHandle);
                } else if (this.tool == AnnotationTool.markerPen) {
                    MarkPenTool markPen = InkDrawHolder.instance;
                    AnnotationManager current = EditStateHolder.instance;
                    PdfUtils.normalizeRect(current.selectionRect);
                    markPen.rect = new RectF(current.selectionRect);
                    markPen.buildPaths(this.pdfView, this.pageHandle, this.annotHandle);
                }
                break;

            default:
                break;
        }

        // Reset press position
        state.touchX = 0.0f;
        state.touchY = 0.0f;
        this.pdfView.post(new ViewActionTask(this.pdfView, ViewActionTask.ACTION_INVALIDATE));
    }
}
