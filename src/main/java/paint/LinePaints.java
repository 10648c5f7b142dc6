/*
 * Builds one TouchLog at class load and gives it an anti-aliased stroke Paint one pixel wide, then
 * publishes it as TOUCH_LOG.
 */
package paint;

import android.graphics.Paint;

public abstract class LinePaints {
     public static final TouchLog TOUCH_LOG;

    static {
    	TouchLog paint = new TouchLog();
        new Paint();
        Paint strokePaint = new Paint();
        strokePaint.setStrokeWidth(1f);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        paint.paint = strokePaint;

        TOUCH_LOG=paint;
    }
}
