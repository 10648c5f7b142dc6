/*
 * Feeds touch points into a MarkPenTool's live stroke. Mode 0 extends the current path with a
 * smoothed segment, and any other mode starts a new stroke. Both modes map the raw touch point
 * into the page with getPointInPage and write the result back into xs[0] and ys[0]. The tool's
 * startY and extraOffset fields carry the last accepted x and y between calls. Mode 0 draws
 * nothing until the default mode has set a path.
 */
package app.markup;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.ralvalor.pdf.view.PDFView;

import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;

public final class InkPointTask implements Runnable
{
    public final MarkPenTool drawState;
    public final int mode;
    public final float[] xs;
    public final float[] ys;
    public final PDFView view;

    public InkPointTask(MarkPenTool drawState, PDFView view, float[] xs, float[] ys, int mode)
    {
        this.mode = mode;
        this.drawState = drawState;
        this.view = view;
        this.xs = xs;
        this.ys = ys;
    }

    @Override
    public final void run()
    {
        PDFView pdfView;
        float[] x, y;
        MarkPenTool drawState=this.drawState;
        switch(this.mode){
            case 0:
                drawState.getClass();
                PointF point0 = drawState.getPointInPage(this.view, this.xs[0], this.ys[0], false);
                // A point that can't be mapped into the page is dropped with no redraw.
                if (point0 == null)
                    break;
                this.xs[0] = (point0.x);
                this.ys[0] = (point0.y);
                //移动画笔
                if(drawState.path != null) {
                    // Here startY holds the previous x and extraOffset holds the previous y.
                    float dx = Math.abs(this.xs[0] - drawState.startY);
                    float dy = Math.abs(this.ys[0] - drawState.extraOffset);
                    //dx:x方向滑动距离  dy:y方向滑动距离
                    if (dx >= 4.0F || dy >= 4.0F){
                        //路径移动  设定起点和终点
                        drawState.path.quadTo(drawState.startY, drawState.extraOffset, (this.xs[0] + drawState.startY) / 2.0F, (this.ys[0] + drawState.extraOffset) / 2.0F);
                        drawState.startY = (this.xs[0]);
                        drawState.extraOffset = (this.ys[0]);
                    }
                    // Redraws even when the move was too small to extend the path.
                    this.view.postInvalidate();
                }
                break;
            default:
                //初始化
                pdfView = this.view;
                drawState.getClass();
                //pdf文件校验
                if(pdfView != null && pdfView.pdfFile != null) {
                    drawState.pdfView = pdfView;
                    //标记绘画工具
                    pdfView.pageEventHolder.renderListener = drawState;
                    x = this.xs;
                    y = this.ys;
                    //设置起始点
                    PointF point = drawState.getPointInPage(pdfView, x[0], y[0], true);
                    if (point!=null) {
                        x[0] = (point.x);
                        y[0] = (point.y);
                        //画笔宽度
                        String penWidth = AnnotationTool.markerPen.name();
                        // The marker pen width is converted to pixels at the screen density and
                        // kept in startX.
                        float width = PdfUtils.getAnnotationWidth(penWidth, AnnotationDefaults.handleSize);
                        float pxWidth = PdfUtils.convertPointsToPixels(
                                PdfUtils.getScreenDensityDpi(this.view.getContext()),
                                width);
                        drawState.startX = (pxWidth);
                        //画笔颜色 透明度
                        if (drawState.paint == null) {
                            int color = PdfUtils.getAnnotationColor(AnnotationDefaults.colorYellowNote, AnnotationTool.markerPen.name());
                            float alpha = PdfUtils.getAnnotationAlpha(AnnotationTool.markerPen.name(), AnnotationDefaults.alphaHalf);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            paint.setDither(true);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            paint.setStrokeCap(Paint.Cap.ROUND);
                            drawState.paint = paint;
                            paint.setColor(color);
                            // Rounds alpha from the 0..1 range to 0..255; for example, 0.5 gives
                            // 127.5 + 0.5 = 128.
                            drawState.paint.setAlpha((int) (alpha * 255.0F + 0.5F));
                        }
                        // Each stroke gets a fresh path, which replaces the previous one.
                        drawState.path=new Path();
                        // Queues an empty message with timeoutMs as its code, delivered 100 ms
                        // later on the tool's handler.
                        drawState.renderHandler.sendEmptyMessageDelayed(drawState.timeoutMs, 100L);
                        if(null==drawState.path)
                            drawState.path=new Path();
                        //移动
                        drawState.path.moveTo(x[0], y[0]);
                        drawState.startY=(x[0]);
                        drawState.extraOffset=(y[0]);
                        //重新绘制
                        this.view.postInvalidate();
                    }
                }
        }
    }
}
