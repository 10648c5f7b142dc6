/*
 * Turns a finished pen stroke into PDF ink points. The path is sampled every 10 units of its
 * length, and each sample is mapped from the display into page coordinates through a display
 * matrix handle. The samples are then flattened into an x,y array. Mode 0 appends these points to
 * the tool's current annotation. Any other mode creates a new annotation with linked popup and
 * marker-pen settings. Both modes then reset the tool, refresh its pages and post an invalidate to
 * the view.
 */
package app.markup;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.ralvalor.pdf.view.PDFView;

import java.util.ArrayList;

import annotate2.AnnotateSettings;
import app.constants.ToolConstants;
import app.core.InstanceHolder;
import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.font.model.FloatSize;
import app.pdf.edit.ViewActionTask;
import app.util3.Logger2;
public final class PathAddTask implements Runnable
{
    /**
     * Used only when the path has zero length, as the single point recorded.
     */
    public final float startX;
    public final float startY;
    public final Path path;
    public final MarkPenTool drawState;
    public final PDFView view;
    public final int mode;

    public PathAddTask(MarkPenTool drawState, PDFView view, Path path, float startX, float startY)
    {
        // Mode 1 creates a new annotation. This constructor differs from the other only in taking
        // the view before the path.
        this.mode = 1;
        this.drawState = drawState;
        this.view = view;
        this.path = path;
        this.startX = startX;
        this.startY = startY;
    }

    // 笔画提交
    public PathAddTask(MarkPenTool drawState, Path path, PDFView view, float startX, float startY)
    {
        // Path-before-view order selects mode 0, which appends to the tool's current annotation,
        // so swapping the two arguments changes the mode.
        this.mode = 0;
        this.drawState = drawState;
        this.path = path;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
    }

    // mode 0: 向已有注解追加路径点; 其他: 新建墨迹注解
    @Override
    public final void run()
    {
        float startY = this.startY;
        float startX = this.startX;
        Path pathDraw = this.path;
        PDFView pdfView = this.view;
        MarkPenTool drawState = this.drawState;
        int mode = this.mode;
        switch (mode)
        {
            case 0:
                //笔画提交
                //path:画笔路径
                if (pathDraw != null) {
                    // With no current annotation there is nothing to append to, so the stroke is
                    // dropped and the tool is not reset.
                    if (drawState.currentAnnotId != 0L) {
                        PathMeasure measure = new PathMeasure(pathDraw, false);
                        float length = measure.getLength();
                        ArrayList arrList = new ArrayList();

                        //获取页面尺寸
                        FloatSize pageSize = pdfView.pdfFile.getPageSize(drawState.pageIndex);
                        float pageWidth = pageSize.width;
                        // Page size is rounded to whole units for the matrix; for example, 595.3
                        // becomes 595 and 841.9 becomes 842.
                        int pageHeight = (int)(pageSize.height + 0.5F);
                        int width = (int)(pageWidth + 0.5F);
                        // This handle has to be released after the last mapPoint call below.
                        long matrix = InstanceHolder.instance.createDisplayMatrix(pdfView.pdfFile.document, drawState.pageIndex, width, pageHeight);

                        //获取点 并将点转换为 PDF坐标系统
                        for (float index = 0.0F; index <= length; index += 10.0F) {
                            float[] points = new float[2];
                            // A zero-length path runs the loop once and records the start point
                            // instead of a path position.
                            if (length == 0.0F) {
                                //绘制一个点
                                points[0] = (startX);
                                points[1] = (startY);
                            } else
                                measure.getPosTan(index, points, null);
                            PointF pointTemp = InstanceHolder.instance.mapPoint(matrix, new PointF(points[0], points[1]), true);
                            points[0] = (pointTemp.x);
                            points[1] = (pointTemp.y);
                            arrList.add(points);
                        }

                        // The end is added separately because the 10-unit steps need not land on
                        // it. When the length is an exact multiple of 10, such as 20, the last
                        // point appears twice.
                        if (length > 0.0F) {
                            //终点
                            float[] pointsTemp = new float[2];
                            measure.getPosTan(length, pointsTemp, null);
                            PointF pointEnd = InstanceHolder.instance.mapPoint(matrix, new PointF(pointsTemp[0], pointsTemp[1]), true);
                            pointsTemp[0] = pointEnd.x;
                            pointsTemp[1] = pointEnd.y;
                            arrList.add(pointsTemp);
                        }

                        //释放
                        InstanceHolder.instance.releaseMatrix(matrix);
                        // Flattens to [x0, y0, x1, y1, …], and the helper receives this array plus
                        // its point count, which is half its length.
                        float[] points = new float[arrList.size() * 2];
                        for (int index = 0; index < arrList.size(); ++index) {
                            points[index * 2] = (((float[]) arrList.get(index))[0]);
                            points[index * 2 + 1] = (((float[]) arrList.get(index))[1]);
                        }

                        //添加注解到 PDF文件
                        Logger2.log("add path more length " +(points.length/2));
                        long startTime = System.currentTimeMillis();
                        ToolConstants.helper.appendInkPoints(drawState.currentAnnotId, points, points.length / 2);
                        Logger2.log("add path more " + (System.currentTimeMillis() - startTime));
                        // The tool is reset and its pages refreshed before an invalidate is queued
                        // on the view.
                        drawState.resetState();

                        //重新加载页面
                        drawState.refreshPages();
                        pdfView.post(new ViewActionTask(pdfView, ViewActionTask.ACTION_INVALIDATE));

                    }
                } else
                    drawState.getClass();
                break;
            default:
                //笔画提交
                drawState.getClass();
                // New handles go to the shared InkDrawHolder tool, while the page index, reset and
                // refresh use drawState; these are the same object only if the caller passed that
                // instance.
                MarkPenTool penTool = InkDrawHolder.instance;
                // The view is stored on the shared tool even when the checks below fail.
                penTool.pdfView=(pdfView);
                if (pathDraw != null && pdfView != null && pdfView.pdfFile != null) {
                    long startTime = System.currentTimeMillis();
                    //新增注解
                    long pageRef = InstanceHolder.instance.loadAnnotations(pdfView.pdfFile.document, drawState.pageIndex);
                    // Creates a type-9 annotation and a second one through addAnnotationWithFlags,
                    // and both handles must be non-zero for the stroke to be saved.
                    long annotRef = EditStateHolder.instance.addAnnotation(pageRef, 9);
                    long annotIdFlags = EditStateHolder.instance.addAnnotationWithFlags(pageRef);
                    if (annotRef != 0L && annotIdFlags != 0L) {
                        penTool.currentAnnotId =(annotRef);
                        penTool.currentPageRef =(pageRef);

                        // Pairs the two new handles through linkPopup before any points are added.
                        AnnotationManager.linkPopup(annotRef, annotIdFlags);
                        PathMeasure measure = new PathMeasure(pathDraw, false);
                        float length = measure.getLength();
                        ArrayList arrList = new ArrayList();
                        FloatSize pageSize = pdfView.pdfFile.getPageSize(drawState.pageIndex);
                        float pageWidth = pageSize.width;
                        int pageHeight = (int)(pageSize.height + 0.5F);
                        int width = (int)(pageWidth + 0.5F);
                        long matrix = InstanceHolder.instance.createDisplayMatrix(pdfView.pdfFile.document, drawState.pageIndex, width, pageHeight);

                        // Uses the same sampling, endpoint and flattening steps as mode 0.
                        for (float index = 0.0F; index <= length; index += 10.0F) {
                            float[] points = new float[2];
                            if (length == 0.0F) {
                                points[0] = (startX);
                                points[1] = (startY);
                            } else
                                measure.getPosTan(index, points, null);

                            PointF pointTemp = InstanceHolder.instance.mapPoint(matrix, new PointF(points[0], points[1]), true);
                            points[0] = (pointTemp.x);
                            points[1] = (pointTemp.y);
                            arrList.add(points);
                        }

                        if (length > 0.0F) {
                            float[] pointsTemp = new float[2];
                            measure.getPosTan(length, pointsTemp, null);
                            PointF pointEnd = InstanceHolder.instance.mapPoint(matrix, new PointF(pointsTemp[0], pointsTemp[1]), true);
                            pointsTemp[0] = pointEnd.x;
                            pointsTemp[1] = pointEnd.y;
                            arrList.add(pointsTemp);
                        }

                        InstanceHolder.instance.releaseMatrix(matrix);
                        float[] points = new float[arrList.size() * 2];
                        for (int index = 0; index < arrList.size(); ++index) {
                            points[index * 2] = (((float[]) arrList.get(index))[0]);
                            points[index * 2 + 1] = (((float[]) arrList.get(index))[1]);
                        }

                        // Settings use the marker pen's stored defaults. height holds the colour,
                        // width holds the rounded pen width, scale holds the opacity, size holds
                        // the point count and path holds the author name. name is the current time
                        // in milliseconds, and createdAt is the new annotation handle.
                        AnnotateSettings curve = new AnnotateSettings();
                        curve.createdAt = (annotRef);
                        curve.name =(String.valueOf(System.currentTimeMillis()));
                        curve.path= PdfUtils.getAuthor(pdfView.getContext());
                        String penType = AnnotationTool.markerPen.name();
                        int pxColor = PdfUtils.getAnnotationColor(AnnotationDefaults.colorYellowNote, penType);
                        curve.height =(pxColor);
                        curve.content =(PdfUtils.createPdfDate());
                        curve.flags =(0);
                        penType = AnnotationTool.markerPen.name();
                        float pxWidth = PdfUtils.getAnnotationWidth(penType, AnnotationDefaults.handleSize);
                        Logger2.log("PencilPoint " +(pxWidth));
                        // Width is rounded to the nearest integer; for example, 2.6 becomes 3.
                        curve.width=((int)(pxWidth + 0.5F));
                        penType = AnnotationTool.markerPen.name();
                        float opacity = PdfUtils.getAnnotationAlpha(penType, AnnotationDefaults.alphaHalf);
                        curve.scale=(opacity);
                        curve.points=(points);
                        curve.size=(arrList.size());
                        curve.state=(5);
                        ToolConstants.helper.addShape(curve);
                        Logger2.log("add path " + (System.currentTimeMillis() - startTime));
                        drawState.resetState();
                        drawState.refreshPages();
                        pdfView.post(new ViewActionTask(pdfView, ViewActionTask.ACTION_INVALIDATE));
                    }
                }
        }
    }
}
