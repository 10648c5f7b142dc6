/*
 * Routes each touch on the PDF view to handlers chosen by the view's edit mode and, in Common or
 * Anno mode, by the current annotation tool. onTouch first finishes a seek-bar drag on release. It
 * then drops unfinished ink, eraser and mark-pen strokes when a second finger lands, and offers
 * the event in turn to the text or image editor, the selection-handle logic, the annotation
 * dispatcher and finally the view's own scale and gesture detectors. Per-gesture state lives in
 * static holders and in the selectionHandler and dispatcher objects, so it survives from one event
 * of a gesture to the next. Several steps, such as the end of a markup selection and each eraser
 * step, are posted to BackgroundThread as tasks, while redraws are posted back to the view.
 */
package touch;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.PopupWindow;

import app.task.DeferredAction;
import app.task.DispatchRunnable;

import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import paint.DrawCache;
import paint.ShapeStyle;

import app.font.charset.PdfUtils;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;

import app.font.model.FloatSize;

import app.util3.Logger2;
import app.font.charset.AnnotationTool;

import app.markup.AnnotStateHolder;
import app.markup.AnnotationManager;
import app.markup.AreaSelection;
import app.markup.AreaSelectionHolder;
import app.markup.DrawToolHolder;
import app.markup.EditStateHolder;
import app.markup.EditorStateHolder;
import app.markup.EraserTool;
import app.markup.EraserToolHolder;
import app.markup.InkDrawHolder;
import app.markup.InkMarkupHandler;
import app.markup.InvalidateTask;
import app.markup.MarkPenTool;
import app.markup.FragmentCallback;
import app.markup.StrikeoutHolder;
import app.markup.MarkupState;
import app.markup.PencilHolder;
import app.markup.TextSelectTask;
import app.markup.TextSelectionState;
import app.markup.TouchPhase;
import app.markup.TouchTask;

import app.pdf.edit.AnnotationHolder;
import app.pdf.edit.AnnotationSession;
import app.pdf.edit.RectBounds;
import app.pdf.edit.ViewActionTask;

import app.pdf.load.BackgroundThread;

import app.pdf.ui.PdfSeekBar;
import app.pdf.ui.SeekBarHandle;

import app.popup.PopupMenu;

import app.touch.AnnotationGestureListener;
import app.touch.AnnotationModeDispatcher;
import app.touch.AnnotationTouchHandler;
import app.touch.MarkerTouchHandler;
import app.touch.ShapeAnnotationHandler;

import constants.Constants;

import pdf.geometry.PdfCoordinates;
import pdf.gesture.TouchGestureHandler;
import pdf.gesture.TouchSelectionState;
import pdf.gesture.WaterTouchListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Touch listener for the PDF view. It holds no gesture state of its own beyond the seek-bar flag;
 * everything it needs is reached through the public fields below, which must all be set before
 * touchEnabled is turned on, since onTouch dereferences them without null checks.
 */
public final class PdfTouchHandler implements View.OnTouchListener {
    /**
     * Read only for its scrolling and zooming flags, which decide whether a finished seek-bar drag
     * snaps to a page.
     */
    public AnimationManager pageState;

    /**
     * Fallback detector for scrolls and flings; it only sees events that no mode or tool handler
     * consumed.
     */
    public GestureDetector gestureDetector;

    /**
     * Fallback pinch detector; like gestureDetector it only receives unconsumed events, which
     * include every event the multi-touch guard drops.
     */
    public ScaleGestureDetector scaleDetector;

    /**
     * Receives every event while the view is in EditText mode, unless the multi-touch guard fires
     * first.
     */
    public WaterTouchListener editTextHandler;

    /**
     * Receives every event in EditImage mode, and also the event that trips the multi-touch guard
     * while that mode is active.
     */
    public TouchGestureHandler editImageHandler;

    /**
     * Holds the per-tool handlers for Common and Anno modes; it is reset on each release and
     * whenever an event goes unconsumed.
     */
    public AnnotationModeDispatcher annotationDispatcher;

    public PDFView pdfView;

    /**
     * Holds the text-selection handle drag state (down point, offsets, which handle, dragging
     * flag) and the pending long-press task, shared across the events of one gesture.
     */
    public TouchSelectionState selectionHandler;

    /**
     * Set elsewhere while the seek bar is being dragged; the next ACTION_UP on the view clears it
     * and reloads pages.
     */
    public boolean seekBarDragging;
    public boolean longPressPending;
    /**
     * Gate for the whole listener: while false, onTouch returns false at once, so the view handles
     * the touch itself and no handler state changes.
     */
    public boolean touchEnabled;


    /**
     * Returns true when some handler consumed the event. The order is fixed: seek-bar release
     * handling, the multi-touch guard, mode dispatch, the annotation dispatcher reset on
     * unconsumed events, and last the scale and gesture detectors. An event consumed by an earlier
     * stage never reaches a later one, except for the seek-bar step, which runs for every release.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!this.touchEnabled) {
            return false;
        }
        // getAction() is compared with raw codes: 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE.
        // Because getAction() keeps the pointer-index bits, a pointer going up with index 1 does
        // not equal 1 here, so only the last finger's release runs this block.
        int actionCode = event.getAction();
        PDFView pdfview = this.pdfView;
        boolean dealTouch = false;
        AnnotationModeDispatcher annotationModeDispatcher = this.annotationDispatcher;
        // This runs before any dispatch and whether or not a handler later consumes the release,
        // so the dispatcher is reset and a seek-bar drag ends on every final finger-up.
        if (actionCode == 1) {
            annotationModeDispatcher.reset();
            if (this.seekBarDragging) {
                this.seekBarDragging = false;
                // Pages are reloaded only once the seek-bar drag ends rather than on each move of
                // the thumb.
                pdfview.loadPages();
                SeekBarHandle seekBarHandle = pdfview.getSeekBarHandle();
                if (seekBarHandle != null) {
                    PdfSeekBar pdfSeekBar = (PdfSeekBar) seekBarHandle;
                    // The hide is scheduled only if the bar is visible, and it runs one second
                    // (1000 ms) after release on the seek bar's own handler.
                    if (pdfSeekBar.getVisibility() == View.VISIBLE) {
                        pdfSeekBar.handler.postDelayed(pdfSeekBar.hideTask, 1000L);
                    }
                }
                // Snapping is skipped while a scroll or zoom animation is still in progress, so it
                // only happens when the view is at rest.
                if (!this.pageState.scrolling) {
                    AnimationManager animationManager = this.pageState;
                    if (!animationManager.zooming) {
                        pdfview.snapToPage();
                    }
                }

            }
        }
        annotationModeDispatcher.pencilHandler.getClass();
        // The tool states tested next come from static holders, not from the dispatcher's handler
        // objects; the getClass() calls on those handler fields only throw NullPointerException if
        // a field is unset.
        InkMarkupHandler pencilTool = PencilHolder.instance;

        boolean multiTouchCancelled = false;
        // The guard is only checked when no stroke owns the touch: pencil not active, eraser not
        // ready and mark pen not locked. If any of the three is set, a second finger passes
        // straight through to the tool handlers below.
        if (!pencilTool.active) {
            annotationModeDispatcher.eraserHandler.getClass();
            EraserTool eraserTool = EraserToolHolder.eraserTool;
            if (!eraserTool.ready) {
                annotationModeDispatcher.markPenHandler.getClass();
                MarkPenTool markPenTool = InkDrawHolder.instance;
                // getPointerCount() is at least 1 for any MotionEvent, so this fires on every
                // event that carries two or more pointers, including each move of a two-finger
                // pinch, not only the first pointer-down.
                if (!markPenTool.locked && event.getPointerCount() != 1) {
                    // A second finger drops every drawing still in progress

                    annotationModeDispatcher.pencilHandler.getClass();
                    Logger2.log("removeAdd");
                    // Clearing the path and removing queued messages of that what-code keeps a
                    // stale pencil stroke from being drawn after it has been dropped.
                    pencilTool.drawPath = null;
                    pencilTool.handler.removeMessages(pencilTool.refreshWhat);
                    annotationModeDispatcher.eraserHandler.getClass();

                    Logger2.log("removeAdd");

                    // Every piece of eraser progress is cleared and its phase set back to NONE, so
                    // the next single-finger touch starts a new erase.
                    eraserTool.pending.clear();
                    eraserTool.path = null;
                    eraserTool.erasePath = null;
                    eraserTool.phase = TouchPhase.NONE;
                    eraserTool.drawing = false;

                    eraserTool.handler.removeMessages(eraserTool.messageWhat);
                    annotationModeDispatcher.markPenHandler.getClass();

                    Logger2.log("removeAdd");
                    // The mark-pen path is cleared and its queued render messages removed, as for
                    // the pencil.
                    markPenTool.path = null;
                    markPenTool.renderHandler.removeMessages(markPenTool.timeoutMs);

                    // The long-press task is removed so a two-finger touch cannot fire the
                    // selection long-press 500 ms after the first finger went down.
                    DispatchRunnable dispatchRunnable = this.selectionHandler.longPressTask;
                    if (dispatchRunnable != null) {
                        this.selectionHandler.pdfView.removeCallbacks(dispatchRunnable);
                    }
                    // The image handler sees the second finger too, so a handle drag it holds is
                    // dropped rather than committed by the finger that stays.
                    if (pdfview.getPdfMode() == app.font.charset.EditMode.EditImage) {
                        this.editImageHandler.handleTouch(event);
                    }

                    // Setting this skips mode dispatch and the dispatcher reset below; dealTouch
                    // stays false, so the event goes to the scale and gesture detectors and a
                    // pinch zooms the page.
                    multiTouchCancelled = true;
                }
            }
        }
        if (!multiTouchCancelled) {
            // Only EditText, EditImage, Common and Anno modes reach a handler; any other mode
            // leaves dealTouch false and the event falls through to the view's detectors.
            switch (pdfview.getPdfMode()) {
                case EditText:
                    dealTouch = this.editTextHandler.dealTouch(event);
                    break;
                case EditImage:
                    dealTouch = this.editImageHandler.handleTouch(event);
                    break;
                case Common:
                case Anno: {
                    TouchSelectionState touchSelectionState = this.selectionHandler;
                    PDFView pdfView1 = touchSelectionState.pdfView;
                    // For these six tools the selection-handle logic is skipped entirely and
                    // dealTouch starts false, so the event goes straight to the annotation
                    // dispatcher.
                    if (pdfView1.getAnnotationMode() != AnnotationTool.pencil && pdfView1.getAnnotationMode() != AnnotationTool.markerPen
                            && pdfView1.getAnnotationMode() != AnnotationTool.eraser && pdfView1.getAnnotationMode() != AnnotationTool.Highlight
                            && pdfView1.getAnnotationMode() != AnnotationTool.underline
                            && pdfView1.getAnnotationMode() != AnnotationTool.strikeout) {
                        // The selection gesture detector gets first look; if it consumes the
                        // event, handle tracking, the dispatcher and the view detectors are all
                        // skipped.
                        dealTouch = touchSelectionState.gestureDetector.onTouchEvent(event);

                        if (!dealTouch) {
                            // The touch point is stored on every unconsumed event, before the
                            // action is checked, because the move branch builds its rectangle from
                            // these fields rather than from the event.
                            touchSelectionState.touchX = event.getX();
                            touchSelectionState.touchY = event.getY();
                            DispatchRunnable dispatchRunnable = touchSelectionState.longPressTask;
                            int actionMasked = event.getAction();
                            // Uses getAction() despite the variable name, so pointer-down and
                            // pointer-up codes (5, 6 and their indexed forms) and ACTION_CANCEL
                            // (3) all end in the final else branch, which returns false.
                            if (actionMasked == 0) {
                                touchSelectionState.downX = event.getX();
                                touchSelectionState.downY = event.getY();

                                if (event.getPointerCount() == 1) {
                                    // The handle rects come from the shared ShapeStyle.SHAPE_STYLE
                                    // and are compared directly with the raw touch point, so they
                                    // must be kept in the view's coordinates by whatever sets
                                    // them.
                                    DrawCache shapeStyle = ShapeStyle.SHAPE_STYLE;
                                    RectF leftRect = shapeStyle.leftHandleRect;
                                    RectF rightRect = shapeStyle.rightHandleRect;

                                    if (leftRect.contains(touchSelectionState.touchX, touchSelectionState.touchY) || rightRect.contains(touchSelectionState.touchX, touchSelectionState.touchY)) {
                                        // handleTouched is set as soon as the touch lands in
                                        // either rect, before the caret lists are checked;
                                        // dragging is only set once both lists yield screen
                                        // points.
                                        touchSelectionState.handleTouched = true;
                                        float currentXOffset = pdfView1.getCurrentXOffset();
                                        float currentYOffset = pdfView1.getCurrentYOffset();
                                        AnnotationSession annotationSession = AnnotationHolder.state;
                                        ArrayList originPoints = annotationSession.caretEnd;

                                        ArrayList currentPoints = annotationSession.caretStart;
                                        Constants.DEFAULT_VALUE.getClass();
                                        // Both caret point lists are converted for this view; the
                                        // midpoint math below reads indices 0 and 1 of each
                                        // converted list.
                                        ArrayList currentScreenPoints = PdfCoordinates.toScreenPoints(currentPoints, pdfView1);
                                        ArrayList originScreenPoints = PdfCoordinates.toScreenPoints(originPoints, pdfView1);
                                        if (currentScreenPoints.size() > 0 && originScreenPoints.size() > 0) {
                                            // Each handle point is the midpoint of its pair plus
                                            // the view offset. Example: pointF2.x 100, pointF3.x
                                            // 60 and offset -20 give 100 - (40 / 2) - 20 = 60.
                                            PointF pointF2 = (PointF) currentScreenPoints.get(1);
                                            PointF pointF3 = (PointF) currentScreenPoints.get(0);
                                            PointF pointF4 = (PointF) originScreenPoints.get(1);
                                            PointF pointF5 = (PointF) originScreenPoints.get(0);

                                            // Midpoints of both selection handles in view coordinates
                                            PointF pointFFromCurrent = new PointF(pointF2.x - ((pointF2.x - pointF3.x) / 2) + currentXOffset, pointF2.y - ((pointF2.y - pointF3.y) / 2) + currentYOffset);
                                            PointF pointFFromOrigin = new PointF(pointF4.x - ((pointF4.x - pointF5.x) / 2) + currentXOffset, pointF4.y - ((pointF4.y - pointF5.y) / 2) + currentYOffset);


                                            // Left handle: the fixed anchor becomes the midpoint
                                            // of the caretEnd points, and the moving end starts at
                                            // the caretStart midpoint.
                                            if (leftRect.contains(touchSelectionState.touchX, touchSelectionState.touchY)) {
                                                touchSelectionState.downX = pointFFromOrigin.x;
                                                touchSelectionState.downY = pointFFromOrigin.y;
                                                Logger2.log("dealTouch: 点击了左边 xDown " + touchSelectionState.downX + " yDown " + touchSelectionState.downY);
                                                Logger2.log("dealTouch: 点击了左边 Touch_X " + touchSelectionState.touchX + " Touch_y " + touchSelectionState.touchY);

                                                // The offset keeps the moving end from jumping to
                                                // the finger. Example: a caretStart midpoint of
                                                // (200, 300) touched at (205, 310) gives an offset
                                                // of (-5, -10); a later finger at (255, 330) moves
                                                // the end to (250, 320).
                                                touchSelectionState.offsetX = pointFFromCurrent.x - touchSelectionState.touchX;
                                                touchSelectionState.offsetY = pointFFromCurrent.y - touchSelectionState.touchY;

                                                touchSelectionState.leftHandle = true;
                                                touchSelectionState.dragging = true;

                                                // Consuming the down keeps the dispatcher and the
                                                // view detectors from starting a scroll while a
                                                // handle is being grabbed.
                                                dealTouch = true;
                                            } else if (rightRect.contains(touchSelectionState.touchX, touchSelectionState.touchY)) {

                                                // Right handle mirrors the left: the anchor is the
                                                // caretStart midpoint and the offset is measured
                                                // from the caretEnd midpoint.
                                                touchSelectionState.downX = pointFFromCurrent.x;
                                                touchSelectionState.downY = pointFFromCurrent.y;
                                                Logger2.log("dealTouch: 点击了右边 xDown " + touchSelectionState.downX + " yDown " + touchSelectionState.downY);
                                                Logger2.log("dealTouch: 点击了右边 Touch_X " + touchSelectionState.touchX + " Touch_Y " + touchSelectionState.touchY);

                                                touchSelectionState.offsetX = pointFFromOrigin.x - touchSelectionState.touchX;
                                                touchSelectionState.offsetY = pointFFromOrigin.y - touchSelectionState.touchY;
                                                touchSelectionState.leftHandle = false;
                                                touchSelectionState.dragging = true;

                                                dealTouch = true;
                                            } else {
                                                dealTouch = false;
                                            }
                                        }
                                    } else {
                                        // Any earlier pending long-press is removed first, so at
                                        // most one is queued; it fires 500 ms after this down
                                        // unless a release or the multi-touch guard removes it.
                                        if (dispatchRunnable != null) {
                                            pdfView1.removeCallbacks(dispatchRunnable);
                                        }
                                        pdfView1.postDelayed(dispatchRunnable, 500);
                                    }
                                } else {
                                    dealTouch = false;
                                }
                            } else if (event.getAction() == 1) {

                                // handleTouched is cleared on every release, whether or not a drag
                                // took place.
                                touchSelectionState.handleTouched = false;

                                event.getX();
                                event.getY();

                                // Removing the task on release means a tap shorter than 500 ms
                                // never triggers the long-press.
                                if (dispatchRunnable != null) {
                                    pdfView1.removeCallbacks(dispatchRunnable);
                                }
                                // Only a release that ends a handle drag reaches the popup logic;
                                // offsets go back to zero so the next drag starts fresh.
                                if (touchSelectionState.dragging) {
                                    touchSelectionState.dragging = false;
                                    touchSelectionState.offsetX = 0.0f;
                                    touchSelectionState.offsetY = 0.0f;

                                    AnnotationManager editStateHolder = EditStateHolder.instance;
                                    // The shared edit selection is cleared before the
                                    // text-selection popup is built for the new range.
                                    editStateHolder.clearSelection();

                                    PdfCoordinates pdfCoordinates = Constants.DEFAULT_VALUE;
                                    AnnotationSession annotationSession = AnnotationHolder.state;
                                    RectF selectionRect = annotationSession.getBounds();
                                    int pageIndex = annotationSession.pageIndex;
                                    pdfCoordinates.getClass();
                                    // The selection's bounds on its page are converted to a screen
                                    // rectangle, which is later passed to the popup's show call to
                                    // place it.
                                    RectF screenRect = PdfCoordinates.toScreenRectOnPage(selectionRect, pdfView1, pageIndex);

                                    // With no selected rects there is nothing to act on, so no
                                    // popup is built and any earlier popup is left as it was.
                                    if (!annotationSession.rects.isEmpty()) {

                                        PopupMenu popupMenu = annotationSession.dialog;
                                        // An earlier popup still on screen is dismissed first, so
                                        // at most one is visible after each drag.
                                        if (popupMenu != null && popupMenu.window.isShowing()) {
                                            annotationSession.dialog.dismiss();
                                        }
                                        //依赖选择的文本去绘制 ui
                                        PopupMenu newPopupMenu = new PopupMenu();
                                        newPopupMenu.pdfView = pdfView1;

                                        LayoutInflater inflater = null;
                                        inflater = LayoutInflater.from(newPopupMenu.context = pdfView1.getContext());

                                        // OCR mode uses its own layout; only the copy action is
                                        // wired for it below.
                                        if (annotationSession.ocrMode) {
                                            newPopupMenu.contentView = inflater.inflate(R.layout.layout_operate_windows_ocr, null);
                                        } else {
                                            newPopupMenu.contentView = inflater.inflate(R.layout.layout_operate_windows, null);

                                        }
                                        View inflate = newPopupMenu.contentView;
                                        if (inflate != null) {
                                            // Measuring with mode 0 (UNSPECIFIED) gives the
                                            // content's natural size, stored before the window is
                                            // shown.
                                            inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                                            newPopupMenu.contentWidth = inflate.getMeasuredWidth();
                                            newPopupMenu.contentHeight = inflate.getMeasuredHeight();
                                        }

                                        // -2 is WRAP_CONTENT for both sizes, and false makes the
                                        // window non-focusable.
                                        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, false);
                                        newPopupMenu.window = popupWindow;
                                        // With clipping off, the window may extend past the screen
                                        // edges rather than being pushed inside them.
                                        popupWindow.setClippingEnabled(false);
                                        // Copy is wired in both modes; the popup itself is the
                                        // click listener and tells the buttons apart by view id.
                                        inflate.findViewById(R.id.tv_copy).setOnClickListener(newPopupMenu);


                                        if (!annotationSession.ocrMode) {
                                            inflate.findViewById(R.id.tv_left).setOnClickListener(newPopupMenu);
                                            inflate.findViewById(R.id.tv_right).setOnClickListener(newPopupMenu);
                                            inflate.findViewById(R.id.tv_translate).setOnClickListener(newPopupMenu);
                                            inflate.findViewById(R.id.tv_highLight).setOnClickListener(newPopupMenu);
                                            inflate.findViewById(R.id.tv_underline).setOnClickListener(newPopupMenu);
                                            inflate.findViewById(R.id.tv_strikethrough).setOnClickListener(newPopupMenu);
                                        }

                                        // Stored on the session so the next drag-release can find
                                        // and dismiss it.
                                        annotationSession.dialog = newPopupMenu;

                                        PopupWindow popupWindow2 = annotationSession.dialog.window;
                                        // A newly built PopupWindow is not showing yet, so the
                                        // last argument is true on this path.
                                        annotationSession.dialog.show(pdfView1, screenRect, !popupWindow2.isShowing());
                                    }
                                }
                            } else if (event.getAction() == 2) {

                                event.getX();
                                event.getY();
                                // Moves only matter during a handle drag; otherwise dealTouch
                                // stays false and the move can scroll the page through the
                                // detectors.
                                if (touchSelectionState.dragging) {
                                    RectBounds rectBounds;
                                    // The moving point is passed first exactly when leftHandle
                                    // differs from reversed: left and not reversed, or right and
                                    // reversed. In the other two cases the fixed anchor comes
                                    // first.
                                    if (touchSelectionState.handleTouched) {
                                        AnnotationSession annotationSession = AnnotationHolder.state;
                                        boolean reversed = annotationSession.reversed;
                                        if (touchSelectionState.leftHandle) {
                                            if (reversed) {
                                                rectBounds = new RectBounds(touchSelectionState.downX, touchSelectionState.downY, touchSelectionState.touchX + touchSelectionState.offsetX, touchSelectionState.touchY + touchSelectionState.offsetY);
                                            } else {
                                                rectBounds = new RectBounds(touchSelectionState.touchX + touchSelectionState.offsetX, touchSelectionState.touchY + touchSelectionState.offsetY, touchSelectionState.downX, touchSelectionState.downY);
                                            }
                                        } else if (reversed) {
                                            rectBounds = new RectBounds(touchSelectionState.touchX + touchSelectionState.offsetX, touchSelectionState.touchY + touchSelectionState.offsetY, touchSelectionState.downX, touchSelectionState.downY);
                                        } else {
                                            rectBounds = new RectBounds(touchSelectionState.downX, touchSelectionState.downY, touchSelectionState.touchX + touchSelectionState.offsetX, touchSelectionState.touchY + touchSelectionState.offsetY);
                                        }


                                        // The new range is posted as a PdfTask with kind 9, so the
                                        // selection is recomputed off the UI thread on each move.
                                        BackgroundThread.post(new androidx.room.PdfTask(annotationSession, pdfView1, 9, rectBounds));
                                    } else {

                                        // Without handleTouched, the anchor always comes first and
                                        // the moving point second.
                                        RectBounds rectBounds2 = new RectBounds(touchSelectionState.downX, touchSelectionState.downY, touchSelectionState.touchX + touchSelectionState.offsetX, touchSelectionState.touchY + touchSelectionState.offsetY);

                                        AnnotationSession annotationSession2 = AnnotationHolder.state;
                                        annotationSession2.getClass();
                                        BackgroundThread.post(new androidx.room.PdfTask(annotationSession2, pdfView1, 9, rectBounds2));
                                    }
                                    // Consuming moves while dragging stops the page from panning
                                    // under the handle.
                                    dealTouch = true;
                                } else {
                                    dealTouch = false;
                                }
                            } else {
                                dealTouch = false;
                            }
                        }
                    } else {
                        dealTouch = false;
                    }

                    if (!dealTouch) {
                        // In OCR mode the annotation dispatcher is bypassed; the event goes only
                        // to the view's scale and gesture detectors.
                        if (AnnotationHolder.state.ocrMode) {
                            dealTouch = false;
                        } else {
                            // The dispatcher's own detector gets the event before any per-tool
                            // handler.
                            dealTouch = annotationModeDispatcher.gestureDetector.onTouchEvent(event);
                            if (!dealTouch) {
                                // The switch below keys on the ordinal of the annotation mode, so
                                // each case number follows the declaration order of
                                // AnnotationTool. Reordering or inserting constants there changes
                                // which handler a mode reaches, without any compile error.
                                int modeIndex = annotationModeDispatcher.pdfView.getAnnotationMode().ordinal();
                                // These four handlers are pulled out once because several cases,
                                // including the combined default case 0, use them.
                                MarkerTouchHandler markPenHandler = annotationModeDispatcher.markPenHandler;
                                AnnotationGestureListener altShapeHandler = annotationModeDispatcher.altShapeHandler;
                                AnnotationTouchHandler pencilHandler = annotationModeDispatcher.pencilHandler;
                                AnnotationGestureListener shapeHandler = annotationModeDispatcher.shapeHandler;
                                switch (modeIndex) {
                                    // Case 1 tracks a drag-to-select over page text and keeps its
                                    // state in AnnotStateHolder.state. Cases 2 and 3 repeat the
                                    // same steps for other holders, differing only in the task
                                    // posted on release and the redraw posted on move.
                                    case 1: {
                                        ShapeAnnotationHandler markupHandler = annotationModeDispatcher.markupHandler;
                                        dealTouch = markupHandler.gestureDetector.onTouchEvent(event);
                                        if (!dealTouch) {
                                            // Here the masked action is used, so codes 5 and 6
                                            // match pointer down and up for any pointer index.
                                            int actionMasked = event.getActionMasked();
                                            if (actionMasked == 0) {
                                                Logger2.log("ACTION_DOWN");
                                                // The down only arms the selection and returns
                                                // false, so it also reaches the dispatcher reset
                                                // below and the view's detectors.
                                                markupHandler.cancelled = false;
                                                markupHandler.selecting = true;
                                                dealTouch = false;
                                            } else {
                                                PDFView markupView = markupHandler.pdfView;
                                                if (actionMasked == 1) {
                                                    // Release posts the current selection rects with
                                                    // kind 0, whether or not the selection was
                                                    // cancelled; dealTouch then follows the cancelled
                                                    // flag.
                                                    MarkupState markupState = AnnotStateHolder.state;
                                                    ArrayList selectedRects = markupState.selectionItems;
                                                    BackgroundThread.post(new FragmentCallback(markupState, markupView, selectedRects, 0));
                                                    Logger2.log("ACTION_UP");
                                                } else if (actionMasked == 2) {
                                                    Logger2.log("ACTION_MOVE");
                                                    // Moves are ignored once a quick second finger has
                                                    // cancelled the selection or before a down has armed
                                                    // it.
                                                    if (!markupHandler.cancelled && markupHandler.selecting) {
                                                        MarkupState markupState = AnnotStateHolder.state;
                                                        float x = event.getX();
                                                        float y = event.getY();
                                                        if (markupView != null && markupView.pdfFile != null) {
                                                            // The page under the finger is found along the
                                                            // scroll axis. Example: vertical scrolling with a y
                                                            // offset of -1200 and a touch at y 300 looks up the
                                                            // page at 1500 for the current zoom.
                                                            float absX = Math.abs(markupView.getCurrentXOffset());
                                                            float absY = Math.abs(markupView.getCurrentYOffset());
                                                            PageLayout pageLayout = markupView.pdfFile;
                                                            markupState.document = pageLayout.document;
                                                            if (markupView.swipeVertical) {
                                                                markupState.page = pageLayout.getPageAtOffset(absY + y, markupView.getZoom());
                                                            } else {
                                                                markupState.page = pageLayout.getPageAtOffset(absX + x, markupView.getZoom());
                                                            }
                                                            markupView.setSelectPage(markupState.page);
                                                            // A null point means no page position could be found
                                                            // for the touch, and the move changes nothing.
                                                            PointF pagePoint = PdfCoordinates.toPdfPointWithMatrix(x, y, markupState.page, markupView);
                                                            if (pagePoint != null) {
                                                                int flags = PdfDocumentManager.NONE;
                                                                PdfDocumentManager textLayer = InstanceHolder.instance;
                                                                // A negative index means no character was hit, so
                                                                // the anchors and the drawn selection stay as they
                                                                // were.
                                                                int charIndex = textLayer.getCaretIndex(markupState.document, markupState.page, pagePoint);
                                                                if (charIndex >= 0) {
                                                                    // The first hit fixes the start, later hits move the end
                                                                    if (markupState.anchorX == -1) {
                                                                        markupState.anchorX = charIndex;
                                                                    } else {
                                                                        markupState.anchorY = charIndex;
                                                                    }
                                                                    int start = markupState.anchorX;
                                                                    // Nothing is computed unless both indices are
                                                                    // non-negative.
                                                                    if (start >= 0) {
                                                                        int end = markupState.anchorY;
                                                                        if (end >= 0) {
                                                                            // After the swap, the start is the lower index, so
                                                                            // countRects receives an ordered range. Example:
                                                                            // start 40 and a later hit at 25 give end 25; the
                                                                            // swap yields start 25 and end 40. Only the local
                                                                            // pair is swapped, so the anchor stays at 40.
                                                                            if (end < start) {
                                                                                start = end;
                                                                                end = markupState.anchorX;
                                                                            }
                                                                            // The char-box count for the ordered range tells
                                                                            // getSelectionRects how many rectangles to return; a
                                                                            // negative count stops the update.
                                                                            int rectCount = textLayer.getSelectCharBoxCount(markupState.document, markupState.page, new int[]{start, end});
                                                                            if (rectCount >= 0) {
                                                                                FloatSize pageSize = markupView.pdfFile.getPageSize(markupState.page);
                                                                                float pageWidth = pageSize.width;
                                                                                // The matrix is built for the page size cut to whole
                                                                                // units, for example a width of 612.7 becomes 612,
                                                                                // and it is identified by a long handle.
                                                                                long textPage = textLayer.createDisplayMatrix(markupState.document, markupState.page, (int) pageWidth, (int) pageSize.height);
                                                                                RectF[] rects = textLayer.getSelectionRects(markupState.document, markupState.page, textPage, rectCount);
                                                                                // The handle is released as soon as the rects are
                                                                                // read and is not kept in any field.
                                                                                textLayer.releaseMatrix(textPage);
                                                                                ArrayList<RectF> rectList = markupState.items = new ArrayList<>(Arrays.asList(rects));
                                                                                // lastX and lastY keep the ordered range, while
                                                                                // anchorX and anchorY keep the raw first and latest
                                                                                // hits.
                                                                                markupState.lastX = start;
                                                                                markupState.lastY = end;
                                                                                // The list is emptied before addRects fills it, so
                                                                                // it holds only the current range and never piles up
                                                                                // rects from earlier moves.
                                                                                markupState.selectionItems.clear();
                                                                                PdfCoordinates.addRects(rectList, markupState.selectionItems);
                                                                                // Redraw is posted to the view, so it runs on the UI
                                                                                // thread after this event has been handled.
                                                                                markupView.post(new ViewActionTask(markupView, ViewActionTask.ACTION_INVALIDATE));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else if (actionMasked == 5) {
                                                    // A second finger right after the first cancels the selection
                                                    if (event.getEventTime() - event.getDownTime() < 300L) {
                                                        // Example: first finger at 1000 ms and second at
                                                        // 1200 ms gives 200, under 300, so the selection is
                                                        // reset and cancelled; at 1400 ms the gap is 400 and
                                                        // the existing selection decides.
                                                        AnnotStateHolder.state.reset();
                                                        markupHandler.cancelled = true;
                                                        markupHandler.selecting = false;
                                                    } else {
                                                        // For a slower second finger, the selection survives
                                                        // only if it already maps to at least one screen
                                                        // rect on its page.
                                                        MarkupState markupState = AnnotStateHolder.state;
                                                        ArrayList selectedRects = markupState.selectionItems;
                                                        ArrayList screenRects;
                                                        // Missing rects or a missing view count as an empty
                                                        // selection.
                                                        if (selectedRects != null && markupView != null) {
                                                            screenRects = PdfCoordinates.toScreenRects(selectedRects, markupView, markupState.page);
                                                        } else {
                                                            screenRects = null;
                                                        }
                                                        if (screenRects != null && screenRects.size() > 0) {
                                                            markupHandler.cancelled = false;
                                                        } else {
                                                            markupState.reset();
                                                            markupHandler.cancelled = true;
                                                            markupHandler.selecting = false;
                                                        }
                                                    }
                                                    Logger2.log("ACTION_POINTER_DOWN");
                                                } else if (actionMasked == 6) {
                                                    Logger2.log("ACTION_POINTER_UP " + event.getPointerCount());
                                                }
                                                Logger2.log(!markupHandler.cancelled);
                                                // Returning true while the selection is live keeps a
                                                // second finger from zooming; once cancelled, false
                                                // lets the event reach the scale detector.
                                                dealTouch = !markupHandler.cancelled;
                                            }
                                        }
                                        break;
                                    }
                                    // Same flow as case 1, but the state is
                                    // DrawToolHolder.drawTool, release posts a PdfTask with kind
                                    // 16 and moves post an InvalidateTask with code 2.
                                    case 2: {
                                        ShapeAnnotationHandler annotStateHandler = annotationModeDispatcher.annotStateHandler;
                                        dealTouch = annotStateHandler.gestureDetector.onTouchEvent(event);
                                        if (!dealTouch) {
                                            event.getPointerCount();
                                            // x and y are read before the action is checked; only
                                            // the move branch uses them.
                                            float x = event.getX();
                                            float y = event.getY();
                                            int actionMasked = event.getActionMasked();
                                            if (actionMasked == 0) {
                                                Logger2.log("ACTION_DOWN");
                                                annotStateHandler.cancelled = false;
                                                annotStateHandler.selecting = true;
                                                dealTouch = false;
                                            } else {
                                                PDFView markupView = annotStateHandler.pdfView;
                                                if (actionMasked == 1) {
                                                    MarkupState markupState = DrawToolHolder.drawTool;
                                                    ArrayList selectedRects = markupState.selectionItems;
                                                    // The argument order differs from case 3's PdfTask:
                                                    // rects come before the kind and the view after it.
                                                    BackgroundThread.post(new androidx.room.PdfTask(markupState, selectedRects, 16, markupView));
                                                    Logger2.log("ACTION_UP");
                                                } else if (actionMasked == 2) {
                                                    Logger2.log("ACTION_MOVE");
                                                    if (!annotStateHandler.cancelled && annotStateHandler.selecting) {
                                                        MarkupState markupState = DrawToolHolder.drawTool;
                                                        if (markupView != null && markupView.pdfFile != null) {
                                                            float absX = Math.abs(markupView.getCurrentXOffset());
                                                            float absY = Math.abs(markupView.getCurrentYOffset());
                                                            PageLayout pageLayout = markupView.pdfFile;
                                                            markupState.document = pageLayout.document;
                                                            if (markupView.swipeVertical) {
                                                                // As in case 1, the page is looked up at the
                                                                // absolute scroll offset plus the touch position
                                                                // along the scroll axis.
                                                                markupState.page = pageLayout.getPageAtOffset(absY + y, markupView.getZoom());
                                                            } else {
                                                                markupState.page = pageLayout.getPageAtOffset(absX + x, markupView.getZoom());
                                                            }
                                                            markupView.setSelectPage(markupState.page);
                                                            PointF pagePoint = PdfCoordinates.toPdfPointWithMatrix(x, y, markupState.page, markupView);
                                                            if (pagePoint != null) {
                                                                int flags = PdfDocumentManager.NONE;
                                                                PdfDocumentManager textLayer = InstanceHolder.instance;
                                                                // A negative caret index leaves the selection
                                                                // unchanged; the first valid hit sets anchorX and
                                                                // later hits set anchorY.
                                                                int charIndex = textLayer.getCaretIndex(markupState.document, markupState.page, pagePoint);
                                                                if (charIndex >= 0) {
                                                                    if (markupState.anchorX == -1) {
                                                                        markupState.anchorX = charIndex;
                                                                    } else {
                                                                        markupState.anchorY = charIndex;
                                                                    }
                                                                    int start = markupState.anchorX;
                                                                    if (start >= 0) {
                                                                        int end = markupState.anchorY;
                                                                        if (end >= 0) {
                                                                            // Swapping only the local pair keeps the range
                                                                            // ordered for the char-box count without moving the
                                                                            // stored anchor.
                                                                            if (end < start) {
                                                                                start = end;
                                                                                end = markupState.anchorX;
                                                                            }
                                                                            int rectCount = textLayer.getSelectCharBoxCount(markupState.document, markupState.page, new int[]{start, end});
                                                                            if (rectCount >= 0) {
                                                                                FloatSize pageSize = markupView.pdfFile.getPageSize(markupState.page);
                                                                                float pageWidth = pageSize.width;
                                                                                // The matrix handle lives only for the
                                                                                // getSelectionRects call and is released on the next
                                                                                // line.
                                                                                long textPage = textLayer.createDisplayMatrix(markupState.document, markupState.page, (int) pageWidth, (int) pageSize.height);
                                                                                RectF[] rects = textLayer.getSelectionRects(markupState.document, markupState.page, textPage, rectCount);
                                                                                textLayer.releaseMatrix(textPage);
                                                                                ArrayList<RectF> rectList = markupState.items = new ArrayList<>(Arrays.asList(rects));
                                                                                markupState.lastX = start;
                                                                                markupState.lastY = end;
                                                                                markupState.selectionItems.clear();
                                                                                PdfCoordinates.addRects(rectList, markupState.selectionItems);
                                                                                // Redraw is posted with code 2, the counterpart of
                                                                                // case 1's ViewActionTask.
                                                                                markupView.post(new InvalidateTask(markupView, 2));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else if (actionMasked == 5) {
                                                    // The same 300 ms rule as case 1: a second finger
                                                    // that arrives this soon resets and cancels the
                                                    // selection.
                                                    if (event.getEventTime() - event.getDownTime() < 300L) {
                                                        DrawToolHolder.drawTool.reset();
                                                        annotStateHandler.cancelled = true;
                                                        annotStateHandler.selecting = false;
                                                    } else {
                                                        MarkupState markupState = DrawToolHolder.drawTool;
                                                        ArrayList selectedRects = markupState.selectionItems;
                                                        ArrayList screenRects;
                                                        if (selectedRects != null && markupView != null) {
                                                            screenRects = PdfCoordinates.toScreenRects(selectedRects, markupView, markupState.page);
                                                        } else {
                                                            screenRects = null;
                                                        }
                                                        // A slower second finger keeps the selection only if
                                                        // it already has screen rects.
                                                        if (screenRects != null && screenRects.size() > 0) {
                                                            annotStateHandler.cancelled = false;
                                                        } else {
                                                            DrawToolHolder.drawTool.reset();
                                                            annotStateHandler.cancelled = true;
                                                            annotStateHandler.selecting = false;
                                                        }
                                                    }
                                                    Logger2.log("ACTION_POINTER_DOWN");
                                                } else if (actionMasked == 6) {
                                                    Logger2.log("ACTION_POINTER_UP");
                                                }
                                                // A live selection consumes the event; a cancelled
                                                // one lets it fall through to the view's detectors.
                                                dealTouch = !annotStateHandler.cancelled;
                                            }
                                        }
                                        break;
                                    }
                                    // Same flow again with StrikeoutHolder.instance; release posts
                                    // a PdfTask with kind 15, with the view before the kind, and
                                    // moves post an InvalidateTask with code 1.
                                    case 3: {
                                        ShapeAnnotationHandler drawToolHandler = annotationModeDispatcher.drawToolHandler;
                                        dealTouch = drawToolHandler.gestureDetector.onTouchEvent(event);
                                        if (!dealTouch) {
                                            float x = event.getX();
                                            float y = event.getY();
                                            int actionMasked = event.getActionMasked();
                                            if (actionMasked == 0) {
                                                Logger2.log("ACTION_DOWN");
                                                drawToolHandler.cancelled = false;
                                                drawToolHandler.selecting = true;
                                                dealTouch = false;
                                            } else {
                                                PDFView markupView = drawToolHandler.pdfView;
                                                if (actionMasked == 1) {
                                                    MarkupState markupState = StrikeoutHolder.instance;
                                                    ArrayList selectedRects = markupState.selectionItems;
                                                    BackgroundThread.post(new androidx.room.PdfTask(markupState, markupView, 15, selectedRects));
                                                    Logger2.log("ACTION_UP");
                                                } else if (actionMasked == 2) {
                                                    Logger2.log("ACTION_MOVE");
                                                    // Unlike cases 1 and 2, the armed check and the view
                                                    // checks sit in one condition; the effect is the
                                                    // same.
                                                    if (!drawToolHandler.cancelled && drawToolHandler.selecting && markupView != null && markupView.pdfFile != null) {
                                                        MarkupState markupState = StrikeoutHolder.instance;
                                                        float absX = Math.abs(markupView.getCurrentXOffset());
                                                        float absY = Math.abs(markupView.getCurrentYOffset());
                                                        PageLayout pageLayout = markupView.pdfFile;
                                                        markupState.document = pageLayout.document;
                                                        if (markupView.swipeVertical) {
                                                            markupState.page = pageLayout.getPageAtOffset(absY + y, markupView.getZoom());
                                                        } else {
                                                            markupState.page = pageLayout.getPageAtOffset(absX + x, markupView.getZoom());
                                                        }
                                                        markupView.setSelectPage(markupState.page);
                                                        PointF pagePoint = PdfCoordinates.toPdfPointWithMatrix(x, y, markupState.page, markupView);
                                                        if (pagePoint != null) {
                                                            int flags = PdfDocumentManager.NONE;
                                                            PdfDocumentManager textLayer = InstanceHolder.instance;
                                                            // A negative index leaves the selection unchanged;
                                                            // the first hit sets the anchor and later hits set
                                                            // the other end.
                                                            int charIndex = textLayer.getCaretIndex(markupState.document, markupState.page, pagePoint);
                                                            if (charIndex >= 0) {
                                                                if (markupState.anchorX == -1) {
                                                                    markupState.anchorX = charIndex;
                                                                } else {
                                                                    markupState.anchorY = charIndex;
                                                                }
                                                                int start = markupState.anchorX;
                                                                if (start >= 0) {
                                                                    int end = markupState.anchorY;
                                                                    if (end >= 0) {
                                                                        // After the swap the lower index comes first, as in
                                                                        // the other selection cases.
                                                                        if (end < start) {
                                                                            start = end;
                                                                            end = markupState.anchorX;
                                                                        }
                                                                        int rectCount = textLayer.getSelectCharBoxCount(markupState.document, markupState.page, new int[]{start, end});
                                                                        if (rectCount >= 0) {
                                                                            FloatSize pageSize = markupView.pdfFile.getPageSize(markupState.page);
                                                                            float pageWidth = pageSize.width;
                                                                            // The page size is cut to whole units for the
                                                                            // matrix, whose handle is released right after the
                                                                            // rects are read.
                                                                            long textPage = textLayer.createDisplayMatrix(markupState.document, markupState.page, (int) pageWidth, (int) pageSize.height);
                                                                            RectF[] rects = textLayer.getSelectionRects(markupState.document, markupState.page, textPage, rectCount);
                                                                            textLayer.releaseMatrix(textPage);
                                                                            ArrayList<RectF> rectList = markupState.items = new ArrayList<>(Arrays.asList(rects));
                                                                            markupState.lastX = start;
                                                                            markupState.lastY = end;
                                                                            markupState.selectionItems.clear();
                                                                            PdfCoordinates.addRects(rectList, markupState.selectionItems);
                                                                            // Redraw is posted with code 1.
                                                                            markupView.post(new InvalidateTask(markupView, 1));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else if (actionMasked == 5) {
                                                    // A second finger within 300 ms of the first down
                                                    // resets the strikeout state and cancels the
                                                    // selection.
                                                    if (event.getEventTime() - event.getDownTime() < 300L) {
                                                        StrikeoutHolder.instance.reset();
                                                        drawToolHandler.cancelled = true;
                                                        drawToolHandler.selecting = false;
                                                    } else {
                                                        MarkupState markupState = StrikeoutHolder.instance;
                                                        ArrayList selectedRects = markupState.selectionItems;
                                                        ArrayList screenRects;
                                                        if (selectedRects != null && markupView != null) {
                                                            screenRects = PdfCoordinates.toScreenRects(selectedRects, markupView, markupState.page);
                                                        } else {
                                                            screenRects = null;
                                                        }
                                                        // A slower second finger keeps the selection only if
                                                        // it already maps to screen rects.
                                                        if (screenRects != null && screenRects.size() > 0) {
                                                            drawToolHandler.cancelled = false;
                                                        } else {
                                                            StrikeoutHolder.instance.reset();
                                                            drawToolHandler.cancelled = true;
                                                            drawToolHandler.selecting = false;
                                                        }
                                                    }
                                                    Logger2.log("ACTION_POINTER_DOWN");
                                                } else if (actionMasked == 6) {
                                                    Logger2.log("ACTION_POINTER_UP");
                                                }
                                                // The result follows the cancelled flag, as in cases
                                                // 1 and 2.
                                                dealTouch = !drawToolHandler.cancelled;
                                            }
                                        }
                                        break;
                                    }
                                    // Cases 4, 5, 6 and 9 hand the whole event to one tool
                                    // handler, and its return value becomes the result.
                                    case 4:
                                        dealTouch = pencilHandler.handleTouch(event);
                                        break;
                                    case 5:
                                        dealTouch = markPenHandler.handleTouch(event);
                                        break;
                                    case 6:
                                        dealTouch = shapeHandler.handleTouch(event);
                                        break;
                                    // Eraser: each step is posted with a phase code, DOWN as 2, UP
                                    // as 0 and MOVE as 1. TextSelectTask in case 10 maps the same
                                    // actions differently, so the codes cannot be shared between
                                    // the two tasks.
                                    case 7: {
                                        ShapeAnnotationHandler shapeAnnotationHandler = annotationModeDispatcher.eraserHandler;
                                        dealTouch = shapeAnnotationHandler.gestureDetector.onTouchEvent(event);
                                        if (!dealTouch) {
                                            // The touch point is stored on the handler first, and
                                            // the posted task gets a copy of it as of this event.
                                            shapeAnnotationHandler.touchX = event.getX();
                                            shapeAnnotationHandler.touchY = event.getY();
                                            PDFView eraserView = shapeAnnotationHandler.pdfView;
                                            EraserTool eraserTool1 = EraserToolHolder.eraserTool;
                                            float touchX = shapeAnnotationHandler.touchX;
                                            float touchY = shapeAnnotationHandler.touchY;
                                            switch (event.getActionMasked()) {
                                                case 0:
                                                    BackgroundThread.post(new TouchTask(eraserTool1, eraserView, touchX, touchY, 2));
                                                    break;
                                                case 1:
                                                    BackgroundThread.post(new TouchTask(eraserTool1, eraserView, touchX, touchY, 0));
                                                    break;
                                                case 2:
                                                    BackgroundThread.post(new TouchTask(eraserTool1, eraserView, touchX, touchY, 1));
                                                    break;
                                            }
                                            // Any action the eraser's detector did not take is
                                            // consumed, including pointer and cancel codes that
                                            // post nothing, so erasing never scrolls the page.
                                            dealTouch = true;
                                        }
                                        break;
                                    }
                                    // Area selection: down records the start point, moves stretch
                                    // the rectangle and release posts a DeferredAction with kind 9
                                    // and the area.
                                    case 8: {
                                        ShapeAnnotationHandler areaHandler = annotationModeDispatcher.areaSelectHandler;
                                        dealTouch = areaHandler.gestureDetector.onTouchEvent(event);
                                        if (!dealTouch) {
                                            int actionMasked = event.getActionMasked();
                                            PDFView areaView = areaHandler.pdfView;
                                            if (actionMasked == 0) {
                                                Logger2.log("ACTION_DOWN");
                                                areaHandler.cancelled = false;
                                                areaHandler.selecting = true;
                                                AreaSelection areaSelection = AreaSelectionHolder.instance;
                                                float x = event.getX();
                                                float y = event.getY();
                                                // Each down clears the previous area before a new
                                                // start is recorded.
                                                areaSelection.reset();
                                                if (areaView != null) {
                                                    areaSelection.pdfView = areaView;
                                                    // The view is also stored on
                                                    // EditStateHolder.instance, so that shared state
                                                    // uses the same view as this selection.
                                                    EditStateHolder.instance.pdfView = areaView;
                                                    // The start is converted with the flag true and the
                                                    // end point below with false; a null result leaves
                                                    // the start or end unset for this event.
                                                    PointF startPoint = areaSelection.toPagePoint(areaView, x, y, true);
                                                    if (startPoint != null) {
                                                        areaSelection.startX = startPoint.x;
                                                        areaSelection.startY = startPoint.y;
                                                        areaView.invalidate();
                                                    }
                                                }
                                                // The down returns false, so it also reaches the
                                                // dispatcher reset and the view's detectors.
                                                dealTouch = false;
                                            } else {
                                                if (actionMasked == 1) {
                                                    AreaSelection areaSelection = AreaSelectionHolder.instance;
                                                    event.getX();
                                                    event.getY();
                                                    if (areaView != null) {
                                                        areaSelection.pdfView = areaView;
                                                        RectF area = areaSelection.area;
                                                        // Posted on every release, as long as the view is
                                                        // set, even when the area was cancelled or never
                                                        // dragged.
                                                        BackgroundThread.post(new DeferredAction(areaSelection, areaView, 9, area));
                                                    }
                                                    Logger2.log("ACTION_UP");
                                                } else if (actionMasked == 2) {
                                                    Logger2.log("ACTION_MOVE");
                                                    if (!areaHandler.cancelled && areaHandler.selecting) {
                                                        AreaSelection areaSelection = AreaSelectionHolder.instance;
                                                        float x = event.getX();
                                                        float y = event.getY();
                                                        if (areaView != null) {
                                                            areaSelection.pdfView = areaView;
                                                            PointF endPoint = areaSelection.toPagePoint(areaView, x, y, false);
                                                            if (endPoint != null) {
                                                                RectF area = areaSelection.area;
                                                                // The area is rebuilt from the fixed start and the
                                                                // current point on each move, so dragging up or left
                                                                // gives a rectangle whose corners are out of order.
                                                                area.set(areaSelection.startX, areaSelection.startY, endPoint.x, endPoint.y);
                                                                Logger2.log(area.toString());
                                                                // normalizeRect is applied to the area in place
                                                                // before the redraw.
                                                                PdfUtils.normalizeRect(area);
                                                                areaView.invalidate();
                                                            }
                                                        }
                                                    }
                                                } else if (actionMasked == 5) {
                                                    // A second finger within 300 ms of the first down
                                                    // discards the area.
                                                    if (event.getEventTime() - event.getDownTime() < 300L) {
                                                        AreaSelectionHolder.instance.reset();
                                                        areaHandler.cancelled = true;
                                                        areaHandler.selecting = false;
                                                    } else {
                                                        AreaSelection areaSelection = AreaSelectionHolder.instance;
                                                        RectF area = areaSelection.area;
                                                        // RectF.isEmpty is true when the width or height is
                                                        // not positive, so a tap with no drag counts as
                                                        // empty and is cancelled.
                                                        if (area != null && !area.isEmpty()) {
                                                            areaHandler.cancelled = false;
                                                        } else {
                                                            areaSelection.reset();
                                                            areaHandler.cancelled = true;
                                                            areaHandler.selecting = false;
                                                        }
                                                    }
                                                    Logger2.log("ACTION_POINTER_DOWN");
                                                } else if (actionMasked == 6) {
                                                    Logger2.log("ACTION_POINTER_UP " + event.getPointerCount());
                                                }
                                                Logger2.log(!areaHandler.cancelled);
                                                // Consumed while the area is live; a cancel lets the
                                                // event reach the scale detector.
                                                dealTouch = !areaHandler.cancelled;
                                            }
                                        }
                                        break;
                                    }
                                    case 9:
                                        dealTouch = altShapeHandler.handleTouch(event);
                                        break;
                                    // Text select: down resets the state before posting phase 0,
                                    // release posts phase 2 and each move posts phase 1, all with
                                    // the handler's stored touch point.
                                    case 10: {
                                        ShapeAnnotationHandler shapeAnnotationHandler2 = annotationModeDispatcher.textSelectHandler;
                                        dealTouch = shapeAnnotationHandler2.gestureDetector.onTouchEvent(event);
                                        if (!dealTouch) {
                                            shapeAnnotationHandler2.touchX = event.getX();
                                            shapeAnnotationHandler2.touchY = event.getY();
                                            PDFView textView = shapeAnnotationHandler2.pdfView;
                                            TextSelectionState textSelectionState = EditorStateHolder.state;
                                            float touchX = shapeAnnotationHandler2.touchX;
                                            float touchY = shapeAnnotationHandler2.touchY;
                                            switch (event.getActionMasked()) {
                                                case 0:
                                                    textSelectionState.reset();
                                                    BackgroundThread.post(new TextSelectTask(textSelectionState, textView, touchX, touchY, 0));
                                                    break;
                                                case 1:
                                                    BackgroundThread.post(new TextSelectTask(textSelectionState, textView, touchX, touchY, 2));
                                                    break;
                                                case 2:
                                                    BackgroundThread.post(new TextSelectTask(textSelectionState, textView, touchX, touchY, 1));
                                                    break;
                                            }
                                            // Any action the detector did not take is consumed
                                            // here, so this mode never scrolls the page.
                                            dealTouch = true;
                                        }
                                        break;
                                    }
                                    // Default tool: the || chain stops at the first consumer, so
                                    // the order sets priority; a shape that takes the touch keeps
                                    // pencil, alternate shape and mark pen from seeing it.
                                    case 0:
                                        dealTouch = annotationModeDispatcher.defaultHandler.gestureDetector.onTouchEvent(event)
                                                || shapeHandler.handleTouch(event)
                                                || pencilHandler.handleTouch(event)
                                                || altShapeHandler.handleTouch(event)
                                                || markPenHandler.handleTouch(event);
                                        break;
                                    // Ordinals not listed above consume nothing.
                                    default:
                                        dealTouch = false;
                                        break;
                                }
                            }
                        }
                    }
                    break;
                }
                default:
                    dealTouch = false;
                    break;
            }

            // An unconsumed event resets the dispatcher, so the next event starts from a fresh
            // dispatcher state.
            if (!dealTouch) {
                annotationModeDispatcher.reset();
            }
        }
        if (!dealTouch) {

            // The scale result is stored before the || below, so both detectors see every
            // unconsumed event; written as one expression, a consumed gesture event would keep the
            // scale detector from seeing it.
            boolean scaleGestureDetector = scaleDetector.onTouchEvent(event);

            dealTouch = false;
            if (gestureDetector.onTouchEvent(event) || scaleGestureDetector) {
                dealTouch = true;
            }
            // The result is true if either detector took the event, otherwise false so the view
            // may handle it.
            return dealTouch;
        }
        return dealTouch;

    }
}
