/*
 * Runs one of two follow-ups for the shared InkMarkupHandler. Mode 0 dismisses its selection
 * popup; any other mode ends the pencil stroke built by PenDrawTask and passes the path to a
 * PencilPathTask on the background thread.
 */
package app.markup;

import com.ralvalor.pdf.view.PDFView;

import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.pdf.load.BackgroundThread;
import app.provider.SelectionPopup;

/**
 * ============================================================================
 * PenStrokeTask — Dismisses the selection popup or finishes a pencil stroke
 * ============================================================================
 */
public final class PenStrokeTask implements Runnable {

    public final int mode;
    public final InkMarkupHandler strokeState;

    public PenStrokeTask(InkMarkupHandler handler, int mode) {
        this.mode = mode;
        this.strokeState = handler;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // Dismiss selection popup (if showing)
                SelectionPopup popup = this.strokeState.popup;
                // A missing or hidden popup needs no work; otherwise the popup's view stops
                // sending render events before the window is dismissed.
                if (popup == null || !popup.popupWindow.isShowing()) {
                    return;
                }
                PDFView view = popup.pdfView;
                if (view != null) {
                    view.pageEventHolder.renderListener = null;
                }
                popup.popupWindow.dismiss();
                return;

            default:
                // Release matrix handle
                if (this.strokeState.pageHandle != 0) {
                    // The page handle is released as a display matrix and zeroed, so a later
                    // stroke does not release it a second time.
                    long handle = this.strokeState.pageHandle;
                    int none = PdfDocumentManager.NONE;
                    PdfDocumentManager pdf = InstanceHolder.instance;
                    pdf.releaseMatrix(handle);
                    this.strokeState.pageHandle = 0;
                }

                InkMarkupHandler handler = this.strokeState;
                if (handler.drawPath != null) {
                    // Close the current path: line to last point
                    handler.drawPath.lineTo(handler.startY, handler.threshold);

                    // A zero annotId selects the constructor for a new pencil annotation;
                    // otherwise the overload that takes the path before the view is used for the
                    // annotation being edited.
                    if (handler.annotId == 0) {
                        // Creating new pencil annotation
                        BackgroundThread.post(
                            new PencilPathTask(this.strokeState, handler.pdfView,
                                    handler.drawPath,
                                    handler.startY, handler.threshold));
                    } else {
                        // Editing existing pencil annotation
                        BackgroundThread.post(
                            new PencilPathTask(this.strokeState, handler.drawPath,
                                    handler.pdfView,
                                    handler.startY, handler.threshold));
                    }
                }
                return;
        }
    }
}
