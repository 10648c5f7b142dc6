/*
 * Turns touches on a PDFView into either pen drawing or resizing and moving of the current
 * selection box held in PencilHolder.instance.dirtyRect. handleTouch is the entry point: it offers
 * each event to the gesture detector first, then branches on whether an annotation tool is active.
 * With a tool active, down, move and up events become pen tasks posted to BackgroundThread. With
 * no tool, ACTION_DOWN picks a handle and anchor, ACTION_MOVE writes live drag values into
 * EditStateHolder.instance, and ACTION_UP commits the clamped drag as a shape. clampSelection
 * keeps each drag inside the page and is applied on both move and up.
 */
package app.touch;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ralvalor.pdf.view.PDFView;


import app.font.charset.AnnotationTool;
import app.util3.Logger2;
import app.markup.EditStateHolder;
import app.markup.InkMarkupHandler;
import app.markup.PenDrawTask;
import app.markup.PenStrokeTask;
import app.markup.PencilHolder;
import app.pdf.load.BackgroundThread;
import constants.Constants;

public final class AnnotationTouchHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Last touch position, updated on every event that the gesture detector does not consume.
     */
    public float downX;
    public float downY;
    /**
     * Displacement of the current touch from the anchor; clampSelection may shrink it before it is
     * used.
     */
    public float dragDx;
    public float dragDy;
    public PDFView view;
    public GestureDetector detector;
    /**
     * Touch position of the last ACTION_DOWN that found a non-empty selection box; every drag is
     * measured from here.
     */
    public float anchorX;
    public float anchorY;
    /**
     * Hit code from ACTION_DOWN: 23, 24, 25 and 32 are corners, 33 to 36 are edges, 37 is the
     * interior and 38 is outside the box.
     */
    public int handle;
    /**
     * Set on ACTION_DOWN when a handle was hit; move and up events only edit the box while it is
     * true.
     */
    public boolean active;
    /**
     * Records whether a drag passed the one-pixel move threshold since ACTION_DOWN; ACTION_UP
     * commits a shape only when it is true.
     */
    public boolean moved;
    /**
     * Page under the last ACTION_DOWN; clampSelection reads this page's on-screen bounds.
     */
    public int hitPage;

    /**
     * Converts a horizontal distance into the matching vertical one for the box's height-to-width
     * ratio, so corner drags keep proportions; for a 200×100 box, a distance of 40 gives 20.
     */
    public static float scaleByAspect(float dist) {
        RectF selectedBox = PencilHolder.instance.dirtyRect;
        return selectedBox.height() / selectedBox.width() * dist;
    }

    // ── Drag clamping ────────────────────────────────────────────────────

    public final void clampSelection() {
        // Both the selection box and the page rectangle must be non-empty, or the drag is left
        // unchanged.
        RectF box = PencilHolder.instance.dirtyRect;
        RectF pageBounds = Constants.DEFAULT_VALUE.getPageRectOnScreen(view, hitPage);
        boolean valid = box != null && !box.isEmpty() && pageBounds != null && !pageBounds.isEmpty();
        if (!valid) return;
        switch (handle) {
            // Top-left corner: the left and top edges may not cross the page edge, and may not
            // come within 100 px of the opposite edge. For example, with a width of 250 and dragDx
            // of 180, 180 + 100 > 250, so dragDx becomes 150, leaving a width of 100.
            case 23:
                if (box.left + dragDx - pageBounds.left <= 0) dragDx = pageBounds.left - box.left;
                else if (dragDx + 100.0f > box.width()) dragDx = box.width() - 100.0f;
                if (box.top + dragDy - pageBounds.top <= 0) dragDy = pageBounds.top - box.top;
                else if (dragDy + 100.0f > box.height()) dragDy = box.height() - 100.0f;
                break;
            // Top-right corner: the top is limited as for case 23, and the right edge may not pass
            // the page's right edge or bring the width below 100.
            case 24:
                if (box.top + dragDy - pageBounds.top <= 0) dragDy = pageBounds.top - box.top;
                else if (dragDy + 100.0f > box.height()) dragDy = box.height() - 100.0f;
                if (box.right + dragDx - pageBounds.right >= 0) dragDx = pageBounds.right - box.right;
                else if (box.width() + (dragDx - 100.0f) < 0) dragDx = 100.0f - box.width();
                break;
            // Bottom-left corner: the left is limited as for case 23, and the bottom may not pass
            // the page bottom or bring the height below 100.
            case 25:
                if (box.left + dragDx - pageBounds.left <= 0) dragDx = pageBounds.left - box.left;
                else if (dragDx + 100.0f > box.width()) dragDx = box.width() - 100.0f;
                if (box.bottom + dragDy - pageBounds.bottom >= 0) dragDy = pageBounds.bottom - box.bottom;
                else if (box.height() + (dragDy - 100.0f) < 0) dragDy = 100.0f - box.height();
                break;
            // Bottom-right corner: the right and bottom edges are limited by the page and by the
            // 100 px minimum size.
            case 32:
                if (box.right + dragDx - pageBounds.right >= 0) dragDx = pageBounds.right - box.right;
                else if (box.width() + (dragDx - 100.0f) < 0) dragDx = 100.0f - box.width();
                if (box.bottom + dragDy - pageBounds.bottom >= 0) dragDy = pageBounds.bottom - box.bottom;
                else if (box.height() + (dragDy - 100.0f) < 0) dragDy = 100.0f - box.height();
                break;
            // Cases 33 to 36 each move a single edge, so only one axis is clamped.
            case 33:
                if (box.top + dragDy - pageBounds.top <= 0) dragDy = pageBounds.top - box.top;
                else if (dragDy + 100.0f > box.height()) dragDy = box.height() - 100.0f;
                break;
            case 34:
                if (box.left + dragDx - pageBounds.left <= 0) dragDx = pageBounds.left - box.left;
                else if (dragDx + 100.0f > box.width()) dragDx = box.width() - 100.0f;
                break;
            case 35:
                if (box.bottom + dragDy - pageBounds.bottom >= 0) dragDy = pageBounds.bottom - box.bottom;
                else if (box.height() + (dragDy - 100.0f) < 0) dragDy = 100.0f - box.height();
                break;
            case 36:
                if (box.right + dragDx - pageBounds.right >= 0) dragDx = pageBounds.right - box.right;
                else if (box.width() + (dragDx - 100.0f) < 0) dragDx = 100.0f - box.width();
                break;
            // The interior is a move, not a resize, so both sides of each axis are held inside the
            // page and the size never changes.
            case 37:
                if (box.left + dragDx - pageBounds.left <= 0) dragDx = pageBounds.left - box.left;
                else if (dragDx + box.right - pageBounds.right >= 0) dragDx = pageBounds.right - box.right;
                if (box.top + dragDy - pageBounds.top <= 0) dragDy = pageBounds.top - box.top;
                else if (dragDy + box.bottom - pageBounds.bottom >= 0) dragDy = pageBounds.bottom - box.bottom;
                break;
        }
    }

    // ── Touch Event Dispatcher ──────────────────────────────────────────────

    public final boolean handleTouch(MotionEvent me) {
        // When the detector reports the event as handled, none of the state below is touched.
        boolean gestureConsumed = detector.onTouchEvent(me);
        if (gestureConsumed) return true;

        downX = me.getX();
        downY = me.getY();
        Logger2.log("touch DOWNX " + anchorX);
        Logger2.log("touch DOWNY " + anchorY);
        Logger2.log("touch Touch_X " + downX);
        Logger2.log("touch Touch_Y " + downY);

        // Computed before ACTION_DOWN refreshes the anchor, so this value only matters for move
        // and up events.
        dragDx = downX - anchorX;
        dragDy = downY - anchorY;

        boolean consumed = false;

        // AnnotationTool.none means no drawing tool is selected, so touches edit the selection box
        // instead of drawing.
        boolean selectionMode = view.getAnnotationMode() == AnnotationTool.none;
        if (!selectionMode) {
            int action = me.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Pen work runs on the background thread. The last argument is 0 for the stroke
                // start and 1 for its continuation, and ACTION_UP closes the stroke with
                // PenStrokeTask.
                BackgroundThread.post(new PenDrawTask(PencilHolder.instance, view, downX, downY, 0));
                view.invalidate();
            } else if (action == MotionEvent.ACTION_MOVE) {
                BackgroundThread.post(new PenDrawTask(PencilHolder.instance, view, downX, downY, 1));
                view.invalidate();
            } else if (action == MotionEvent.ACTION_UP) {
                BackgroundThread.post(new PenStrokeTask(PencilHolder.instance, 1));
                view.invalidate();
            }
            // In drawing mode every action is reported as consumed, including ones not handled
            // above.
            consumed = true;
        } else {
            int action = me.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Cleared on each new press so that a plain tap with no movement does not commit a
                // shape on ACTION_UP.
                moved = false;
                RectF box = PencilHolder.instance.dirtyRect;
                if (box != null && !box.isEmpty()) {
                    float vx = view.getCurrentXOffset();
                    float vy = view.getCurrentYOffset();

                    // Stored for clampSelection, which needs the page bounds the drag must stay
                    // within.
                    hitPage = Constants.DEFAULT_VALUE.updateSelectPage(view, me.getX(), me.getY());

                    // Subtracts the view's scroll offsets from the touch point before comparing it
                    // with the box edges.
                    float rx = me.getX() - vx;
                    float ry = me.getY() - vy;

                    float l = box.left, r = box.right, b = box.bottom, t = box.top;
                    // Hit tolerance in pixels. Corners are tested before edges, so a touch near
                    // two edges picks the corner. For example, in a box from (100,100) to
                    // (300,200), a touch at (110,150) is a left-edge hit, giving 34, and a touch
                    // at (200,150) falls inside the 30 px inset, giving 37.
                    int EDGE = 30;

                    // Pick the handle under the touch point; 38 means outside the box
                    if (Math.abs(l - rx) < EDGE && Math.abs(t - ry) < EDGE) handle = 23;
                    else if (Math.abs(r - rx) < EDGE && Math.abs(t - ry) < EDGE) handle = 24;
                    else if (Math.abs(l - rx) < EDGE && Math.abs(b - ry) < EDGE) handle = 25;
                    else if (Math.abs(r - rx) < EDGE && Math.abs(b - ry) < EDGE) handle = 32;
                    else if (Math.abs(l - rx) < EDGE && ry > t && ry < b) handle = 34;
                    else if (Math.abs(t - ry) < EDGE && rx > l && rx < r) handle = 33;
                    else if (Math.abs(r - rx) < EDGE && ry > t && ry < b) handle = 36;
                    else if (Math.abs(b - ry) < EDGE && rx > l && rx < r) handle = 35;
                    else if (rx > l + EDGE && rx < r - EDGE && ry > t + EDGE && ry < b - EDGE) handle = 37;
                    else handle = 38;

                    // The anchor is recorded even for 38. A miss leaves active as it was, so only
                    // a hit turns editing on.
                    if (handle != 38) active = true;
                    anchorX = me.getX();
                    anchorY = me.getY();
                } else {
                    // Without a selection box there is nothing to drag, so editing is switched
                    // off.
                    active = false;
                }
            } else if (action == MotionEvent.ACTION_MOVE && (Math.abs(dragDx) > 1 || Math.abs(dragDy) > 1)) {
                // The move threshold of more than 1 px on either axis filters out jitter before a
                // drag counts as moved.
                moved = true;
                // Clamping happens before the values are copied, so the live preview never leaves
                // the page or drops below the 100 px minimum.
                clampSelection();

                float ddx = dragDx, ddy = dragDy;

                if (active) {
                    InkMarkupHandler handler = PencilHolder.instance;
                    View hostView = handler.pdfView;
                    // Posts PenStrokeTask with 0 to the pen's host view on each qualifying move,
                    // then writes the drag for the chosen handle.
                    if (hostView != null) hostView.post(new PenStrokeTask(handler, 0));
                    switch (handle) {
                        // Corner cases use only the horizontal drag and derive the other value
                        // from the box ratio; cases 24 and 25 negate it. For example, on a 200×100
                        // box, a ddx of -40 on corner 23 sets offsetX to -20.
                        case 23: EditStateHolder.instance.dragX = ddx; EditStateHolder.instance.offsetX = scaleByAspect(ddx); view.invalidate(); Logger2.log("direction LEFT_TOP"); break;
                        case 24: EditStateHolder.instance.dragY = ddx; EditStateHolder.instance.offsetX = -scaleByAspect(ddx); view.invalidate(); Logger2.log("direction RIGHT_TOP"); break;
                        case 25: EditStateHolder.instance.dragX = ddx; EditStateHolder.instance.offsetY = -scaleByAspect(ddx); view.invalidate(); Logger2.log("direction LEFT_BOTTOM"); break;
                        case 32: EditStateHolder.instance.dragY = ddx; EditStateHolder.instance.offsetY = scaleByAspect(ddx); view.invalidate(); Logger2.log("direction RIGHT_BOTTOM"); break;
                        case 33: EditStateHolder.instance.offsetX = ddy; view.invalidate(); Logger2.log("direction TOP"); break;
                        case 34: EditStateHolder.instance.dragX = ddx; view.invalidate(); Logger2.log("direction LEFT"); break;
                        case 35: EditStateHolder.instance.offsetY = ddy; view.invalidate(); Logger2.log("direction BOTTOM"); break;
                        case 36: EditStateHolder.instance.dragY = ddx; view.invalidate(); Logger2.log("direction RIGHT"); break;
                        case 37: EditStateHolder.instance.touchX = ddx; EditStateHolder.instance.touchY = ddy; view.invalidate(); Logger2.log("direction CENTER"); break;
                        // An outside touch reports the move as not consumed and skips the consumed
                        // flag below.
                        case 38: Logger2.log("direction OUT"); return false;
                    }
                    consumed = true;
                }
            } else if (action == MotionEvent.ACTION_UP && active) {
                // Editing ends on every up event after an active press, whether or not anything
                // moved.
                active = false;
                if (moved) {
                    // Re-clamps against the final position, since the up event can land beyond the
                    // last move.
                    clampSelection();
                    float touchXOld = anchorX, touchYOld = anchorY;
                    // The end point is the anchor plus the clamped drag, so the committed shape
                    // matches the bounds enforced during the preview.
                    float touchX = touchXOld + dragDx, touchY = touchYOld + dragDy;

                    switch (handle) {
                        // For corners, the end y comes from the anchor y plus or minus the
                        // aspect-scaled horizontal change, not from the finger's y, which keeps
                        // the committed box in proportion.
                        case 23: EditStateHolder.instance.addShape(AnnotationTool.pencil, view, touchXOld, touchYOld, touchX, touchYOld + scaleByAspect(touchX - touchXOld), 23); Logger2.log("direction LEFT_TOP"); break;
                        case 24: EditStateHolder.instance.addShape(AnnotationTool.pencil, view, touchXOld, touchYOld, touchX, touchYOld - scaleByAspect(touchX - touchXOld), 24); Logger2.log("direction RIGHT_TOP"); break;
                        case 25: EditStateHolder.instance.addShape(AnnotationTool.pencil, view, touchXOld, touchYOld, touchX, touchYOld - scaleByAspect(touchX - touchXOld), 25); Logger2.log("direction LEFT_BOTTOM"); break;
                        case 32: EditStateHolder.instance.addShape(AnnotationTool.pencil, view, touchXOld, touchYOld, touchX, touchYOld + scaleByAspect(touchX - touchXOld), 32); Logger2.log("direction RIGHT_BOTTOM"); break;
                        case 33: EditStateHolder.instance.addShape(AnnotationTool.pencil, view, touchXOld, touchYOld, touchX, touchY, 33); Logger2.log("direction TOP"); break;
                        case 34: EditStateHolder.instance.addShape(AnnotationTool.pencil, view, touchXOld, touchYOld, touchX, touchY, 34); Logger2.log("direction LEFT"); break;
                        case 35: EditStateHolder.instance.addShape(AnnotationTool.pencil, view, touchXOld, touchYOld, touchX, touchY, 35); Logger2.log("direction BOTTOM"); break;
                        case 36: EditStateHolder.instance.addShape(AnnotationTool.pencil, view, touchXOld, touchYOld, touchX, touchY, 36); Logger2.log("direction RIGHT"); break;
                        // An interior drag is committed through drawStroke as a move from the
                        // anchor to the clamped end point, not through addShape.
                        case 37:
                            Logger2.log("direction CENTER");
                            EditStateHolder.instance.drawStroke(AnnotationTool.pencil, view, anchorX, anchorY, touchX, touchY);
                            break;
                    }
                    // Reset so that a later up event without a new drag does not commit again.
                    moved = false;
                    consumed = true;
                }
            }
        }

        return consumed;
    }

    /**
     * Each gesture callback reports not handled and does nothing.
     */
    @Override public boolean onDown(MotionEvent e) { return false; }
    @Override public void onShowPress(MotionEvent e) {}
    @Override public boolean onSingleTapUp(MotionEvent e) { return false; }
    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) { return false; }
    @Override public void onLongPress(MotionEvent e) {}
    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) { return false; }
    @Override public boolean onDoubleTap(MotionEvent e) { return false; }
    @Override public boolean onDoubleTapEvent(MotionEvent e) { return false; }
    @Override public boolean onSingleTapConfirmed(MotionEvent e) { return false; }
}
