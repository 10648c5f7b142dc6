/*
 * Blinks a caret on the owner tool's PDF view by changing the alpha of the shared ToolState paint
 * and redrawing.
 */
package app.markup;

import android.view.View;

import app.tool.ToolStateHolder;
import app.tool.ToolState;

public final class CaretBlinker implements Runnable {
    public final TextAnnotationTool owner;
    /**
     * 0 runs the repeating blink; any other value hides the caret once.
     */
    public final int mode;
    public CaretBlinker(TextAnnotationTool tool, int mode) {
        this.mode = mode;
        this.owner = tool;
    }

    @Override
    public final void run() {
        // Mode 0 flips alpha between 0 and 255 (any nonzero alpha goes to 0) and reposts itself
        // every 500 ms, so the blink continues as long as pdfView stays non-null. The other branch
        // forces alpha to 0 and redraws once without reposting.
        switch (mode) {
          case 0:
            TextAnnotationTool current = owner;
            if (current.pdfView != null) {
                ToolState holder = ToolStateHolder.INSTANCE;
                int alpha = holder.paint.getAlpha();
                holder.paint.setAlpha(alpha == 0 ? 255 : 0);
                current.pdfView.invalidate();
                View view = current.pdfView;
                current.getClass();
                view.postDelayed(this, 500);
            }
            break;
          default:
            TextAnnotationTool current2 = owner;
            if (current2.pdfView != null) {
                ToolStateHolder.INSTANCE.paint.setAlpha(0);
                current2.pdfView.invalidate();
            }
            break;
        }
    }
}
