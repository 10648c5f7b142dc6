package app.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.font.charset.AnnotationTool;
import app.markup.AnnotationTask;
import app.markup.EditStateHolder;
import app.pdf.load.BackgroundThread;

import com.ralvalor.pdf.view.PDFView;

/**
 * The touch handlers of the annotation modes, one per mode, that PdfTouchHandler picks by the
 * view's annotation mode.
 */
public final class AnnotationModeDispatcher extends GestureDetector.SimpleOnGestureListener {
    public final PDFView pdfView;
    public final GestureDetector gestureDetector;
    public final ShapeAnnotationHandler defaultHandler;
    public final ShapeAnnotationHandler markupHandler;
    public final ShapeAnnotationHandler annotStateHandler;
    public final ShapeAnnotationHandler drawToolHandler;
    public final ShapeAnnotationHandler areaSelectHandler;
    public final ShapeAnnotationHandler eraserHandler;
    public final ShapeAnnotationHandler textSelectHandler;
    public final AnnotationTouchHandler pencilHandler;
    public final MarkerTouchHandler markPenHandler;
    public final AnnotationGestureListener shapeHandler;
    public final AnnotationGestureListener altShapeHandler;

    public AnnotationModeDispatcher(PDFView pdfView) {
        this.pdfView = pdfView;
        gestureDetector = new GestureDetector(pdfView.getContext(), this);
        defaultHandler = new ShapeAnnotationHandler(pdfView);
        markupHandler = new ShapeAnnotationHandler(pdfView);
        annotStateHandler = new ShapeAnnotationHandler(pdfView);
        drawToolHandler = new ShapeAnnotationHandler(pdfView);
        areaSelectHandler = new ShapeAnnotationHandler(pdfView);
        eraserHandler = new ShapeAnnotationHandler(pdfView);
        textSelectHandler = new ShapeAnnotationHandler(pdfView);
        pencilHandler = new AnnotationTouchHandler();
        pencilHandler.view = pdfView;
        pencilHandler.detector = new GestureDetector(pdfView.getContext(), pencilHandler);
        markPenHandler = new MarkerTouchHandler();
        markPenHandler.pdfView = pdfView;
        markPenHandler.gestureDetector = new GestureDetector(pdfView.getContext(), markPenHandler);
        // Mode 0 handles notes, mode 1 text boxes (AnnotationGestureListener).
        shapeHandler = new AnnotationGestureListener(0);
        shapeHandler.pdfView = pdfView;
        shapeHandler.gestureDetector = new GestureDetector(pdfView.getContext(), shapeHandler);
        altShapeHandler = new AnnotationGestureListener(1);
        altShapeHandler.pdfView = pdfView;
        altShapeHandler.gestureDetector = new GestureDetector(pdfView.getContext(), altShapeHandler);
    }

    /**
     * A single tap while no tool is chosen hit-tests the annotations under it (AnnotationTask 0),
     * before the page's confirmed tap reads hasHit; it consumes nothing, so the page gestures run.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (pdfView.getAnnotationMode() == AnnotationTool.none) {
            BackgroundThread.post(new AnnotationTask(EditStateHolder.instance, pdfView, e.getX(), e.getY(), 0));
        }
        return false;
    }

    /**
     * Clears the cancelled marks when a gesture ends or passes to the page gestures; an armed
     * selection stays armed until its mode's own rules end it.
     */
    public void reset() {
        markupHandler.cancelled = false;
        annotStateHandler.cancelled = false;
        drawToolHandler.cancelled = false;
        areaSelectHandler.cancelled = false;
    }
}
