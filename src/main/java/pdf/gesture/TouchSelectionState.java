package pdf.gesture;

import android.view.GestureDetector;

import com.ralvalor.pdf.view.PDFView;

import app.task.DispatchRunnable;

/**
 * Text-selection touch state of the PDF view (Common and Anno modes): where the finger went down
 * and is now, a selection-handle drag with its offset, and the long-press task (DispatchRunnable
 * mode 13), which selects the text under a finger that stayed put. Its detector sees each event
 * first and consumes none, so PdfTouchHandler's own rules run.
 */
public final class TouchSelectionState extends GestureDetector.SimpleOnGestureListener {
    public final PDFView pdfView;
    public final GestureDetector gestureDetector;
    public final DispatchRunnable longPressTask;
    public float downX;
    public float downY;
    public float touchX;
    public float touchY;
    public float offsetX;
    public float offsetY;
    public boolean handleTouched;
    public boolean leftHandle;
    public boolean dragging;
    public boolean tapped;

    public TouchSelectionState(PDFView pdfView) {
        this.pdfView = pdfView;
        this.gestureDetector = new GestureDetector(pdfView.getContext(), this);
        this.longPressTask = new DispatchRunnable(13, this);
    }
}
