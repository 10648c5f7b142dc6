/*
 * Handles single-finger touches for text and selection-box editing on top of a PDFView. dealTouch
 * receives each MotionEvent and passes it to gestureDetector first, then acts on the event's
 * action. On down it works out what was hit: an edge or the inside of the selection box, the caret
 * drop (arrowBounds), or a left or right selection handle. The hit and the grab offsets are kept
 * in fields. Moves then reposition the caret, resize or shift the box through
 * AnnotationStyle.STYLE, or extend the text selection. Up commits the edit or shows the selection
 * popup. Heavy work is posted to BackgroundThread, and the static dragActive flag exposes whether
 * a box drag is in progress.
 */
package pdf.gesture;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ralvalor.pdf.view.PDFView;

import app.callbacks.DispatchRunnable;
import app.pdf.edit.AnnotationHolder;
import app.pdf.edit.EditSessionHolder;
import app.pdf.edit.PageSelectTask;
import app.pdf.edit.ShowSelectionPopupTask;
import app.pdf.edit.TextDragTask;
import app.pdf.edit.TextEditorHolder;
import app.pdf.edit.TextSelectionController;
import app.pdf.load.BackgroundThread;
import app.util3.Logger2;
import paint.AnnotationStyle;
import paint.SelectionDrawer;
import pdf.geometry.PdfCoordinates;
import app.belrotix.BelroTixEditor;
import touch.PageLayout;

import java.util.ArrayList;

/**
 * 水滴拖动手势监听器。
 */
public final class WaterTouchListener implements GestureDetector.OnGestureListener {

    public PDFView pdfView;
    /**
     * This detector receives every event first, so any callbacks it fires run before dealTouch's
     * switch sees the event.
     */
    public GestureDetector gestureDetector;

    // 拖动状态
    public boolean dragging;
    /**
     * This is true from a down inside arrowBounds, with both selection points present, until the
     * next up.
     */
    public boolean waterGrabbed;
    /**
     * A down with a selection box whose touchArea is not 38 sets this. It is cleared on up, or on
     * a down when no box exists.
     */
    public boolean waterTouched;

    /** 拖动偏移量 */
    public float offsetX;
    /**
     * These hold the screen vector from the finger to the centre of the grabbed target. It is
     * added to the finger position during moves so the target does not jump under the finger.
     */
    public float offsetY;
    /** 拖动位移量 */
    public float deltaX;
    /**
     * These hold the finger's travel since downX/downY, as adjusted by clampOffset.
     */
    public float deltaY;
    /**
     * This is the page under the last down on the selection box. clampOffset keeps the box inside
     * this page.
     */
    public int pageIndex;
    public int pointerCount;
    /**
     * The pointer count is sampled from the first event after pointerCountPending is set, and
     * stays fixed for the gesture. It starts at 0, so nothing is handled until something sets
     * pointerCountPending; an up that ends a box touch sets it again.
     */
    public boolean pointerCountPending;

    /**
     * This selects the anchored handle drag on move instead of the long-press region drag.
     */
    public boolean handleGrabbed;

    /** 拖动锚点 X */
    public float anchorX;
    /** 拖动锚点 Y */
    public float anchorY;
    /**
     * This records which handle was grabbed. Together with the editor's reversed flag, it decides
     * the argument order for TextDragTask.
     */
    public boolean grabLeftEdge;
    /**
     * This is latched from waterTouched once a move passes the threshold. Up commits the box edit
     * only when it is set.
     */
    public boolean editing;
    /**
     * The hit codes are 34 for the left edge, 36 for the right edge, 37 for inside the box and 38
     * for outside it.
     */
    public int touchArea;
    /**
     * This is where a long press happened while the editor was active. It is the fixed start of
     * the region drag.
     */
    public float longPressX;
    public float longPressY;

    /**
     * The edge hit distance is in page-content coordinates. At 0 neither edge test can pass,
     * because an absolute distance is never below 0.
     */
    public int handleTolerance;
    /**
     * This is static, so it is shared by all instances. It is true while a box edge or body drag
     * is in progress.
     */
    public static boolean dragActive = false;
    /**
     * This is the screen position of the last down. It is only updated when a selection box
     * exists.
     */
    public float downX, downY;
    public long downTime;

    /**
     * Returns true when the event was consumed. While annotation editing is active it returns
     * false at once, and the gesture detector does not see the event.
     */
    public boolean dealTouch(MotionEvent event){
        if (AnnotationHolder.state.editing) {
            return false;
        }
        boolean res=false;
        gestureDetector.onTouchEvent(event);
        // Sampling the count only once per gesture means a second finger added later does not
        // change how this gesture is handled.
        if (pointerCountPending) {
            pointerCount = event.getPointerCount();
            pointerCountPending = false;
        }
        if (pointerCount == 1) {
            int action = event.getAction();
            float pointerX = event.getX();  // 触控点 X（屏幕坐标）
            float pointerY = event.getY();  // 触控点 Y（屏幕坐标）
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 检查手指按下时，是否触碰到了选择区域的边界把手上
                    // 先拿到选择区域 判断x y 是否在选择区域内
                    RectF seletectRect = AnnotationStyle.STYLE.bounds;
                    if(seletectRect != null && !seletectRect.isEmpty()){
                        PDFView pdfview = pdfView;  // PdfView 组件，负责 PDF 渲染与触控
                        float xOffset = pdfview.getCurrentXOffset();  // 当前页面 X 偏移
                        float yOffset = pdfview.getCurrentYOffset();  // 当前页面 Y 偏移
                        // The page index is taken from the raw screen point, for later clamping.
                        pageIndex= PdfCoordinates.updateSelectPage(pdfview,event.getX(),event.getY());

                        // Subtracting the (negative) view offsets gives content coordinates. For
                        // example, a touch at y 200 with yOffset -300 gives pdfY 500.
                        float pdfX = event.getX() - xOffset;  // 转为 PDF页面内容下的 X 坐标
                        float pdfY = event.getY() - yOffset;  // 转为 PDF页面内容下的 Y 坐标
                        // 判断触摸点是否在选择边界的“触控区域”内
                        int result = 0;
                        float left = seletectRect.left;
                        float right = seletectRect.right;

                            float bottom = seletectRect.bottom;
                            float top2 = seletectRect.top;

                                // 34 左边界，36 右边界，37 区域内部，38 区域外
                                if (Math.abs(left - pdfX) < this.handleTolerance && pdfY >= top2 && pdfY <= bottom) {
                                    // The edges are tested first and inclusively on top and
                                    // bottom, and the region test follows. Take left 100, right
                                    // 300, top 50, bottom 150 and a tolerance of 20. Then pdfX 118
                                    // gives 34, pdfX 120 gives 38, and pdfX 200 with pdfY 100
                                    // gives 37.
                                    result = 34;
                                } else if (Math.abs(right - pdfX) < this.handleTolerance && pdfY >= top2 && pdfY <= bottom) {
                                    result = 36;
                                } else if (pdfX <= left + this.handleTolerance || pdfX >= right - this.handleTolerance || pdfY < top2 || pdfY >= bottom) {
                                    result = 38;
                                } else {
                                    result = 37;
                                }


                        touchArea = result;
                        // A code of 38 leaves waterTouched as it was.
                        if (touchArea != 38) {
                            waterTouched = true;
                        }

                        downX = event.getX();
                        downY = event.getY();
                    } else {
                        waterTouched = false;
                    }
                    //拿到箭头的矩形框 用来判断点击是否在矩形范围内
                    RectF arrowRect = AnnotationStyle.STYLE.arrowBounds;
                    // arrowBounds is dereferenced without a null check, so it must be set before
                    // any down reaches this code. It is tested in content coordinates, like
                    // bounds.
                    Logger2.log("waterRect " + arrowRect.toString());
                    Logger2.log("waterRect point x " + pointerX + " y " + pointerY);
                    PDFView pdfview=pdfView;
                    float xOffset = pdfview.getCurrentXOffset();            // 当前页面 X 偏移
                    float yOffset = pdfview.getCurrentYOffset();  // 当前页面 Y 偏移
                    float pdfX = pointerX - xOffset;  // 转为 PDF坐标系 X
                    float pdfY = pointerY - yOffset;

                    Logger2.log("waterRect point pdf x " + pdfX + " y " + pdfY);
                    // 是否点中了水滴
                    boolean handled = false;
                    if (arrowRect.contains(pdfX, pdfY)) {
                        Logger2.log("dealTouch: 包含");
                        //点击在箭头范围内 再计算点击时的中心点和手指位置的偏移量
                        ArrayList<PointF> selectPoints = TextEditorHolder.EDITOR.getSelectionRects();   // PDF坐标系 点序
                        // get(1) throws if fewer than two selection points exist. The caret centre
                        // takes x from point 0 and y from the midpoint of the two points, moved to
                        // the screen by the offsets. For example, points (50,100) and (50,140)
                        // with yOffset -20 give the centre (50,100). A finger at (55,110) then
                        // stores the offset (-5,-10).
                        PointF point1 = (PointF) selectPoints.get(1);
                        PointF point0 = (PointF) selectPoints.get(0);
                        if (point1 != null && point0 != null) {
                            downTime = System.currentTimeMillis();
                            waterGrabbed=true;
                            PointF screenCursorCenter = new PointF(point0.x + xOffset, point1.y - (point1.y - point0.y) / 2.0f + yOffset);
                            Logger2.log("dealTouch: 点击了水滴");
                            Logger2.log("screenCursorCenter: screenCursorCenter" + screenCursorCenter);
                            offsetX = screenCursorCenter.x - pointerX;
                            offsetY = screenCursorCenter.y - pointerY;
                            Logger2.log("dealTouch offsetX " + offsetX);
                            Logger2.log("dealTouch offsetY " + offsetY);
                            handled = true;
                        }
                    }
                    else {
                        waterGrabbed=false;
                        Logger2.log("dealTouch: 不包含");
                    }

                    // 是否点中了左右把手
                    boolean handledHandle = false;
                    long pointHandle = System.currentTimeMillis();
                    RectF left = AnnotationStyle.STYLE.leftHandle;
                    RectF right = AnnotationStyle.STYLE.rightHandle;
                    PDFView pdfview2 = pdfView;
                    float xOffset1 = pdfview2.getCurrentXOffset();
                    float yOffset1 = pdfview2.getCurrentYOffset();
                    // The handles are tested in raw screen coordinates, unlike bounds and
                    // arrowBounds. The log text here runs on a hit, not a miss.
                    if(left.contains(pointerX, pointerY) || right.contains(pointerX, pointerY)){
                        Logger2.log("dealTouch 都不包含");
                        ArrayList<PointF> selectPoints2 = PdfCoordinates.toScreenPoints(TextEditorHolder.EDITOR.regions, pdfview2);
                        if (selectPoints2.size() > 0) {
                            // The size check only guarantees one element, but get(1) needs two.
                            // The left centre comes from regions and the right centre from
                            // charRects, each using the caret-centre formula.
                            PointF point7 = (PointF) selectPoints2.get(1);
                            PointF point6 = (PointF) selectPoints2.get(0);
                            ArrayList<PointF> selectPoints3 = PdfCoordinates.toScreenPoints(TextEditorHolder.EDITOR.charRects, pdfview2);
                            if (selectPoints3.size() > 0) {
                                PointF point62 = (PointF) selectPoints3.get(1);
                                PointF point72 = (PointF) selectPoints3.get(0);
                                // 起始拖动点的中心位置
                                PointF screenLeftCenter = new PointF(point6.x + xOffset1, point7.y - (point7.y - point6.y) / 2.0f + yOffset1);
                                // 结束拖动点的中心位置
                                PointF screenRightCenter = new PointF(point72.x + xOffset1, point62.y - (point62.y - point72.y) / 2.0f + yOffset1);
                                long endTime2 = System.currentTimeMillis();
                                Logger2.log("pointSelectHandle " + (endTime2 - pointHandle));
                                if (left.contains(pointerX, pointerY)) {
                                    Logger2.log("dealTouch: 点击了左边" + left);
                                    // Grabbing the left handle anchors the right end, and the
                                    // offset is measured to the left centre. The right-handle
                                    // branch mirrors this.
                                    anchorX = screenRightCenter.x;
                                    anchorY = screenRightCenter.y;
                                    Logger2.log("dealTouch: 点击了水滴");
                                    offsetX = screenLeftCenter.x - pointerX;
                                    offsetY = screenLeftCenter.y - pointerY;
                                    handleGrabbed = true;
                                    dragging = true;
                                    handledHandle = true;
                                    grabLeftEdge = true;
                                } else if (right.contains(pointerX, pointerY)) {
                                    anchorX = screenLeftCenter.x;
                                    anchorY = screenLeftCenter.y;
                                    Logger2.log("dealTouch: 点击了右边" + right);
                                    offsetX = screenRightCenter.x - pointerX;
                                    offsetY = screenRightCenter.y - pointerY;
                                    handleGrabbed = true;
                                    dragging = true;
                                    handledHandle = true;
                                    grabLeftEdge = false;
                                }
                            }
                        }
                    }
                    // The down is consumed only if the caret drop or a handle was grabbed.
                    res = handled || handledHandle;
                    break;

                case MotionEvent.ACTION_MOVE:
                    boolean handledMove = false;

                    // 拖动水滴时，按手指位置更新光标
                    if (waterGrabbed) {
                        // Clearing dragging stops the handle or region drag branch further down
                        // from also running for this caret move.
                        dragging = false;
                        Logger2.log("point x " + pointerX);
                        Logger2.log("point y " + pointerY);
                        Logger2.log("deal x " + (pointerX + offsetX));
                        Logger2.log("deal y " + (pointerY + offsetY));
                        TextSelectionController editor = TextEditorHolder.EDITOR;
                        float editX = offsetX + pointerX;
                        float editY = offsetY + pointerY;
                        Logger2.log("startEditWater x " + editX + " y " + editY);
                        if (editor.graphHandle != 0L) {
                            PointF pagePoint = editor.mapPoint(editX, editY);
                            if (pagePoint != null) {
                                // The caret point is posted only when a graph handle exists and
                                // mapPoint returns a point.
                                BackgroundThread.post(new DispatchRunnable(21, editor, pagePoint));
                            }
                        }

                        handledMove = true;
                    }
                    // The deltas are total travel since the down, not per-move increments.
                    deltaX = pointerX - downX;
                    deltaY = pointerY - downY;
                    float MOVE_THRESHOLD = 5;
                    // The threshold applies per axis. A move of (3,4) is ignored even though its
                    // length is 5.
                    boolean moved = Math.abs(deltaX) >= MOVE_THRESHOLD || Math.abs(deltaY) >= MOVE_THRESHOLD;
                    if (!TextEditorHolder.EDITOR.active && moved) {
                        editing = waterTouched;
                        // The deltas are clamped before use, so the moved box stays inside its
                        // page.
                        clampOffset();

                        float displayX = deltaX;
                        float displayY = deltaY;
                        if (waterTouched) {
                            EditSessionHolder.instance.dismissPopup();
                            switch (touchArea) {
                                case 34:
                                    dragActive = true;
                                    // Each move overwrites the padding or offset with the total
                                    // travel. invalidate makes the view redraw the box at its new
                                    // place.
                                    AnnotationStyle.STYLE.paddingLeft = displayX;
                                    pdfView.invalidate();
                                    Logger2.log("direction LEFT");
                                    handledMove = true;
                                    break;
                                case 36:
                                    dragActive = true;
                                    AnnotationStyle.STYLE.paddingRight = displayX;
                                    pdfView.invalidate();
                                    Logger2.log("direction RIGHT");
                                    handledMove = true;
                                    break;
                                case 37:
                                    if (!TextEditorHolder.EDITOR.active) {
                                        dragActive = true;
                                        SelectionDrawer style = AnnotationStyle.STYLE;
                                        style.offsetX = displayX;
                                        style.offsetY = displayY;
                                        pdfView.invalidate();
                                    }

                                    Logger2.log("direction CENTER");
                                    handledMove = true;
                                    break;
                                case 38:
                                    Logger2.log("direction OUT");
                                    // A touch that started outside the box ends any box drag and
                                    // leaves the move unconsumed.
                                    dragActive = false;
                                    break;
                                default:
                                    handledMove = true;
                                    break;
                            }

                        }
                    }
                    boolean handledKind = false;
                    //固定起始位置 从长按点或把手锚点到移动点
                    if (TextEditorHolder.EDITOR.active && dragging) {
                        // 拖拽中
                        if (handleGrabbed) {
                            // 拖动了把手
                            float curX = pointerX + offsetX;
                            float curY = pointerY + offsetY;
                            boolean reversed = TextEditorHolder.EDITOR.reversed;
                            if (grabLeftEdge) {
                                if (reversed) {

                                    TextDragTask taskNormal = new TextDragTask( TextEditorHolder.EDITOR,anchorX, anchorY, curX, curY,pdfView);
                                    BackgroundThread.post(taskNormal);
                                } else {

                                    TextDragTask taskReversed = new TextDragTask(TextEditorHolder.EDITOR, curX, curY, anchorX, anchorY, pdfView);
                                    BackgroundThread.post(taskReversed);
                                }
                            } else if (reversed) {

                                TextDragTask taskNormal2 = new TextDragTask(TextEditorHolder.EDITOR, curX, curY, anchorX, anchorY, pdfView);
                                BackgroundThread.post(taskNormal2);
                            } else {
                                TextDragTask taskReversed2 = new TextDragTask(TextEditorHolder.EDITOR, anchorX, anchorY, curX, curY, pdfView);
                                BackgroundThread.post(taskReversed2);
                            }
                        } else {
                            // 长按拖动
                            TextDragTask taskRegion = new TextDragTask(
                                    TextEditorHolder.EDITOR,
                                    longPressX, longPressY,
                                    pointerX, pointerY,
                                    pdfView
                            );
                            BackgroundThread.post(taskRegion);
                        }
                        handledKind=true;
                    }
                    if (handledMove||handledKind){
                        res=true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    boolean value2 = false;
                    //当前点击了水滴
                    if (waterGrabbed) {
                        // The up is consumed whenever the caret drop was held, whatever the hold
                        // time.
                        waterGrabbed=false;

                        //按下时间小于500ms 认为是点击水滴 否则认为是拖动
                        if (System.currentTimeMillis() - downTime < 500 ) {
                            if (BackgroundThread.ready) {
                                ShowSelectionPopupTask task = new ShowSelectionPopupTask(TextEditorHolder.EDITOR, this.pdfView, 1);
                                this.pdfView.post(task);
                            }
                        }
                        Logger2.log( "dealTouch 点击水滴抬起手势" + " 时间" + (System.currentTimeMillis() - downTime));
                        value2 = true;
                    } else {
                        Logger2.log( "dealTouch 点击水滴外 不拦截手势操作");
                    }

                    if (waterTouched){
                        dragActive=false;
                        waterTouched = false;
                        // Arming pointerCountPending makes the next event sample the pointer count
                        // again. It is only armed on this path.
                        pointerCountPending = true;
                        if (editing) {

                            // Up does not recompute the deltas from its own coordinates, so the
                            // commit uses the last move's deltas, clamped again.
                            clampOffset();

                            // These locals hide the grab-offset fields and hold the clamped
                            // deltas.
                            float offsetX = deltaX;
                            float offsetY = deltaY;
                            float startX = downX;
                            float startY = downY;
                            float endX = downX + offsetX;
                            float endY = downY + offsetY;
                            switch (touchArea) {
                                case 34:
                                    // The left and right edges commit in the same way, from the
                                    // down point to the down point plus the delta.
                                    TextEditorHolder.EDITOR.updateParagraph(pdfView, startX, startY, endX, endY);
                                    Logger2.log( "direction LEFT");
                                    break;
                                case 36:
                                    TextEditorHolder.EDITOR.updateParagraph(pdfView, startX, startY, endX, endY);
                                    Logger2.log( "direction RIGHT");
                                    break;
                                case 37:
                                    Logger2.log("direction CENTER");
                                    if (!TextEditorHolder.EDITOR.active) {
                                        // A body drag is committed by a TextDragTask with mode 0,
                                        // and only while the text editor is inactive. A code of 38
                                        // commits nothing but still clears editing.
                                        TextDragTask task2 = new TextDragTask(TextEditorHolder.EDITOR, this.pdfView, downX, downY, downX + offsetX, downY + offsetY, 0);
                                        BackgroundThread.post(task2);
                                    }
                                    break;
                            }
                            editing = false;
                            value2 = true;
                        }
                    }
                    // Every up clears the handle drag state, whatever was hit.
                    dragging = false;
                    handleGrabbed = false;
                    if (value2) {
                        res=true;
                    }
                    break;  // 处理完毕后跳出 switch
            }
        }
        return res;
    }


    /** 把拖动位移限制在当前页面范围内 */
    public void clampOffset() {
        TextSelectionController selectionManager = TextEditorHolder.EDITOR;
        // Nothing is clamped unless both the selection bounds and the page rectangle for pageIndex
        // are present and non-empty.
        RectF selectionBoundsRaw = selectionManager.getSelectionBounds(false);
        PDFView pdfView = this.pdfView;
        RectF pageBounds = PdfCoordinates.getPageRectOnScreen(pdfView, this.pageIndex);
        if (selectionBoundsRaw != null && !selectionBoundsRaw.isEmpty() && pageBounds != null && !pageBounds.isEmpty()) {
            // If the moved left edge would reach or pass the page's left edge, the delta is set so
            // the two edges line up. Otherwise the right edge is checked the same way. With
            // selection left 120, page left 100 and deltaX -50, 70 - 100 <= 0, so deltaX becomes
            // -20. Left is checked first, so it wins when the selection is wider than the page.
            float diff = (selectionBoundsRaw.left + this.deltaX) - pageBounds.left;
            if (diff <= 0.0f) {
                float diff2 = selectionBoundsRaw.left;
                this.deltaX = pageBounds.left - diff2;
            } else {
                float diff3 = selectionBoundsRaw.right;
                float diff4 = selectionBoundsRaw.right + this.deltaX;
                if (diff4 - pageBounds.right >= 0.0f) {
                    float pageRight = pageBounds.right;
                    this.deltaX = pageRight - diff3;
                }
            }
            // The vertical clamp mirrors the horizontal one, using top before bottom.
            float diff5 = (selectionBoundsRaw.top + this.deltaY) - pageBounds.top;
            if (diff5 <= 0.0f) {
                float diff6 = selectionBoundsRaw.top;
                this.deltaY = pageBounds.top - diff6;
            } else {
                float diff7 = selectionBoundsRaw.bottom;
                float diff8 = this.deltaY;

                float diff9 = (selectionBoundsRaw.bottom + diff8) - pageBounds.bottom;
                if (diff9 >= 0.0f) {
                    float pageBottom = pageBounds.bottom;
                    this.deltaY = pageBottom - diff7;
                }
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning false from onDown leaves event handling to dealTouch.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // handled is never set, so this always returns false.
        boolean handled = false;
        //拿到选区
        RectF rect = AnnotationStyle.STYLE.bounds;
        // 插入文本
        if ( TextEditorHolder.EDITOR.unusedFlag) {
            Logger2.log("插入文本");
            float x = event.getX();
            float y = event.getY();
            TextSelectionController editor = TextEditorHolder.EDITOR;
            editor.pdfView = this.pdfView;
            PageSelectTask pageSelectTask = new PageSelectTask(editor, this.pdfView, y, x, 0);
            BackgroundThread.post(pageSelectTask);
        } else if (!waterGrabbed) {
            //  选区存在时：点击范围内是段落内编辑，点击范围外去除显示
            if (rect != null && !rect.isEmpty()) {
                PDFView pdfview = pdfView;
                float xOffset = pdfview.getCurrentXOffset();
                float yOffset = pdfview.getCurrentYOffset();
                // The tap is tested against the box in content coordinates.
                boolean value4 = rect.contains(event.getX() - xOffset, event.getY() - yOffset);
                if (value4) {
                    float x2 = event.getX();
                    float y2 = event.getY();
                    TextSelectionController selectionManager = TextEditorHolder.EDITOR;
                    long graphHandle = selectionManager.graphHandle;
                    //转化为PDF坐标 并处理
                    if (graphHandle != 0) {
                        PDFView view = selectionManager.pdfView;
                        if (view != null && view.pdfFile != null) {
                            // The absolute view offset plus the tap coordinate gives the position
                            // along the document. For example, yOffset -1500 with tap y 300 looks
                            // up the page at 1800 at the current zoom.
                            float xOffset2 = Math.abs(view.getCurrentXOffset());
                            float yOffset2 = Math.abs(selectionManager.pdfView.getCurrentYOffset());
                            PDFView selectView = selectionManager.pdfView;
                            PageLayout pageManager = selectView.pdfFile;
                            // The editor's view is used here rather than this.pdfView, and its
                            // document is refreshed before the page lookup.
                            selectionManager.document = pageManager.document;
                            if (selectView.swipeVertical) {
                                selectionManager.pageIndex = pageManager.getPageAtOffset(yOffset2 + y2, selectView.getZoom());
                            } else {
                                selectionManager.pageIndex = pageManager.getPageAtOffset(xOffset2 + x2, selectView.getZoom());
                            }
                            selectionManager.pdfView.setSelectPage(selectionManager.pageIndex);
                            PDFView d2 = selectionManager.pdfView;
                            int index = selectionManager.pageIndex;
                            PointF pointF = PdfCoordinates.toPdfPointWithMatrix(x2, y2, index, d2);
                            if (pointF != null) {
                                Logger2.log("page  " + selectionManager.pageIndex + "          " + pointF.toString());
                                // The caret at the mapped PDF point becomes pageRef. Selecting it
                                // and then clearing the selection leaves only the caret placed.
                                selectionManager.pageRef = BelroTixEditor.getCaretAt(selectionManager.graphHandle, pointF.x, pointF.y);
                                selectionManager.selectAt(selectionManager.pageRef);
                                selectionManager.clearSelection();
                            }
                        }
                    }
                    Logger2.log("点击段落内编辑");
                } else {
                    // 点击了段落外 去除显示
                    TextEditorHolder.EDITOR.clearState();
                    Logger2.log("点击段落外去除显示");
                }
            } else {
                // 当前点击了段落选择
                float x3 = event.getX();
                float y3 = event.getY();
                TextSelectionController editor2 = TextEditorHolder.EDITOR;
                editor2.pdfView = this.pdfView;
                // With no selection box, a tap starts a mode 1 page selection at the tap point.
                PageSelectTask pageSelectTask3 = new PageSelectTask(editor2, this.pdfView, y3, x3, 1);
                BackgroundThread.post(pageSelectTask3);
                Logger2.log("点击段落选择");
            }


        }
        return handled;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Returning false leaves scrolls to other listeners.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // A long press only arms a drag while the editor is active. Unless a handle was grabbed on
        // down, later moves then run the region drag from this point.
        if(TextEditorHolder.EDITOR.active){
            dragging=true;
            longPressX = event.getX();  // 长按触发点 x
            longPressY = event.getY();  // 长按触发点 y
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returning false leaves flings to other listeners.
        return false;
    }

}
