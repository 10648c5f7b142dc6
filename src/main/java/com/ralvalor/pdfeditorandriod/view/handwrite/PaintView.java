/*
 * Draws finger strokes with a round black pen, 4dp wide, into an offscreen bitmap the size of the
 * view. The stroke in progress is shown live and committed to the bitmap when the finger lifts.
 * Each committed stroke's Path is appended to pathRecorder and a frozen copy of the bitmap to
 * stepHistory, and then stepCallback, if set, is told. The bitmap exists only after the first
 * non-zero size, and touches are ignored until then.
 */
package com.ralvalor.pdfeditorandriod.view.handwrite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The signature pad of SignerActivity: each touch stroke is drawn into a bitmap the size of the
 * view, recorded as a path and kept as an undo step.
 */
public class PaintView extends View {

    /** Told after each finished stroke or reset. */
    public interface StepCallback {
        void onStepChanged();
    }

    /** The paths of the strokes drawn so far. */
    public static final class PathRecorder {
        public List<Path> paths = new ArrayList<>();
    }

    /** Snapshots of the bitmap, one a step; index is the current one. */
    public static final class StepHistory {
        public List<Bitmap> bitmaps = new ArrayList<>();
        /**
         * The index is -1 before any snapshot. It becomes 0 after the blank snapshot taken at
         * first sizing and 1 after the first stroke, always pointing at the newest entry.
         */
        public int index = -1;

        public void addStep(Bitmap bitmap) {
            if (bitmap == null) return;
            // Each step is stored as an immutable ARGB_8888 copy, so later drawing into the live
            // bitmap leaves past steps as they were. A null bitmap adds no step.
            bitmaps.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
            index = bitmaps.size() - 1;
        }
    }

    public Bitmap bitmap;
    /**
     * This becomes true with the first finished stroke, and isDrawn reports it.
     */
    public boolean hasContent;
    public StepCallback stepCallback;
    public PathRecorder pathRecorder = new PathRecorder();
    public StepHistory stepHistory = new StepHistory();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Canvas bitmapCanvas;
    private Path stroke;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // This converts 4dp to pixels: on a screen with density 3.0 the pen is 12px wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setStepCallback(StepCallback callback) {
        this.stepCallback = callback;
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public boolean isDrawn() {
        return hasContent;
    }

    /** A copy of the drawing, which outlives the pad's own bitmap and drawing cache. */
    public Bitmap getCacheBitmap() {
        // This returns null until the view has had a non-zero size.
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws for a zero width or height, so such sizes are skipped and the
        // old bitmap stays in use.
        if (w <= 0 || h <= 0) return;
        Bitmap resized = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(resized);
        // The old drawing is copied to the top-left of the new bitmap, so shrinking crops the
        // right and bottom and growing adds transparent space. Only the very first, blank bitmap
        // is recorded as a step here.
        if (bitmap != null) bitmapCanvas.drawBitmap(bitmap, 0, 0, null);
        else stepHistory.addStep(resized);
        bitmap = resized;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap canvas the view has no size yet. Returning false lets the touch go to
        // other views.
        if (bitmapCanvas == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each ACTION_DOWN starts a fresh path at the touch point, dropping any stroke
                // still in progress.
                stroke = new Path();
                stroke.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke in progress, such as one after a cancel, is dropped.
                if (stroke != null) stroke.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (stroke == null) break;
                stroke.lineTo(x, y);
                // The stroke reaches the bitmap only here. Until then, onDraw paints it over the
                // bitmap on each frame.
                bitmapCanvas.drawPath(stroke, paint);
                pathRecorder.paths.add(stroke);
                stroke = null;
                hasContent = true;
                // The snapshot is taken after drawing, so each step includes its own stroke.
                stepHistory.addStep(bitmap);
                if (stepCallback != null) stepCallback.onStepChanged();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the stroke without recording it and leaves the bitmap, paths and
                // history untouched.
                stroke = null;
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture, its moves and the lift, coming to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
        // The live stroke is drawn after the bitmap so it appears on top of the committed strokes.
        if (stroke != null) canvas.drawPath(stroke, paint);
    }
}
