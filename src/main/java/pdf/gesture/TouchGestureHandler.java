/*
 * Turns single-finger touches on a PDF view into resize and move drags of the current selection
 * rectangle, along with tap and long-press actions. handleTouch passes each event to the
 * GestureDetector, whose callbacks post point-tap or paste tasks to a background thread. It then
 * hit-tests the DOWN point against the selection bounds in HighlightStyle.STYLE to choose a
 * corner, edge, interior or outside area. During a move it writes preview offsets into that shared
 * style and redraws; on UP it hands the start and end points to the edit session or a text-drag
 * task. A second finger or a cancel resets the preview, and because fields carry state between
 * events, events must arrive in stream order.
 */
package pdf.gesture;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.pdf.edit.AnnotationHolder;
import app.pdf.edit.EditSession;
import app.pdf.edit.EditSessionHolder;
import app.pdf.edit.PasteTask;
import app.pdf.edit.PointTapTask;
import app.pdf.edit.TextDragTask;
import app.pdf.load.BackgroundThread;
import com.ralvalor.pdf.view.PDFView;
import paint.HighlightStyle;
import app.util3.Logger2;
public final class TouchGestureHandler implements GestureDetector.OnGestureListener {

    public PDFView pdfView;
    public GestureDetector gestureDetector;
    /**
     * Area chosen at the last DOWN: 23, 24, 25 and 32 are corners, 33 to 36 are edges, 37 is the
     * interior and 38 is outside.
     */
    public int hitArea;
    /**
     * Raw view coordinates of the last DOWN that hit-tested a non-empty selection. Every move and
     * end delta is measured from this point.
     */
    public float downX, downY;
    public boolean hasMoved, handleHit;
    public int pointerCount;
    /**
     * Starts true so that the first event ever seen sets pointerCount, even when that event is not
     * a DOWN.
     */
    public boolean pointerCountStale = true;
    public int touchSlop;
    /**
     * Static, so it is shared by all handlers. It is true from the first handle movement past the
     * threshold until UP, cancel, an outside move or a second finger.
     */
    public static boolean dragActive;

    public final boolean handleTouch(MotionEvent event) {
        // While the annotation state is locked, events skip even the gesture detector, so taps and
        // long presses are ignored as well.
        if (AnnotationHolder.state.locked) return false;
        // The detector sees every event before the drag logic does, so onSingleTapUp or
        // onLongPress can fire for the same event that ends here. gestureDetector must be set
        // before the first call.
        gestureDetector.onTouchEvent(event);
        final boolean consumed;
        // The pointer count is captured at each DOWN or after an UP that ends a handle drag marks
        // it stale, and raised when more fingers land during the gesture.
        if (pointerCountStale || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pointerCount = event.getPointerCount();
            pointerCountStale = false;
        } else if (event.getPointerCount() > pointerCount) {
            pointerCount = event.getPointerCount();
            // A finger landing mid-drag abandons the handle drag and clears its preview, and later
            // events fall to the multi-finger branch.
            if (handleHit) cancelDrag();
        }
        if (pointerCount == 1) {
            final float deltaX = event.getX() - downX;
            final float deltaY = event.getY() - downY;
            final EditSession session = EditSessionHolder.instance;
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    // A 10-pixel dead zone on either axis keeps a slightly shaky tap from counting
                    // as a drag. For example, deltas of (6, -9) do nothing, while (6, -10) starts
                    // the drag.
                    if (Math.abs(deltaX) >= 10 || Math.abs(deltaY) >= 10) {
                        hasMoved = true;
                        if (handleHit) {
                            dragActive = true;
                            session.dismissPopup();
                            switch (hitArea) {
                                case 32:// right-bottom corner
                                    HighlightStyle.STYLE.rightDelta = deltaX;
                                    // On a corner only the horizontal delta is used; the vertical
                                    // one is derived from it so the rectangle keeps the screen's
                                    // aspect. With a ratio of 0.5, deltaX 40 gives bottomDelta 20.
                                    HighlightStyle.STYLE.bottomDelta = aspectScale(deltaX);
                                    pdfView.invalidate();
                                    Logger2.log("direction RIGHT_BOTTOM");
                                    break;
                                case 38:// out
                                    Logger2.log("direction OUT");
                                    dragActive = false;
                                    return false;
                                case 35:// bottom
                                    HighlightStyle.STYLE.bottomDelta = deltaY;
                                    pdfView.invalidate();
                                    Logger2.log("direction BOTTOM");
                                    break;
                                case 34:// left
                                    HighlightStyle.STYLE.leftDelta = deltaX;
                                    pdfView.invalidate();
                                    Logger2.log("direction LEFT");
                                    break;
                                case 37:// center
                                    // While the session is padded, an interior drag shows no move
                                    // preview, and on UP no text drag is posted for it.
                                    if (!session.padded) {
                                        HighlightStyle.STYLE.moveX = deltaX;
                                        HighlightStyle.STYLE.moveY = deltaY;
                                        pdfView.invalidate();
                                    }
                                    Logger2.log("direction CENTER");
                                    break;
                                case 33:// top
                                    HighlightStyle.STYLE.topDelta = deltaY;
                                    pdfView.invalidate();
                                    Logger2.log("direction TOP");
                                    break;
                                case 36:// right
                                    HighlightStyle.STYLE.rightDelta = deltaX;
                                    pdfView.invalidate();
                                    Logger2.log("direction RIGHT");
                                    break;
                                case 23:// left-top corner
                                    HighlightStyle.STYLE.topDelta = aspectScale(deltaX);
                                    HighlightStyle.STYLE.leftDelta = deltaX;
                                    pdfView.invalidate();
                                    Logger2.log("direction LEFT_TOP");
                                    break;
                                case 24:// right-top corner
                                    HighlightStyle.STYLE.rightDelta = deltaX;
                                    // The sign is flipped because the right and top edges move in
                                    // opposite vertical senses. With a ratio of 0.5, dragging
                                    // right by 40 gives topDelta -20, which raises the top.
                                    HighlightStyle.STYLE.topDelta = -aspectScale(deltaX);
                                    pdfView.invalidate();
                                    Logger2.log("direction RIGHT_TOP");
                                    break;
                                case 25:// left-bottom corner
                                    HighlightStyle.STYLE.leftDelta = deltaX;
                                    // Likewise, dragging the left-bottom corner left by 40 gives
                                    // bottomDelta +20, so the rectangle grows downward as it
                                    // widens left.
                                    HighlightStyle.STYLE.bottomDelta = -aspectScale(deltaX);
                                    pdfView.invalidate();
                                    Logger2.log("direction LEFT_BOTTOM");
                                    break;
                            }
                            // Only an active handle drag past the dead zone reports the move as
                            // consumed; any other move returns false.
                            consumed = true;
                        } else consumed = false;
                    } else consumed = false;
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    hasMoved = false;
                    final RectF bounds = HighlightStyle.STYLE.bounds;
                    if (bounds != null && !bounds.isEmpty()) {
                        float left = bounds.left, right = bounds.right, bottom = bounds.bottom,
                                top = bounds.top;
                        // The touch is shifted by the view's current scroll offsets so it can be
                        // compared with the bounds, which are taken to be in that shifted space.
                        float scaleXOffset = pdfView.getCurrentXOffset();
                        float scaleYOffset = pdfView.getCurrentYOffset();
                        float touchX = event.getX() - scaleXOffset;
                        float touchY = event.getY() - scaleYOffset;
                        int judge = touchSlop;
                        // Hit-test the touch against the selection's corners, edges and interior
                        if (Math.abs(left - touchX) < judge && Math.abs(top - touchY) < judge) {
                            hitArea = 23;
                        } else if (Math.abs(right - touchX) < judge && Math.abs(top - touchY) < judge) {
                            hitArea = 24;
                        } else if (Math.abs(left - touchX) < judge && Math.abs(bottom - touchY) < judge) {
                            hitArea = 25;
                        } else if (Math.abs(right - touchX) < judge && Math.abs(bottom - touchY) < judge) {
                            hitArea = 32;
                        } else if (Math.abs(left - touchX) < judge && touchY > top && touchY < bottom) {
                            hitArea = 34;
                        } else if (Math.abs(top - touchY) < judge && touchX > left && touchX < right) {
                            hitArea = 33;
                        } else if (Math.abs(right - touchX) < judge && touchY > top && touchY < bottom) {
                            hitArea = 36;
                        } else if (Math.abs(bottom - touchY) < judge && touchX > left && touchX < right) {
                            hitArea = 35;
                        } else if (touchX > left + judge && touchX < right - judge && touchY > top + judge && touchY < bottom - judge) {
                            hitArea = 37;
                        } else {
                            hitArea = 38;
                        }
                        handleHit = hitArea != 38;
                        downX = event.getX();
                        downY = event.getY();
                    } else {
                        // With no selection, nothing is armed and downX and downY keep their old
                        // values.
                        handleHit = false;
                    }
                    // DOWN is never consumed, even when a handle is hit.
                    consumed = false;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // An UP without an armed handle returns before pointerCountStale is set; the
                    // next DOWN still recounts pointers.
                    if (!handleHit) return false;
                    dragActive = false;
                    handleHit = false;
                    pointerCountStale = true;
                    // A handle touch that stayed inside the dead zone is not an edit. It returns
                    // false here, while the detector may already have run onSingleTapUp.
                    if (!hasMoved) return false;
                    switch (hitArea) {
                        case 38:// out
                            break;
                        case 33: {
                            session.startAsyncEdit(pdfView, downX, downY, event.getX(), event.getY(), 33);
                            Logger2.log("direction TOP");
                            break;
                        }
                        case 35: {
                            session.startAsyncEdit(pdfView, downX, downY, event.getX(), event.getY(), 35);
                            Logger2.log("direction BOTTOM");
                            break;
                        }
                        case 34: {
                            session.startAsyncEdit(pdfView, downX, downY, event.getX(), event.getY(), 34);
                            Logger2.log("direction LEFT");
                            break;
                        }
                        case 36: {
                            session.startAsyncEdit(pdfView, downX, downY, event.getX(), event.getY(), 36);
                            Logger2.log("direction RIGHT");
                            break;
                        }
                        case 37: {
                            Logger2.log("direction CENTER");
                            if (!session.padded) {
                                // The interior drag goes to a TextDragTask on the background
                                // thread instead of startAsyncEdit, passing the raw start and end
                                // points and mode 2.
                                BackgroundThread.post(new TextDragTask(session, pdfView,
                                        downX, downY, event.getX(), event.getY(), 2));
                            }
                            break;
                        }
                        case 23: {
                            session.startAsyncEdit(pdfView, downX, downY, event.getX(),
                                    downY + aspectScale(event.getX() - downX), 23);
                            Logger2.log("direction LEFT_TOP");
                            break;
                        }
                        case 32: {
                            session.startAsyncEdit(pdfView, downX, downY, event.getX(),
                                    downY + aspectScale(event.getX() - downX), 32);
                            Logger2.log("direction RIGHT_BOTTOM");
                            break;
                        }
                        case 24: {
                            session.startAsyncEdit(pdfView, downX, downY, event.getX(),
                                    downY - aspectScale(event.getX() - downX), 24);
                            Logger2.log("direction RIGHT_TOP");
                            break;
                        }
                        case 25: {
                            session.startAsyncEdit(pdfView, downX, downY, event.getX(),
                                    downY - aspectScale(event.getX() - downX), 25);
                            Logger2.log("direction LEFT_BOTTOM");
                            break;
                        }
                    }
                    // hasMoved is cleared here and at each DOWN. Edges and the interior
                    // pass the raw finger end point.
                    hasMoved = false;
                    consumed = true;
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    // A cancelled handle drag has its preview offsets cleared, while a cancel
                    // without a handle only forces a recount.
                    if (handleHit) cancelDrag();
                    pointerCountStale = true;
                    consumed = false;
                    break;
                }
                default:
                    consumed = false;
            }
        } else {
            // Multi-finger gestures are never consumed here.
            consumed = false;
        }
        return consumed;
    }

    /**
     * Returns deltaX scaled by the height-to-width ratio of the session's screen bounds. For
     * example, bounds 200 wide and 100 tall turn 40 into 20. Zero width divides by zero in float,
     * giving infinity or NaN.
     */
    public final float aspectScale(float deltaX) {
        RectF screenRect = EditSessionHolder.instance.getScreenBounds(pdfView);
        return deltaX * (screenRect.height() / screenRect.width());
    }

    /**
     * Zeroes all six preview offsets and redraws so the selection snaps back to its committed
     * bounds. It also clears the drag flags, so a later UP returns early.
     */
    private void cancelDrag() {
        dragActive = false;
        handleHit = false;
        hasMoved = false;
        HighlightStyle.STYLE.leftDelta = 0f;
        HighlightStyle.STYLE.topDelta = 0f;
        HighlightStyle.STYLE.rightDelta = 0f;
        HighlightStyle.STYLE.bottomDelta = 0f;
        HighlightStyle.STYLE.moveX = 0f;
        HighlightStyle.STYLE.moveY = 0f;
        pdfView.invalidate();
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        Logger2.log("onSingleTapUp");
        EditSession session = EditSessionHolder.instance;
        // Text sessions post the tap task with mode 1 and other sessions with mode 0. The
        // coordinates are passed y first, then x.
        if (session.isText) {
            Logger2.log("插入图片");
            BackgroundThread.post(new PointTapTask(session, pdfView, e.getY(), e.getX(), 1));
        } else {
            BackgroundThread.post(new PointTapTask(session, pdfView, e.getY(), e.getX(), 0));
        }
        // Returns false, so the tap is still open to other handling.
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        EditSession session = EditSessionHolder.instance;
        float x = e.getX();
        float y = e.getY();
        Logger2.log("pasteImage");
        // Every long press posts a paste at the press point, y before x, whether or not a
        // selection exists.
        BackgroundThread.post(new PasteTask(session, pdfView, y, x));
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
