package app.tool;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * What the text-box tool draws with: the caret paint, whose alpha blinks between 0 and 255, and
 * the rects of the box being edited.
 */
public final class ToolState {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF hitRect = new RectF();
    public final RectF dirtyRect = new RectF();
    public final RectF clipRect = new RectF();

    public ToolState() {
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2f);
    }
}
