/*
 * Applies one touch event of a pencil stroke to the shared InkMarkupHandler. Mode 0 starts a new
 * path at the touch point, and any other mode extends it with smoothed curve segments. Between
 * events, the handler's startY and threshold fields hold the last accepted x and y, and
 * PenStrokeTask later closes the path from them.
 */
package app.markup;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.ralvalor.pdf.view.PDFView;

import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;

/**
 * ============================================================================
 * PenDrawTask — Processes individual touch events and paints strokes
 * ============================================================================
 */
public final class PenDrawTask implements Runnable {

    public final int mode;
    public final InkMarkupHandler strokeState;
    public final PDFView pdfView;
    public final float x;
    public final float y;

    public PenDrawTask(InkMarkupHandler handler, PDFView view,
                       float x, float y, int mode) {
        this.mode = mode;
        this.strokeState = handler;
        this.pdfView = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // Touch DOWN — initialise paint and path
                InkMarkupHandler handler = this.strokeState;
                PDFView view = this.pdfView;
                if (view == null || view.pdfFile == null) {
                    return;
                }
                handler.pdfView = view;
                // The handler becomes the view's render listener, so it receives the view's render
                // events during the stroke.
                view.pageEventHolder.renderListener = handler;
                PointF point = handler.resolveTouchPoint(
                    view, this.x, this.y, true);
                if (point != null) {
                    float screenX = point.x;
                    float screenY = point.y;
                    AnnotationTool toolType = AnnotationTool.pencil;
                    // The pencil width in points, read with the thin default, is converted to
                    // pixels for the screen density and stored in startX.
                    float strokeWidthPdf = PdfUtils.getAnnotationWidth(
                        toolType.name(), AnnotationDefaults.thinStrokeWidth);
                    float screenDpi = PdfUtils.getScreenDensityDpi(
                        this.pdfView.getContext());
                    this.strokeState.startX =
                        PdfUtils.convertPointsToPixels(screenDpi, strokeWidthPdf);
                    InkMarkupHandler h = this.strokeState;
                    // The paint is built once with round joins and caps and is reused by later
                    // strokes; its colour comes from the pencil setting, with the yellow note
                    // colour as default.
                    if (h.paint == null) {
                        String toolName = toolType.name();
                        int color = PdfUtils.getAnnotationColor(
                            AnnotationDefaults.colorYellowNote, toolName);
                        Paint p = new Paint();
                        p.setAntiAlias(true);
                        p.setDither(true);
                        p.setStyle(Paint.Style.STROKE);
                        p.setStrokeJoin(Paint.Join.ROUND);
                        p.setStrokeCap(Paint.Cap.ROUND);
                        h.paint = p;
                        p.setColor(color);
                    }
                    this.strokeState.drawPath = new Path();
                    // Queues the handler's refresh message 100 ms after the stroke starts.
                    this.strokeState.handler.sendEmptyMessageDelayed(
                        this.strokeState.refreshWhat, 100L);
                    if (this.strokeState.drawPath == null) {
                        this.strokeState.drawPath = new Path();
                    }
                    this.strokeState.drawPath.moveTo(screenX, screenY);
                    // startY keeps the last x and threshold the last y, and the move branch reads
                    // them as the curve's control point.
                    this.strokeState.startY = screenX;
                    this.strokeState.threshold = screenY;
                }
                return;

            default:
                // Touch MOVE — quadratic curve segment
                PDFView moveView = this.pdfView;
                InkMarkupHandler handler2 = this.strokeState;
                PointF point2 = handler2.resolveTouchPoint(
                    moveView, this.x, this.y, false);
                if (point2 != null) {
                    float moveX = point2.x;
                    float moveY = point2.y;
                    if (handler2.drawPath != null) {
                        float dx = Math.abs(moveX - handler2.startY);
                        float dy = Math.abs(moveY - handler2.threshold);
                        // A move shorter than 4 pixels on both axes adds no segment, which filters
                        // jitter, but the view is still asked to redraw.
                        if (dx >= 4.0f || dy >= 4.0f) {
                            // Quadratic curve midpoint smoothing
                            handler2.drawPath.quadTo(
                                handler2.startY, handler2.threshold,
                                (moveX + handler2.startY) / 2.0f,
                                (moveY + handler2.threshold) / 2.0f);
                            handler2.startY = moveX;
                            handler2.threshold = moveY;
                        }
                        moveView.postInvalidate();
                    }
                }
                return;
        }
    }
}
