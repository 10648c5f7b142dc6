/*
 * Drives caret and arrow visibility through paints on the shared AnnotationStyle.STYLE object.
 * Mode 0 flips thickPaint between fully visible and hidden, then redraws and reposts itself every
 * 500 ms while the view stays in EditText mode. Any other mode hides arrowPaint once and redraws
 * if a view is present.
 */
package app.pdf.edit;

import android.view.View;

import app.font.charset.EditMode;
import paint.AnnotationStyle;
import paint.SelectionDrawer;

/**
 * Toggles the visibility of the text-caret line ~twice per second while the
 * user is in edit-text mode.
 */
public final class CursorBlinkTask implements Runnable {
    public final int mode;
    public final TextSelectionController controller;

    public CursorBlinkTask(TextSelectionController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                SelectionDrawer style = AnnotationStyle.STYLE;
                int alpha = style.thickPaint.getAlpha();
                SelectionDrawer style2 = AnnotationStyle.STYLE;
                // Only an alpha of 0 becomes 255, and any other value becomes 0; for example, 128
                // turns into 0.
                style2.thickPaint.setAlpha((alpha == 0) ? 255 : 0);
                if (controller.pdfView.getPdfMode() == EditMode.EditText) {
                    controller.pdfView.invalidate();
                    // Reposting the same instance keeps a single loop running. Leaving EditText
                    // mode stops the loop, and the alpha stays at its last value.
                    controller.pdfView.postDelayed(this, 500);
                }
                break;
            }
            default: {
                SelectionDrawer style = AnnotationStyle.STYLE;
                // An alpha of 0 makes the arrow invisible without removing it; the redraw below
                // applies the change.
                style.arrowPaint.setAlpha(0);
                View view = controller.pdfView;
                if (view != null) {
                    view.invalidate();
                    break;
                } else {
                    break;
                }
            }
        }
    }
}
