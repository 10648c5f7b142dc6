/*
 * Runnable posted to a PDFView to request a redraw; beginAnnotEdit posts it with action 0 when no
 * selection rect exists.
 */
package app.markup;

import com.ralvalor.pdf.view.PDFView;

/**
 * ============================================================================
 * InvalidateTask — Simple task: request view invalidation.
 * ============================================================================
 */
public final class InvalidateTask implements Runnable {

    public final int action;
    public final PDFView pdfView;

    public InvalidateTask(PDFView view, int action) {
        this.action = action;
        this.pdfView = view;
    }

    @Override
    public void run() {
        // Every action value, unknown ones included, leads to the same full-view invalidate.
        switch (this.action) {
            case 0:
                this.pdfView.invalidate();
                break;
            case 1:
                this.pdfView.invalidate();
                break;
            case 2:
                this.pdfView.invalidate();
                break;
            default:
                this.pdfView.invalidate();
                break;
        }
    }
}
