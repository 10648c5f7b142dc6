/*
 * Builds one shared DrawCache at class load with corner radius 24, limit 25, two empty bounds
 * rectangles and two paints, and publishes it as SHAPE_STYLE.
 */
package paint;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public abstract class ShapeStyle {
    public static final DrawCache SHAPE_STYLE;

    static {
    	DrawCache style = new DrawCache();
        style.cornerRadius = 24.0F;
        style.limit = 25;
        style.outerBounds = new RectF();
        style.innerBounds = new RectF();

        final int translucentBlue = Color.parseColor("#903993F4");

        if (style.fillPaint == null) style.fillPaint = new Paint();
        style.fillPaint.setAntiAlias(true);
        style.fillPaint.setStyle(Paint.Style.FILL);
        style.fillPaint.setColor(translucentBlue);
        // DARKEN keeps the darker of the source and destination in each channel, so the
        // translucent fill only darkens what lies under it.
        style.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        style.fillPaint.setTextSize(19f);

        style.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This paint keeps the default FILL style, with an opaque color literal and width 10.
        style.strokePaint.setColor(0xFF1379D6);
        style.strokePaint.setStrokeWidth(10);

        SHAPE_STYLE = style;
    }
}
