/*
 * Turns touches on a PDF view into either marker-pen ink points or edits of the selection
 * rectangle held by InkDrawHolder.instance. handleTouch is the single entry point: it first offers
 * each event to gestureDetector, then, while an annotation tool is active, posts ink-point and
 * controller tasks to BackgroundThread; otherwise it runs a down–move–up cycle that picks a handle
 * on the rectangle, streams live offsets into EditStateHolder.instance and commits a shape on
 * release. The public fields carry state between the events of one gesture. clampOffsetToBounds
 * keeps the drag offsets inside the selected page and above a 100px minimum size, and runs on each
 * qualifying move and again on release. gestureDetector and pdfView must be assigned before the
 * first event.
 */
package app.touch;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.util3.Logger2;
import app.markup.ControllerTask;
import app.markup.EditStateHolder;
import app.markup.InkDrawHolder;
import app.markup.InkPointTask;
import app.markup.MarkPenTool;
import app.pdf.load.BackgroundThread;
import com.ralvalor.pdf.view.PDFView;
import constants.Constants;

public final class MarkerTouchHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Offset of the current touch from lastX/lastY, recomputed on every handleTouch call the
     * detector does not consume, then narrowed in place by clampOffsetToBounds.
     */
    public float deltaX;
    public float deltaY;
    /**
     * Sees every event first; when its onTouchEvent returns true, handleTouch returns at once and
     * none of the state below changes.
     */
    public GestureDetector gestureDetector;
    /**
     * Set once a move exceeds 1px on either axis, and cleared on each down and after a committed
     * release; a release without it commits nothing.
     */
    public boolean handleMoved;

    /**
     * One of the HANDLE_ codes (23–25, 32–38), chosen on the last down over a non-empty rectangle;
     * both switches in clampOffsetToBounds and the move and release switches branch on it.
     */
    public int handleType;

    /**
     * Set by a down that lands on anything but HANDLE_OUTSIDE; gates the live edits on move and
     * the commit on release, which clears it.
     */
    public boolean handleSelected;

    /**
     * Raw view coordinates of the down that picked a handle, not corrected by the PDF view's
     * offsets; they are the start point passed to addShape and drawStroke.
     */
    public float lastX;
    public float lastY;
    /**
     * Page under the last handle-picking down, as returned by updateSelectPage;
     * clampOffsetToBounds bounds the rectangle by this page's on-screen rect.
     */
    public int pageIndex;
    public PDFView pdfView;
    /**
     * Y of the last down in annotation mode; while AnnotationDefaults.pendingSave is set, moves
     * reuse it so the posted points share that Y.
     */
    public float savedTouchY;

    /**
     * Position of the latest event; touchY may be replaced by savedTouchY before it is posted.
     */
    public float touchX;
    public float touchY;

    /**
     * Scales a horizontal distance by the height/width ratio of the sampling rectangle.
     */
    public static float scaleByAspectRatio(float value) {
        RectF samplingRect = InkDrawHolder.instance.rect;
        // A corner drag uses this to turn its horizontal change into the matching vertical one.
        // For a rectangle 200 wide and 100 tall, 40 becomes 40 × 100 / 200 = 20. The rectangle
        // must be non-null, and under float division a zero width yields Infinity or NaN.
        return value * (samplingRect.height() / samplingRect.width());
    }

    /**
     * Limits the drag offsets so the rectangle stays on the page and keeps at least 100px per side.
     */
    public void clampOffsetToBounds() {
        RectF samplingRect = InkDrawHolder.instance.rect;
        RectF pageOnScreen = Constants.DEFAULT_VALUE.getPageRectOnScreen(pdfView, pageIndex);
        // With either rectangle missing or empty, nothing is clamped and the deltas pass through
        // unchanged.
        if (samplingRect == null || samplingRect.isEmpty() || pageOnScreen == null
                || pageOnScreen.isEmpty()) {
            return;
        }
        // The first three corner codes are matched here by literal and return from inside; all
        // other codes fall through to the second switch. Each axis is clamped on its own: first
        // against the page edge the handle moves toward, and only if that edge is not crossed,
        // against the 100px minimum size.
        switch (handleType) {
            case 23:
                // With left 50, width 300 and page left 20, a deltaX of -40 gives 10 - 20 <= 0, so
                // deltaX becomes -30 and the left edge lands on the page edge; a deltaX of 250
                // gives 350 > 300, so it becomes 200, leaving the left edge 100px from the right.
                if ((samplingRect.left + deltaX) - pageOnScreen.left <= 0.0f) {
                    deltaX = pageOnScreen.left - samplingRect.left;
                } else if (deltaX + 100.0f > samplingRect.width()) {
                    deltaX = samplingRect.width() - 100.0f;
                }
                if ((samplingRect.top + deltaY) - pageOnScreen.top <= 0.0f) {
                    deltaY = pageOnScreen.top - samplingRect.top;
                    return;
                } else {
                    if (100.0f + deltaY > samplingRect.height()) {
                        deltaY = samplingRect.height() - 100.0f;
                        return;
                    }
                    return;
                }
            case 24:
                // For a right edge the sign flips: width + deltaX - 100 < 0 means the rectangle
                // would fall under 100px, so deltaX is raised to 100 - width; with width 300, a
                // deltaX of -250 becomes -200.
                if ((samplingRect.right + deltaX) - pageOnScreen.right >= 0.0f) {
                    deltaX = pageOnScreen.right - samplingRect.right;
                } else if (samplingRect.width() + (deltaX - 100.0f) < 0.0f) {
                    deltaX = 100.0f - samplingRect.width();
                }
                if ((samplingRect.top + deltaY) - pageOnScreen.top <= 0.0f) {
                    deltaY = pageOnScreen.top - samplingRect.top;
                    return;
                } else {
                    if (100.0f + deltaY > samplingRect.height()) {
                        deltaY = samplingRect.height() - 100.0f;
                        return;
                    }
                    return;
                }
            case 25:
                if ((samplingRect.left + deltaX) - pageOnScreen.left <= 0.0f) {
                    deltaX = pageOnScreen.left - samplingRect.left;
                } else if (deltaX + 100.0f > samplingRect.width()) {
                    deltaX = samplingRect.width() - 100.0f;
                }
                // Bottom edge mirrors the right edge on the vertical axis: clamp to the page
                // bottom, else keep at least 100px of height.
                if ((samplingRect.bottom + deltaY) - pageOnScreen.bottom >= 0.0f) {
                    deltaY = pageOnScreen.bottom - samplingRect.bottom;
                    return;
                } else {
                    if (samplingRect.height() + (deltaY - 100.0f) < 0.0f) {
                        deltaY = 100.0f - samplingRect.height();
                        return;
                    }
                    return;
                }
            default:
                break;
        }
        switch (handleType) {
            // Bottom-right clamps both axes with the right-edge and bottom-edge rules.
            case HANDLE_BOTTOM_RIGHT:
                if ((samplingRect.right + deltaX) - pageOnScreen.right >= 0.0f) {
                    deltaX = pageOnScreen.right - samplingRect.right;
                } else if (samplingRect.width() + (deltaX - 100.0f) < 0.0f) {
                    deltaX = 100.0f - samplingRect.width();
                }
                if ((samplingRect.bottom + deltaY) - pageOnScreen.bottom >= 0.0f) {
                    deltaY = pageOnScreen.bottom - samplingRect.bottom;
                    return;
                } else {
                    if (samplingRect.height() + (deltaY - 100.0f) < 0.0f) {
                        deltaY = 100.0f - samplingRect.height();
                        return;
                    }
                    return;
                }
            // Single-edge handles clamp only the axis that edge moves along; the other delta is
            // left as it is.
            case HANDLE_LEFT:
                if ((samplingRect.left + deltaX) - pageOnScreen.left <= 0.0f) {
                    deltaX = pageOnScreen.left - samplingRect.left;
                    return;
                } else {
                    if (100.0f + deltaX > samplingRect.width()) {
                        deltaX = samplingRect.width() - 100.0f;
                        return;
                    }
                    return;
                }
            case HANDLE_BOTTOM:
                if ((samplingRect.bottom + deltaY) - pageOnScreen.bottom >= 0.0f) {
                    deltaY = pageOnScreen.bottom - samplingRect.bottom;
                    return;
                } else {
                    if (samplingRect.height() + (deltaY - 100.0f) < 0.0f) {
                        deltaY = 100.0f - samplingRect.height();
                        return;
                    }
                    return;
                }
            case HANDLE_TOP:
                if ((samplingRect.top + deltaY) - pageOnScreen.top <= 0.0f) {
                    deltaY = pageOnScreen.top - samplingRect.top;
                    return;
                } else {
                    if (100.0f + deltaY > samplingRect.height()) {
                        deltaY = samplingRect.height() - 100.0f;
                        return;
                    }
                    return;
                }
            case HANDLE_RIGHT:
                if ((samplingRect.right + deltaX) - pageOnScreen.right >= 0.0f) {
                    deltaX = pageOnScreen.right - samplingRect.right;
                    return;
                } else {
                    if (samplingRect.width() + (deltaX - 100.0f) < 0.0f) {
                        deltaX = 100.0f - samplingRect.width();
                        return;
                    }
                    return;
                }
            // Moving the whole rectangle cannot change its size, so no 100px rule applies; both
            // page edges are checked per axis, and when both would fire the left or top check
            // wins.
            case HANDLE_CENTER:
                if ((samplingRect.left + deltaX) - pageOnScreen.left <= 0.0f) {
                    deltaX = pageOnScreen.left - samplingRect.left;
                } else if ((deltaX + samplingRect.right) - pageOnScreen.right >= 0.0f) {
                    deltaX = pageOnScreen.right - samplingRect.right;
                }
                if ((samplingRect.top + deltaY) - pageOnScreen.top <= 0.0f) {
                    deltaY = pageOnScreen.top - samplingRect.top;
                    return;
                } else {
                    if ((deltaY + samplingRect.bottom) - pageOnScreen.bottom >= 0.0f) {
                        deltaY = pageOnScreen.bottom - samplingRect.bottom;
                        return;
                    }
                    return;
                }
            // HANDLE_OUTSIDE and any unknown code leave the deltas unchanged.
            default:
                return;
        }
    }

    /**
     * The gesture callbacks from here through onFling each return false or do nothing, so none of
     * them claims an event; the real handling runs in handleTouch.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Returns true in annotation mode and after a handled move or a committed release; a down, a
     * move on HANDLE_OUTSIDE, a move of 1px or less and a release without movement all return
     * false.
     */
    public boolean handleTouch(MotionEvent event) {
        boolean result = gestureDetector.onTouchEvent(event);
        if (result) {
            return result;
        }
        touchX = event.getX();
        touchY = event.getY();
        // Deltas are taken against the last handle-picking down; the annotation branch computes
        // them but does not use them.
        deltaX = touchX - lastX;
        deltaY = touchY - lastY;
        // Any active annotation tool sends the gesture to ink drawing on BackgroundThread and
        // consumes it, skipping handle editing entirely.
        if (pdfView.getAnnotationMode() != AnnotationTool.none) {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    savedTouchY = touchY;
                    // Each task carries one point as one-element arrays; a down posts with a final
                    // argument of 1, a move with 0.
                    BackgroundThread.post(new InkPointTask(InkDrawHolder.instance, pdfView,
                            new float[]{touchX}, new float[]{savedTouchY}, 1));
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While pendingSave is set, each move is forced onto the Y of the down.
                    if (AnnotationDefaults.pendingSave) {
                        touchY = savedTouchY;
                    }
                    BackgroundThread.post(new InkPointTask(InkDrawHolder.instance, pdfView,
                            new float[]{touchX}, new float[]{touchY}, 0));
                    break;
                case MotionEvent.ACTION_UP:
                    // ACTION_CANCEL and other actions have no case here, so nothing is posted for
                    // them, yet the branch still returns true.
                    BackgroundThread.post(new ControllerTask(InkDrawHolder.instance, 1));
                    break;
            }
            return true;
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Reset so a down followed directly by a release commits nothing.
                handleMoved = false;
                RectF samplingRect = InkDrawHolder.instance.rect;
                if (samplingRect == null || samplingRect.isEmpty()) {
                    // Without a rectangle there is nothing to grab, and lastX/lastY keep their
                    // earlier values.
                    handleSelected = false;
                } else {
                    float currentXOffset = pdfView.getCurrentXOffset();
                    float currentYOffset = pdfView.getCurrentYOffset();
                    pageIndex = Constants.DEFAULT_VALUE.updateSelectPage(
                            pdfView, event.getX(), event.getY());
                    // Hit-testing subtracts the view's current offsets from the touch, while
                    // lastX/lastY below keep the raw values.
                    float adjustedX = event.getX() - currentXOffset;
                    float adjustedY = event.getY() - currentYOffset;
                    float left = samplingRect.left;
                    float right = samplingRect.right;
                    float bottom = samplingRect.bottom;
                    float top = samplingRect.top;
                    // Pick the handle (corner, edge, inside or outside) within 30px of the touch
                    if (Math.abs(left - adjustedX) < 30 && Math.abs(top - adjustedY) < 30) {
                        // The tests run in order, so corners win over edges and edges over the
                        // interior. With left 100, top 100, right 400, bottom 300: (110, 95) is
                        // near both left and top, giving 23; (250, 110) only near the top, giving
                        // 33; (250, 200) is more than 30 inside every edge, giving 37; (500, 500)
                        // matches nothing, giving 38.
                        handleType = 23;
                    } else if (Math.abs(right - adjustedX) < 30 && Math.abs(top - adjustedY) < 30) {
                        handleType = 24;
                    } else if (Math.abs(left - adjustedX) < 30 && Math.abs(bottom - adjustedY) < 30) {
                        handleType = 25;
                    } else if (Math.abs(right - adjustedX) < 30 && Math.abs(bottom - adjustedY) < 30) {
                        handleType = 32;
                    } else if (Math.abs(left - adjustedX) < 30 && adjustedY > top && adjustedY < bottom) {
                        // Edge handles also need the other coordinate strictly between the
                        // rectangle's sides, so (85, 350) is near the left edge but below the
                        // bottom and far from any corner, and falls to 38.
                        handleType = 34;
                    } else if (Math.abs(top - adjustedY) < 30 && adjustedX > left && adjustedX < right) {
                        handleType = 33;
                    } else if (Math.abs(right - adjustedX) < 30 && adjustedY > top && adjustedY < bottom) {
                        handleType = 36;
                    } else if (Math.abs(bottom - adjustedY) < 30 && adjustedX > left && adjustedX < right) {
                        handleType = 35;
                    } else if (adjustedX > left + 30 && adjustedX < right - 30 && adjustedY > top + 30 && adjustedY < bottom - 30) {
                        handleType = 37;
                    } else {
                        handleType = 38;
                    }
                    // Only an on-handle down sets handleSelected; a down outside leaves it as it
                    // was.
                    if (handleType != 38) {
                        handleSelected = true;
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves of 1px or less on both axes are ignored, so jitter neither marks the
                // gesture moved nor triggers a redraw.
                if (Math.abs(deltaX) > 1.0f || Math.abs(deltaY) > 1.0f) {
                    handleMoved = true;
                    // Clamping before the copies means the live preview already respects the page
                    // and size limits the release will apply.
                    clampOffsetToBounds();
                    float dx = deltaX;
                    float dy = deltaY;
                    if (handleSelected) {
                        // Ask the marker tool's view to redraw
                        MarkPenTool markPenTool = InkDrawHolder.instance;
                        // The redraw task goes onto the marker tool's own view queue and is posted
                        // before the switch, so it is queued even for HANDLE_OUTSIDE.
                        View targetView = markPenTool.pdfView;
                        if (targetView != null) {
                            targetView.post(new ControllerTask(markPenTool, 0));
                        }
                        // Corner handles write dx and its aspect-scaled value, edge handles write
                        // one axis and the centre writes both deltas, into the EditStateHolder
                        // fields as named. For a 200×100 rectangle and dx 40, top-left sets dragX
                        // 40 and offsetX 20, while top-right sets dragY 40 and offsetX -20.
                        switch (handleType) {
                            case HANDLE_TOP_LEFT:
                                EditStateHolder.instance.dragX = dx;
                                EditStateHolder.instance.offsetX = scaleByAspectRatio(dx);
                                pdfView.invalidate();
                                Logger2.log("direction LEFT_TOP");
                                break;
                            case HANDLE_TOP_RIGHT:
                                EditStateHolder.instance.dragY = dx;
                                EditStateHolder.instance.offsetX = -scaleByAspectRatio(dx);
                                pdfView.invalidate();
                                Logger2.log("direction RIGHT_TOP");
                                break;
                            case HANDLE_BOTTOM_LEFT:
                                EditStateHolder.instance.dragX = dx;
                                EditStateHolder.instance.offsetY = -scaleByAspectRatio(dx);
                                pdfView.invalidate();
                                Logger2.log("direction LEFT_BOTTOM");
                                break;
                            case HANDLE_BOTTOM_RIGHT:
                                EditStateHolder.instance.dragY = dx;
                                EditStateHolder.instance.offsetY = scaleByAspectRatio(dx);
                                pdfView.invalidate();
                                Logger2.log("direction RIGHT_BOTTOM");
                                break;
                            case HANDLE_TOP:
                                EditStateHolder.instance.offsetX = dy;
                                pdfView.invalidate();
                                Logger2.log("direction TOP");
                                break;
                            case HANDLE_LEFT:
                                EditStateHolder.instance.dragX = dx;
                                pdfView.invalidate();
                                Logger2.log("direction LEFT");
                                break;
                            case HANDLE_BOTTOM:
                                EditStateHolder.instance.offsetY = dy;
                                pdfView.invalidate();
                                Logger2.log("direction BOTTOM");
                                break;
                            case HANDLE_RIGHT:
                                EditStateHolder.instance.dragY = dx;
                                pdfView.invalidate();
                                Logger2.log("direction RIGHT");
                                break;
                            case HANDLE_CENTER:
                                EditStateHolder.instance.touchX = dx;
                                EditStateHolder.instance.touchY = dy;
                                pdfView.invalidate();
                                Logger2.log("direction CENTER");
                                break;
                            case HANDLE_OUTSIDE:
                                Logger2.log("direction OUT");
                                // Leaves without marking the event handled.
                                return false;
                        }
                        result = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (handleSelected) {
                    // Cleared before the movement check, so a tap without a drag also ends the
                    // selection.
                    handleSelected = false;
                    if (handleMoved) {
                        // Clamped again because deltaX/deltaY now come from the release position,
                        // not the last move.
                        clampOffsetToBounds();
                        // endDx minus lastX below is therefore just the clamped deltaX.
                        float endDx = lastX + deltaX;
                        float endDy = lastY + deltaY;
                        switch (handleType) {
                            case HANDLE_TOP_LEFT:
                                // The final argument repeats the handle code. With a 200×100
                                // rectangle, a down at (300, 200) and a clamped deltaX of -40:
                                // endDx is 260 and the scaled change is -20, so the end y is 180
                                // here and in the bottom-right case, and 220 in the top-right and
                                // bottom-left cases, which subtract.
                                EditStateHolder.instance.addShape(
                                        AnnotationTool.markerPen, pdfView,
                                        lastX, lastY,
                                        endDx,
                                        scaleByAspectRatio(endDx - lastX) + lastY, 23);
                                Logger2.log("direction LEFT_TOP");
                                break;
                            case HANDLE_TOP_RIGHT:
                                EditStateHolder.instance.addShape(
                                        AnnotationTool.markerPen, pdfView,
                                        lastX, lastY,
                                        endDx,
                                        lastY - scaleByAspectRatio(endDx - lastX), 24);
                                Logger2.log("direction RIGHT_TOP");
                                break;
                            case HANDLE_BOTTOM_LEFT:
                                EditStateHolder.instance.addShape(
                                        AnnotationTool.markerPen, pdfView,
                                        lastX, lastY,
                                        endDx,
                                        lastY - scaleByAspectRatio(endDx - lastX), 25);
                                Logger2.log("direction LEFT_BOTTOM");
                                break;
                            case HANDLE_BOTTOM_RIGHT:
                                EditStateHolder.instance.addShape(
                                        AnnotationTool.markerPen, pdfView,
                                        lastX, lastY,
                                        endDx,
                                        scaleByAspectRatio(endDx - lastX) + lastY, 32);
                                Logger2.log("direction RIGHT_BOTTOM");
                                break;
                            case HANDLE_TOP:
                                // Edge handles commit both end coordinates unscaled, even though
                                // the live preview wrote only one axis.
                                EditStateHolder.instance.addShape(
                                        AnnotationTool.markerPen, pdfView,
                                        lastX, lastY, endDx,
                                        endDy, 33);
                                Logger2.log("direction TOP");
                                break;
                            case HANDLE_LEFT:
                                EditStateHolder.instance.addShape(
                                        AnnotationTool.markerPen, pdfView,
                                        lastX, lastY, endDx,
                                        endDy, 34);
                                Logger2.log("direction LEFT");
                                break;
                            case HANDLE_BOTTOM:
                                EditStateHolder.instance.addShape(
                                        AnnotationTool.markerPen, pdfView,
                                        lastX, lastY, endDx,
                                        endDy, 35);
                                Logger2.log("direction BOTTOM");
                                break;
                            case HANDLE_RIGHT:
                                EditStateHolder.instance.addShape(
                                        AnnotationTool.markerPen, pdfView,
                                        lastX, lastY, endDx,
                                        endDy, 36);
                                Logger2.log("direction RIGHT");
                                break;
                            case HANDLE_CENTER:
                                Logger2.log("direction CENTER");
                                // The centre drag is committed through drawStroke with start and
                                // end points and no handle code.
                                EditStateHolder.instance.drawStroke(
                                        AnnotationTool.markerPen,
                                        pdfView,
                                        lastX,
                                        lastY,
                                        endDx,
                                        endDy
                                );
                                break;
                        }
                        // Cleared so a later release without a fresh drag does not commit again.
                        handleMoved = false;
                        result = true;
                    }
                }
                break;
        }
        return result;
    }
    /**
     * Handle codes picked on down; clampOffsetToBounds and the addShape calls also use the
     * literals 23, 24 and 25 for the first three, so those values must stay as they are.
     */
    private static final int HANDLE_TOP_LEFT = 23;
    private static final int HANDLE_TOP_RIGHT = 24;
    private static final int HANDLE_BOTTOM_LEFT = 25;
    private static final int HANDLE_BOTTOM_RIGHT = 32;
    private static final int HANDLE_TOP = 33;
    private static final int HANDLE_LEFT = 34;
    private static final int HANDLE_BOTTOM = 35;
    private static final int HANDLE_RIGHT = 36;
    private static final int HANDLE_CENTER = 37;
    private static final int HANDLE_OUTSIDE = 38;

}
