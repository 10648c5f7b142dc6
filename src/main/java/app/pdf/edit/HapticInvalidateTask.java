/*
 * Redraws a PDFView and, when the owning AnnotationSession's ready flag is set, fires one haptic
 * feedback and clears that flag, so later runs only redraw until the flag is set again. Every mode
 * value takes the same steps.
 */
package app.pdf.edit;

import com.ralvalor.pdf.view.PDFView;

public final class HapticInvalidateTask implements Runnable {
    public final int mode;
    public final AnnotationSession owner;
    public final PDFView view;

    public HapticInvalidateTask(AnnotationSession annotationSession, PDFView pdfView, int mode) {
        this.mode = mode;
        this.owner = annotationSession;
        this.view = pdfView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AnnotationSession annotationSession = this.owner;
                PDFView pdfView = this.view;
                pdfView.invalidate();
                // Invalidation happens first and on every run; only the feedback call depends on
                // the flag.
                if (annotationSession.ready) {
                    pdfView.performHapticFeedback(1, 2);
                    annotationSession.ready = false;
                    return;
                }
                return;
            default:
                AnnotationSession otherSession = this.owner;
                PDFView otherView = this.view;
                otherView.invalidate();
                if (otherSession.ready) {
                    otherView.performHapticFeedback(1, 2);
                    otherSession.ready = false;
                    return;
                }
                return;
        }
    }
}
