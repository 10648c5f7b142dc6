/*
 * Builds one shared SelectionDrawer at class load and publishes it as STYLE. The static block sets
 * the size fields, creates the three hit rectangles and configures every Paint the drawer uses, so
 * all callers draw with the same objects and a change to one affects every selection overlay.
 */
package paint;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class AnnotationStyle {
    public static final SelectionDrawer STYLE;

    static {
        SelectionDrawer cfg = new SelectionDrawer();
        // iconSize goes through ScreenUtils.dpToPx in draw and is halved there to give arrowSize,
        // and handleOffset shifts the handle shapes on the translated canvas.
        cfg.iconSize = 24f;
        cfg.handleOffset = 25;
        // These RectFs must exist before use, because reset calls setEmpty on them and draw writes
        // arrowBounds edges directly.
        cfg.leftHandle = new RectF();
        cfg.rightHandle = new RectF();
        cfg.arrowBounds = new RectF();
        // Radius of the circles drawn at the left and right edges of the selection box.
        cfg.handleRadius = 10f;
		cfg.offsetX = 0f;
		cfg.offsetY = 0f;
		cfg.paddingLeft = 0f;
		cfg.paddingRight = 0f;

        // The three blue locals share one string, so a change to one of them affects only the
        // paints that use that local.
        final int translucentBlue = Color.parseColor("#903993F4");
        final int handleBlue = Color.parseColor("#2FA5FF");
        final int accentBlue = Color.parseColor("#2FA5FF");
        final int strokeBlue = Color.parseColor("#2FA5FF");


        cfg.strokePaint = new Paint();
        cfg.strokePaint.setAntiAlias(true);
        cfg.strokePaint.setStyle(Paint.Style.STROKE);
        cfg.strokePaint.setColor(strokeBlue);
        cfg.strokePaint.setStrokeWidth(2f);

        cfg.borderPaint = new Paint();
        cfg.borderPaint.setAntiAlias(true);
        cfg.borderPaint.setStyle(Paint.Style.STROKE);
        cfg.borderPaint.setColor(accentBlue);
        cfg.borderPaint.setStrokeWidth(2f);

        cfg.fillStrokePaint = new Paint();
        cfg.fillStrokePaint.setAntiAlias(true);
        cfg.fillStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cfg.fillStrokePaint.setColor(accentBlue);
        cfg.fillStrokePaint.setStrokeWidth(2f);

        cfg.dashPaint = new Paint();
        cfg.dashPaint.setAntiAlias(true);
        cfg.dashPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 10 pixels on and 10 off, starting at phase 0.
        cfg.dashPaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0));
        cfg.dashPaint.setColor(accentBlue);
        cfg.dashPaint.setStrokeWidth(2f);

        cfg.outlinePaint = new Paint();
        cfg.outlinePaint.setAntiAlias(true);
        cfg.outlinePaint.setStyle(Paint.Style.STROKE);
        cfg.outlinePaint.setColor(accentBlue);
        cfg.outlinePaint.setStrokeWidth(2f);

        cfg.whitePaint = new Paint();
        cfg.whitePaint.setAntiAlias(true);
        cfg.whitePaint.setStyle(Paint.Style.FILL);
        cfg.whitePaint.setColor(Color.WHITE);

        cfg.fillPaint = new Paint();
        cfg.fillPaint.setAntiAlias(true);
        cfg.fillPaint.setStyle(Paint.Style.FILL);
        cfg.fillPaint.setColor(translucentBlue);

        // Canvas.drawLine uses the stroke width whatever the style is, so the connecting line
        // drawn with thickPaint is 6 pixels wide even though the style is FILL.
        cfg.thickPaint = new Paint();
        cfg.thickPaint.setAntiAlias(true);
        cfg.thickPaint.setStyle(Paint.Style.FILL);
        cfg.thickPaint.setColor(translucentBlue);
        cfg.thickPaint.setStrokeWidth(6f);

        cfg.textPaint = new Paint();
        cfg.textPaint.setAntiAlias(true);
        cfg.textPaint.setStyle(Paint.Style.FILL);
        cfg.textPaint.setColor(translucentBlue);
        cfg.textPaint.setTextSize(19f);

        // Only the anti-alias flag is set, so these two paints keep the default FILL style and the
        // handles and arrow are drawn solid.
        cfg.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cfg.linePaint.setColor(handleBlue);
        cfg.linePaint.setAlpha(255);
        cfg.arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cfg.arrowPaint.setColor(handleBlue);

        // STYLE is assigned only after every field is set, so the published drawer is complete
        // when the class finishes loading.
        STYLE = cfg;
    }
}
