package app.markup;

import android.view.View;

import app.caret.CaretPaintHolder;
import app.caret.CaretPaints;

/**
 * Mode 0 swaps the caret alpha between 0 and 255 every 500 ms, which makes the caret blink. Any
 * other mode hides the overlay paint once.
 */
public final class CaretBlinker implements Runnable {
    public final TextAnnotationTool owner;
    public final int mode;
    public CaretBlinker(TextAnnotationTool tool, int mode) {
        this.mode = mode;
        this.owner = tool;
    }

    @Override
    public final void run() {
        switch (mode) {
          case 0:
            TextAnnotationTool current = owner;
            if (current.pdfView != null) {
                CaretPaints holder = CaretPaintHolder.instance;
                int alpha = holder.caretPaint.getAlpha();
                // Any nonzero alpha becomes 0, not only 255.
                holder.caretPaint.setAlpha(alpha == 0 ? 255 : 0);
                current.pdfView.invalidate();
                View view = current.pdfView;
                current.getClass();
                // The tick re-posts itself until the tool's pdfView is null.
                view.postDelayed(this, 500);
            }
            break;
          default:
            TextAnnotationTool current2 = owner;
            if (current2.pdfView != null) {
                CaretPaintHolder.instance.overlayPaint.setAlpha(0);
                current2.pdfView.invalidate();
            }
            break;
        }
    }
}
