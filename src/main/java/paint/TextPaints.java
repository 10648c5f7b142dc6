package paint;

import android.graphics.Paint;

/** The text tool's live paints: its text and the frame of the box being edited. */
public final class TextPaints {
    public static final TextPaints paints = new TextPaints();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
