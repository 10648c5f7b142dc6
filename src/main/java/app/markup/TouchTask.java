/*
 * Handles one touch event of the eraser; mode 0 is touch up, 1 is move, and any other value is
 * touch down. Down clears pending, attaches the tool to the view, starts a screen-space path and
 * sends the render message after 100 ms. Move adds smoothed curve segments, and each obtainPoint
 * call adds a hit rectangle. Up first adds a final END rectangle, then checks every pending
 * rectangle against the history snapshot. Under the shared AnnotationManager's lock it deletes or
 * partly erases annotations and pushes undo records. Finally it clears the stroke state and
 * refreshes the page's annotations.
 */
package app.markup;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.core.util.Pair;

import app.constants.ToolConstants;
import app.font.charset.AnnotationDefaults;
import app.font.charset.PdfUtils;
import annotate2.AnnotateStroke;
import paint.LinePaints;
import app.util3.Logger2;
import com.ralvalor.pdf.view.PDFView;
import pdf.geometry.PdfCoordinates;

import java.util.ArrayList;
import java.util.Iterator;

public final class TouchTask implements Runnable
{

    public final int mode;
    public final EraserTool tool;
    public final PDFView view;
    public final float touchX;
    public final float touchY;

    public TouchTask(EraserTool tool, PDFView view, float x, float y, int mode)
    {
        this.mode = mode;
        this.tool = tool;
        this.view = view;
        this.touchX = x;
        this.touchY = y;
    }

    @Override
    public final void run()
    {
        float x;
        float y;
        switch(mode)
        {
        case 1: // touch move
            tool.phase = TouchPhase.MOVE;
            // This call adds a MOVE hit rectangle to pending; a null result ends the step without
            // drawing.
            PointF pt = tool.obtainPoint(view, touchX, touchY, false);
            if(pt != null)
            {
                PointF screen = PdfCoordinates.toScreenPoint(pt, view, tool.page);
                float mx = screen.x;
                float my = screen.y;
                tool.lastPoint = pt;
                tool.drawing = true;
                // A move that arrives before a touch down has created a path is recorded in
                // pending but not drawn.
                if(tool.path != null)
                {
                    float dx = Math.abs(mx - tool.lastX);
                    float dy = Math.abs(my - tool.lastY);
                    // Moves under 4 px on both axes add no segment but still update lastPoint and
                    // redraw. Each segment curves through the old point and ends at the midpoint.
                    // For example, last (100, 100) and new (105, 101) give quadTo(100, 100, 102.5,
                    // 100.5).
                    if(dx >= 4F || dy >= 4F)
                    {
                        tool.path.quadTo(tool.lastX, tool.lastY, (mx + tool.lastX) / 2.0F, (my + tool.lastY) / 2.0F);
                        tool.lastX = mx;
                        tool.lastY = my;
                    }
                    view.postInvalidate();
                }
                return;
            }
            break;

        default: // touch down
            if(view == null || view.pdfFile == null)
            {
                return;
            }
            tool.pending.clear();
            // The tool needs the view because RenderHandler later calls tool.view.postInvalidate.
            tool.view = view;
            view.pageEventHolder.renderListener = tool;
            tool.phase = TouchPhase.START;
            // A true flag picks the page, takes the annotation snapshot, builds the matrix and
            // adds the START rectangle.
            PointF pt2 = tool.obtainPoint(view, touchX, touchY, true);
            if(pt2 != null)
            {
                PointF screen2 = PdfCoordinates.toScreenPoint(pt2, view, tool.page);
                x = screen2.x;
                y = screen2.y;
                tool.path = new Path();
                tool.path.moveTo(x, y);
                tool.lastX = x;
                tool.lastY = y;
                tool.lastPoint = pt2;
                // After 100 ms RenderHandler sets ready and copies path into erasePath.
                tool.handler.sendEmptyMessageDelayed(tool.messageWhat, 100L);
                tool.drawing = true;
                view.postInvalidate();
                Paint paint = LinePaints.TOUCH_LOG.paint;
                if(paint != null)
                {
                    EraserTool eraser = EraserToolHolder.eraserTool;
                    float f = eraser.strokeScale;
                    // The width is zoom ratio times strokeScale times 2, e.g. 2 x 5 x 2 = 20 px.
                    // It is read from the shared EraserToolHolder instance.
                    paint.setStrokeWidth(eraser.updateScale(view) * f * 2.0F);
                }
                return;
            }
            break;

        case 0: // touch up: apply the eraser to every collected touch rect
        {
            tool.phase = TouchPhase.END;
            // An END rectangle is added only when pending already has entries, so a gesture that
            // recorded nothing never reaches the END handling.
            if(!tool.pending.isEmpty())
            {
                tool.obtainPoint(view, touchX, touchY, false);
            }
            for(Iterator iterator = tool.pending.iterator(); iterator.hasNext();)
            {
                Pair pair = (Pair)iterator.next();
                RectF rect = (RectF)pair.first;
                TouchPhase phase = (TouchPhase)pair.second;
                // Reset for each pending pair, so each START rectangle clears the recorded
                // operations once, before its first recording.
                boolean startCleared = false;
                // Copying the snapshot keeps the iteration off the tool's own list.
                ArrayList history = new ArrayList(tool.history);
                Iterator iterator1 = history.iterator();
                while(iterator1.hasNext()) 
                {
                    Object obj[] = (Object[])iterator1.next();
                    PdfUtils.normalizeRect((RectF)obj[1]);
                    boolean hit = RectF.intersects((RectF)obj[1], rect);
                    Logger2.log("getMatchAnnotation " + hit + "rect 1 " + ((RectF)obj[1]).toString() + " rect 2 " + rect);
                    // An END rectangle is applied to every annotation in the snapshot whether or
                    // not it intersects.
                    if(hit || phase == TouchPhase.END)
                    {
                        AnnotationManager manager = EditStateHolder.instance;
                        long l1 = manager.pageHandle;
                        long l2 = ((Long)obj[0]).longValue();
                        int i1 = tool.eraserMode;
                        // operations, operationIds and undoStack are changed only while this block
                        // holds the manager's monitor.
                        synchronized(manager)
                        {
                            // A zero page handle, for example one that failed to load on touch
                            // down, skips all edits.
                            if(l1 != 0L && l2 != 0L)
                            {
                                AnnotationDefaults.debugMode = true;
                                if(i1 == 0)
                                {
                                    // delete whole annotations
                                    if(phase == TouchPhase.START)
                                    {
                                        Logger2.log("doEraser START");
                                        if(!startCleared)
                                        {
                                            manager.operations.clear();
                                            manager.operationIds.clear();
                                            startCleared = true;
                                        }
                                        Logger2.log("doEraser delete start " + l2);
                                        if(ToolConstants.helper.isInkInRect(l2, rect))
                                        {
                                            manager.recordOperation(l2, l1, EditAction.DELETE);
                                        }
                                    }
                                    else if(phase == TouchPhase.MOVE)
                                    {
                                        Logger2.log("doEraser MOVE");
                                        if(ToolConstants.helper.isInkInRect(l2, rect))
                                        {
                                            manager.recordOperation(l2, l1, EditAction.DELETE);
                                        }
                                    }
                                    else if(phase == TouchPhase.END)
                                    {
                                        Logger2.log("doEraser END");
                                        // The recorded operations become one undo entry before the
                                        // pending annotations are deleted. With nothing recorded,
                                        // operationIds is left as it is.
                                        if(manager.operations.size() > 0)
                                        {
                                            ArrayList operations = manager.operations;
                                            AnnotateStroke[] records = (AnnotateStroke[])operations.toArray(new AnnotateStroke[operations.size()]);
                                            manager.undoStack.add(records);
                                            manager.operations.clear();
                                            for(Long deleted : (ArrayList<Long>)manager.operationIds)
                                            {
                                                long deletedHandle = deleted;
                                                Logger2.log("doEraser delete " + deletedHandle);
                                                ToolConstants.helper.removeAnnotation(l1, deletedHandle);
                                            }
                                            manager.operationIds.clear();
                                        }
                                    }
                                }
                                else if(i1 == 1)
                                {
                                    // erase only the touched part of the stroke
                                    if(phase == TouchPhase.START)
                                    {
                                        Logger2.log("doEraser START");
                                        // The record takes the stroke's points before eraseInRect
                                        // runs. When nothing was erased, the record is removed so
                                        // the undo entry only holds changed strokes. A null record
                                        // still lets the erase run, but without an undo record.
                                        AnnotateStroke record = manager.recordOperation(l2, l1, EditAction.ERASER);
                                        Logger2.log(new StringBuilder("doEraser START ").append(record != null).toString());
                                        if(record != null)
                                        {
                                            record.points = ToolConstants.helper.getInkPoints(l2);
                                        }
                                        if(!ToolConstants.helper.eraseInRect(l2, rect) && record != null)
                                        {
                                            manager.operations.remove(record);
                                        }
                                    }
                                    else if(phase == TouchPhase.MOVE)
                                    {
                                        Logger2.log("doEraser MOVE");
                                        AnnotateStroke record = manager.recordOperation(l2, l1, EditAction.ERASER);
                                        Logger2.log(new StringBuilder("doEraser MOVE ").append(record != null).toString());
                                        if(record != null)
                                        {
                                            record.points = ToolConstants.helper.getInkPoints(l2);
                                        }
                                        if(!ToolConstants.helper.eraseInRect(l2, rect) && record != null)
                                        {
                                            manager.operations.remove(record);
                                        }
                                    }
                                    else if(phase == TouchPhase.END)
                                    {
                                        Logger2.log("doEraser END");
                                        AnnotateStroke record = manager.recordOperation(l2, l1, EditAction.ERASER);
                                        if(record != null)
                                        {
                                            record.points = ToolConstants.helper.getInkPoints(l2);
                                        }
                                        if(!ToolConstants.helper.eraseInRect(l2, rect) && record != null)
                                        {
                                            manager.operations.remove(record);
                                        }
                                        Logger2.log("doEraser \u5927\u5c0f\u662f " + manager.operations.size());
                                        if(manager.operations.size() > 0)
                                        {
                                            // Each pair holds a new handle first and the replaced
                                            // one second. A record for a replaced handle gets the
                                            // new annotation's snapshot as its segments; a zero
                                            // new handle is skipped.
                                            ArrayList replaced = ToolConstants.helper.getAnnotationHandlers(l1);
                                            for(AnnotateStroke op : (ArrayList<AnnotateStroke>)manager.operations)
                                            {
                                                for(Long[] ids : (ArrayList<Long[]>)replaced)
                                                {
                                                    // For example, pair {77, 42} gives the record whose
                                                    // timestamp is 42 the ink points of handle 77.
                                                    if(op.timestamp == ids[1].longValue() && ids[0].longValue() != 0L)
                                                    {
                                                        op.segments = ToolConstants.helper.getInkPoints(ids[0]);
                                                    }
                                                }
                                            }
                                            AnnotateStroke[] records = new AnnotateStroke[manager.operations.size()];
                                            manager.operations.toArray(records);
                                            // One undo entry holds every stroke changed during the
                                            // gesture.
                                            manager.undoStack.add(records);
                                            manager.operations.clear();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            tool.drawing = false;
            // page is left unchanged so the refresh below targets the page that was erased.
            tool.pending.clear();
            tool.path = null;
            tool.erasePath = null;
            tool.ready = false;
            view.refreshPageAnnos(tool.page);
            break;
        }
        }
    }
}
