/*
 * Resizes an annotation after a handle drag. The drag becomes a PDF-space delta on the selected
 * page, which is added to the edges the handle controls in a copy of the manager's annotRect. The
 * engine then scales the annotation to that rect and regenerates its appearance. The ink points
 * before and after go into a TRANSFORM undo record, the selection rect is recomputed, and the drag
 * state is cleared before the view is invalidated.
 */
package app.markup;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ralvalor.pdf.core.annots.PDFAnnotation;
import com.ralvalor.pdf.view.PDFView;

import annotate2.AnnotateStroke;
import app.annotation.bridge.PdfAnnotationBridge;
import app.constants.ToolConstants;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.pdf.edit.ViewActionTask;
import app.sync.SdkLock;
import pdf.geometry.PdfCoordinates;

/**
 * ============================================================================
 * ResizeAnnotTask — User drags a handle to resize an annotation
 * ============================================================================
 */
public final class ResizeAnnotTask implements Runnable {

    public final AnnotationManager editState;
    public final PDFView pdfView;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final long annotHandle;
    public final long pageHandle;
    public final int handleType;
    public final AnnotationTool tool;

    public ResizeAnnotTask(AnnotationManager manager, PDFView view,
                           float sx, float sy, float ex, float ey,
                           long annot, long page, int handle, AnnotationTool toolType) {
        this.editState = manager;
        this.pdfView = view;
        this.startX = sx;
        this.startY = sy;
        this.endX = ex;
        this.endY = ey;
        this.annotHandle = annot;
        this.pageHandle = page;
        this.handleType = handle;
        this.tool = toolType;
    }

    @Override
    public void run() {
        AnnotationManager mgr = this.editState;
        PDFView view = this.pdfView;
        float startX = this.startX;
        float startY = this.startY;
        float endX = this.endX;
        float endY = this.endY;
        long annotHandle = this.annotHandle;
        long pageHandle = this.pageHandle;
        int handleType = this.handleType;
        AnnotationTool tool = this.tool;

        PointF startPdf = PdfCoordinates.toPdfPointWithMatrix(startX, startY,
            view.getSelectPage(), view);
        PointF endPdf = PdfCoordinates.toPdfPointWithMatrix(endX, endY,
            view.getSelectPage(), view);

        // If either point cannot be mapped onto the page, no resize happens and the drag state is
        // kept.
        if (startPdf == null || endPdf == null) {
            return;
        }

        float dx = endPdf.x - startPdf.x;
        float dy = endPdf.y - startPdf.y;

        // The copy keeps the manager's own annotRect unchanged by the edge edits below.
        RectF newRect = new RectF(mgr.annotRect);

        if (annotHandle == 0 || pageHandle == 0) {
            return;
        }

        // Corner handles move two edges and side handles move one: handle 32 with a delta of (10,
        // -5) adds 10 to right and -5 to bottom. An unknown handle leaves the rect as it was, but
        // the scale and record steps still run.
        switch (handleType) {
            case 23: // TOP_LEFT
                newRect.left += dx;
                newRect.top += dy;
                break;
            case 24: // TOP_RIGHT
                newRect.right += dx;
                newRect.top += dy;
                break;
            case 25: // BOTTOM_LEFT
                newRect.left += dx;
                newRect.bottom += dy;
                break;
            case 32: // BOTTOM_RIGHT
                newRect.right += dx;
                newRect.bottom += dy;
                break;
            case 33: // TOP
                newRect.top += dy;
                break;
            case 34: // LEFT
                newRect.left += dx;
                break;
            case 35: // BOTTOM
                newRect.bottom += dy;
                break;
            case 36: // RIGHT
                newRect.right += dx;
                break;
            default:
                break;
        }

        // Snapshot old points
        PdfAnnotationBridge helper = ToolConstants.helper;
        long oldPts = helper.getAnnotationHandler(annotHandle);
        int oldCount = helper.getAnnotationIndex(pageHandle, annotHandle);
        AnnotateStroke undoRec = new AnnotateStroke(oldPts, oldCount,
            pageHandle, EditAction.TRANSFORM);
        // points holds the ink points from before the scale, and segments, read after it, holds
        // the new ones.
        undoRec.points = helper.getInkPoints(annotHandle);

        // Scale the annotation to the new rect and rebuild its appearance
        synchronized (SdkLock.class) {
            if (annotHandle != 0) {
                PDFAnnotation peer = (PDFAnnotation) helper.target;
                peer.scaleToRect(annotHandle,
                    newRect.left, newRect.bottom, newRect.right, newRect.top);
                ((PDFAnnotation) helper.target).generateAppearance(annotHandle);
            }
        }

        undoRec.segments = helper.getInkPoints(annotHandle);
        mgr.undoStack.add(undoRec);
        mgr.updateSelectionRect(pageHandle, annotHandle);

        // Type 9 pencil and marker pen annotations rebuild their screen paths from the scaled
        // points, inside a copy of the normalized selection rect.
        if (mgr.annotationType == 9) {
            if (tool == AnnotationTool.pencil) {
                InkMarkupHandler ph = PencilHolder.instance;
                AnnotationManager current = EditStateHolder.instance;
                PdfUtils.normalizeRect(current.selectionRect);
                ph.dirtyRect = new RectF(current.selectionRect);
                ph.buildInkPaths(view, pageHandle, annotHandle);
            } else if (tool == AnnotationTool.markerPen) {
                MarkPenTool markPen = InkDrawHolder.instance;
                AnnotationManager current = EditStateHolder.instance;
                PdfUtils.normalizeRect(current.selectionRect);
                markPen.rect = new RectF(current.selectionRect);
                markPen.buildPaths(view, pageHandle, annotHandle);
            }
        }

        // Clearing the drag and offset values ends the gesture, so the next one starts from zero.
        mgr.dragX = 0;
        mgr.dragY = 0;
        mgr.offsetX = 0.0f;
        mgr.offsetY = 0.0f;
        view.post(new ViewActionTask(view, ViewActionTask.ACTION_INVALIDATE));
    }
}
