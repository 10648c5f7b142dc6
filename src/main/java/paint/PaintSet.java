package paint;

import android.graphics.Paint;

/**
 * The paints of a pen tool: the stroke being drawn, its preview and the stroke of an annotation
 * being edited, all in the tool's colour, and the width they draw with in pixels.
 */
public final class PaintSet {
    public final Paint strokePaint = newStroke();
    public final Paint previewPaint = newStroke();
    public final Paint paint = newStroke();
    public float strokeWidth;

    private static Paint newStroke() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        return p;
    }
}
