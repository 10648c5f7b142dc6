package paint;

import android.graphics.Paint;

/** The paint of the eraser's trail, as LinePaints builds it. */
public final class TouchLog {
    public Paint paint;
}
