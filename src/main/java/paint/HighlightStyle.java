/*
 * Publishes one DragState as STYLE, with its delta and move fields zeroed, a minimum width of 10
 * and height of 20, and six configured paints, two of them dashed.
 */
package paint;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

/**
 * Builds one shared DragState at class load. Every caller draws with these same Paint objects, so
 * changing one changes every highlight.
 */
public abstract class HighlightStyle {
    public static final DragState STYLE;

    static {
        DragState style = new DragState();
        style.leftDelta = 0.0F;
        style.topDelta = 0.0F;
        style.rightDelta = 0.0F;
        style.bottomDelta = 0.0F;
        style.moveX = 0.0F;
        style.moveY = 0.0F;
        style.minWidth = 10.0F;
        style.minHeight = 20.0F;

        // The eight-digit string adds an alpha prefix to the same RGB value as strokeDark, so
        // fills come out translucent while strokes stay opaque.
        int fillDark = Color.parseColor("#903993F4");
        int strokeDark = Color.parseColor("#3993F4");

        // The null checks keep any Paint the DragState already holds and only reconfigure it.
        if (style.dashPaint == null) style.dashPaint = new Paint();
        style.dashPaint.setAntiAlias(true);
        style.dashPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 10 pixels on and 10 off; no stroke width is set, so this paint draws
        // hairlines.
        style.dashPaint.setPathEffect(new DashPathEffect(new float[]{10,10}, 0));
        style.dashPaint.setColor(strokeDark);
        style.dashPaint.setTextSize(19F);

        if (style.fillPaint == null) style.fillPaint = new Paint();
        style.fillPaint.setAntiAlias(true);
        style.fillPaint.setStyle(Paint.Style.FILL);
        style.fillPaint.setColor(fillDark);

        if (style.linePaint == null) style.linePaint = new Paint();
        style.linePaint.setAntiAlias(true);
        style.linePaint.setStyle(Paint.Style.STROKE);
        style.linePaint.setColor(strokeDark);
        // The solid outline paint is the only one here given an explicit width of 2.
        style.linePaint.setStrokeWidth(2);

        if (style.whitePaint == null) style.whitePaint = new Paint();
        style.whitePaint.setAntiAlias(true);
        style.whitePaint.setStyle(Paint.Style.FILL);
        style.whitePaint.setColor(Color.WHITE);

        if (style.blackPaint == null) style.blackPaint = new Paint();
        style.blackPaint.setAntiAlias(true);
        style.blackPaint.setStyle(Paint.Style.FILL);
        style.blackPaint.setColor(Color.BLACK);

        if (style.dashBlackPaint == null) style.dashBlackPaint = new Paint();
        style.dashBlackPaint.setAntiAlias(true);
        style.dashBlackPaint.setStyle(Paint.Style.STROKE);
        style.dashBlackPaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0));
        style.dashBlackPaint.setColor(Color.BLACK);

        STYLE = style;
    }
}
