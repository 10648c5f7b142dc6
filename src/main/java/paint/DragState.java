package paint;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The drag of the selected page object: TouchGestureHandler writes how far each edge (or the
 * whole object) moved; EditSession zeroes them when the drag ends. bounds is the selection on
 * screen.
 */
public final class DragState {
    public float leftDelta;
    public float topDelta;
    public float rightDelta;
    public float bottomDelta;
    public float moveX;
    public float moveY;
    public float minWidth;
    public float minHeight;
    public RectF bounds;
    public Paint dashPaint;
    public Paint fillPaint;
    public Paint linePaint;
    public Paint whitePaint;
    public Paint blackPaint;
    public Paint dashBlackPaint;
}
