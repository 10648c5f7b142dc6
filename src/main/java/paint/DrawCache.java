package paint;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The text selection's drawing style (ShapeStyle.SHAPE_STYLE): its paints and sizes, and the two
 * handle rectangles that PdfTouchHandler hit-tests and AnnotationSession empties with the selection.
 */
public final class DrawCache {
    public float cornerRadius;
    public int limit;
    public RectF outerBounds;
    public RectF innerBounds;
    public Paint fillPaint;
    public Paint strokePaint;
    public final RectF leftHandleRect = new RectF();
    public final RectF rightHandleRect = new RectF();
}
