package app.touch;

import android.view.GestureDetector;

import com.ralvalor.pdf.view.PDFView;

/**
 * Touch state of one annotation mode that PdfTouchHandler drives by hand (text markup, area
 * select, eraser, text select): the last touch point and whether a selection gesture is armed or
 * was cancelled. Its detector sees each event first; it consumes none, so the mode's own rules run.
 */
public final class ShapeAnnotationHandler extends GestureDetector.SimpleOnGestureListener {
    public final PDFView pdfView;
    public final GestureDetector gestureDetector;
    public float touchX;
    public float touchY;
    public boolean cancelled;
    public boolean selecting;

    public ShapeAnnotationHandler(PDFView pdfView) {
        this.pdfView = pdfView;
        this.gestureDetector = new GestureDetector(pdfView.getContext(), this);
    }
}
