/*
 * Routes touches on a PDF view either to dragging an existing annotation or to tap handling, with
 * the mode field picking the target. Mode 0 works on the shared note renderer in
 * RenderStateHolder; any other mode works on the shared text tool in BlinkerHolder. handleTouch
 * gives each event to gestureDetector first and runs its own down/move/up logic only when the
 * detector does not consume it. A down inside the annotation's bounds starts a drag, each move
 * stores a page-clamped offset in EditStateHolder and redraws, and the up commits the move through
 * drawStroke. Taps either pass into the annotation, dismiss it, or post an AnnotationTask to a
 * background thread to create one.
 */
package app.touch;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ralvalor.pdf.view.PDFView;

import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.font.model.FloatSize;
import app.util3.Logger2;
import app.markup.AnnotRenderer;
import app.markup.AnnotationTask;
import app.markup.BlinkerHolder;
import app.markup.EditStateHolder;
import app.markup.RenderStateHolder;
import app.markup.TextAnnotationTool;
import app.pdf.load.BackgroundThread;
import constants.Constants;
import pdf.geometry.PdfCoordinates;

/**
 * Implements both detector listener interfaces so one instance can serve as a GestureDetector's
 * listener; only the two single-tap callbacks do any work.
 */
public final class AnnotationGestureListener implements  GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    public PDFView pdfView;

    /**
     * Set on a down inside the annotation and cleared when its up is handled; handleTouch returns
     * it as its handled result.
     */
    public boolean dragging;
    /**
     * Overwritten on every event the detector does not consume, not only on downs.
     */
    public float downX, downY;
    /**
     * Page under the finger at the last down; clampOffset limits the drag to this page.
     */
    public int hitIndex;
    /**
     * Screen position of the down that began the drag; offsets are measured from it.
     */
    public float startX, startY;
    /**
     * Finger displacement from start, already clamped; mode 0 zeroes it at each new drag.
     */
    public float offsetX, offsetY;
    /**
     * 0 selects the note annotation; every other value selects the text annotation.
     */
    public final int mode;
    /**
     * Must be assigned before handleTouch is called, because it is dereferenced without a null
     * check.
     */
    public GestureDetector gestureDetector;
    public AnnotationGestureListener(int mode){
        this.mode = mode;
    }

    // Keeps the dragged annotation inside the bounds of the page it was picked up on
    public void clampOffset() {
        // Shifts the annotation's screen rect by the offsets and pulls any edge back to the page
        // rect. Example: rect.left 100, pageRect.left 40, offsetX -80 gives 100-80-40 = -20, which
        // is <= 0, so offsetX becomes -60 and the left edge lands on 40. The right edge is tested
        // only when the left test fails.
        switch (mode){
            case 0:
                AnnotRenderer pageAnnot=RenderStateHolder.instance;
                PdfCoordinates coordinates=Constants.DEFAULT_VALUE;
                RectF rect=coordinates.toScreenRectOnPage(pageAnnot.bounds,pageAnnot.pdfView,pageAnnot.pageIndex);
                // Normalizing first lets the edge comparisons assume left <= right and top <=
                // bottom.
                PdfUtils.normalizeRect(rect);
                RectF pageRect = PdfCoordinates.getPageRectOnScreen(pdfView, hitIndex);
                // An empty rect or a missing page leaves the offsets unclamped.
                if (rect.isEmpty() ||pageRect==null||pageRect.isEmpty()) return;
                if (rect.left+ offsetX- pageRect.left<=0) offsetX= pageRect.left -rect.left;
                else if (rect.right+ offsetX- pageRect.right>=0) offsetX= pageRect.right -rect.right;
                if (rect.top+ offsetY- pageRect.top<=0) offsetY= pageRect.top -rect.top;
                else if (rect.bottom+ offsetY- pageRect.bottom>=0) offsetY= pageRect.bottom -rect.bottom;
                break;
            default:
                // Same arithmetic as mode 0, using the text tool's bounds and its selected page.
                TextAnnotationTool textAnnotationTool=BlinkerHolder.blinker;
                coordinates=Constants.DEFAULT_VALUE;
                rect=coordinates.toScreenRectOnPage(textAnnotationTool.bounds,textAnnotationTool.pdfView,textAnnotationTool.selectedPage);
                PdfUtils.normalizeRect(rect);
                pageRect  = PdfCoordinates.getPageRectOnScreen(pdfView, hitIndex);
                if (rect.isEmpty() ||pageRect==null||pageRect.isEmpty()) return;
                if (rect.left+ offsetX- pageRect.left<=0) offsetX= pageRect.left -rect.left;
                else if (rect.right+ offsetX- pageRect.right>=0) offsetX= pageRect.right -rect.right;
                if (rect.top+ offsetY- pageRect.top<=0) offsetY= pageRect.top -rect.top;
                else if (rect.bottom+ offsetY- pageRect.bottom>=0) offsetY= pageRect.bottom -rect.bottom;
        }
    }

    /**
     * Returns true when the detector consumes the event, otherwise the value of dragging after the
     * event is applied. Events are therefore claimed only while a drag is live, and the up that
     * ends a drag returns false.
     */
    public boolean handleTouch(MotionEvent e) {
        switch (mode){
            case 0:
                boolean handled = gestureDetector.onTouchEvent(e);
                if (!handled) {
                    downX=e.getX();
                    downY=e.getY();
                    switch (e.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // Absolute values, so the scroll distance is always added or
                            // subtracted as a positive amount.
                            float currentXOffset = Math.abs(pdfView.getCurrentXOffset());
                            float currentYOffset = Math.abs(pdfView.getCurrentYOffset());
                            RectF rect=RenderStateHolder.instance.mapBoundsToView();
                            FloatSize size=pdfView.pdfFile.getScaledPageSize(pdfView.getSelectPage(), pdfView.getZoom());
                            float tempY;
                            boolean swipeVertical=pdfView.swipeVertical;
                            // Updated on every down, including downs that miss the annotation.
                            hitIndex=PdfCoordinates.updateSelectPage(pdfView,e.getX(),e.getY());
                            // Bring the touch Y into the coordinate space of the annotation bounds
                            if (swipeVertical){
                                // The sign depends on whether the zoomed content is shorter than
                                // the view: the whole document length when swiping vertically, the
                                // current page height otherwise.
                                if (pdfView.pdfFile.documentLength*pdfView.getZoom()<pdfView.getHeight()) tempY=downY-currentYOffset;
                                else tempY=downY+currentYOffset;
                            }else {
                                if (pdfView.getHeight()>size.height) tempY=downY-currentYOffset;
                                else tempY=downY+currentYOffset;
                            }
                            // X always adds the absolute horizontal scroll.
                            if (rect.contains(downX+currentXOffset,tempY)) {
                                startX = e.getX();
                                startY = e.getY();
                                offsetX = 0;
                                offsetY = 0;
                                dragging = true;
                            }else {
                                dragging = false;
                            }
                            break ;
                        case MotionEvent.ACTION_MOVE:
                            if (dragging) {
                                float curX = e.getX();
                                float curY = e.getY();
                                offsetX = curX - startX;
                                offsetY = curY - startY;
                                // Clamped before being published, so the renderer never sees an
                                // offset that leaves the page.
                                clampOffset();
                                EditStateHolder.instance.dragOffsetX = offsetX;
                                EditStateHolder.instance.dragOffsetY = offsetY;
                                pdfView.invalidate();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (dragging) {
                                clampOffset();
                                // Commits the move as a stroke from the start point to the clamped
                                // end point, in screen coordinates.
                                EditStateHolder.instance.drawStroke(AnnotationTool.note, pdfView, startX, startY, startX + offsetX, startY + offsetY);
                                dragging = false;
                            }
                            break;
                    }
                    handled = dragging;
                }
                return handled;
            default:
                // Same flow as mode 0, using the text tool's screen bounds, but offsets are not
                // reset at down.
                handled = gestureDetector.onTouchEvent(e);
                if (!handled) {
                    downX=e.getX();
                    downY=e.getY();
                    switch (e.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            float currentXOffset = Math.abs(pdfView.getCurrentXOffset());
                            float currentYOffset = Math.abs(pdfView.getCurrentYOffset());
                            RectF rect=BlinkerHolder.blinker.getScreenBounds();
                            FloatSize size=pdfView.pdfFile.getScaledPageSize(pdfView.getSelectPage(), pdfView.getZoom());
                            float tempY;
                            boolean swipeVertical=pdfView.swipeVertical;
                            hitIndex=PdfCoordinates.updateSelectPage(pdfView,e.getX(),e.getY());
                            // Bring the touch Y into the coordinate space of the annotation bounds
                            if (swipeVertical){
                                if (pdfView.pdfFile.documentLength*pdfView.getZoom()<pdfView.getHeight()) tempY=downY-currentYOffset;
                                else tempY=downY+currentYOffset;
                            }else {
                                if (pdfView.getHeight()>size.height) tempY=downY-currentYOffset;
                                else tempY=downY+currentYOffset;
                            }
                            if (rect.contains(downX+currentXOffset,tempY)) {
                                startX = e.getX();
                                startY = e.getY();
                                dragging = true;
                            }else {
                                dragging = false;
                            }
                            break ;
                        case MotionEvent.ACTION_MOVE:
                            // While the text tool is editing, moves and ups are ignored. A drag
                            // that already started therefore stays set and keeps returning true.
                            if (dragging&&!BlinkerHolder.blinker.editing) {
                                float curX = e.getX();
                                float curY = e.getY();
                                offsetX = curX - startX;
                                offsetY = curY - startY;
                                clampOffset();
                                EditStateHolder.instance.dragOffsetX = offsetX;
                                EditStateHolder.instance.dragOffsetY = offsetY;
                                pdfView.invalidate();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (dragging&&!BlinkerHolder.blinker.editing) {
                                clampOffset();
                                // Commits the drag for the text tool.
                                EditStateHolder.instance.drawStroke(AnnotationTool.text, pdfView, startX, startY, startX + offsetX, startY + offsetY);
                                dragging = false;
                            }
                            break;
                    }
                    handled = dragging;
                }
                return handled;
        }

    }

    /**
     * Returning false on down makes the detector report the down as unconsumed, so handleTouch
     * runs its own hit test.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        switch (mode){
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Acts only outside mode 0 and only while the view's annotation mode is text. Returning true
     * after a dismiss or a post makes handleTouch skip its own up handling for that tap.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (mode){
            case 0:
                return false;
            default:
                if (pdfView == null || pdfView.getAnnotationMode() != AnnotationTool.text) return false;
                TextAnnotationTool textAnnotationTool=BlinkerHolder.blinker;
                RectF rect=textAnnotationTool.getScreenBounds();
                if (!rect.isEmpty()) {
                    // Signed offsets are subtracted here, unlike the absolute values used by
                    // handleTouch.
                    float currentXOffset = pdfView.getCurrentXOffset();
                    float currentYOffset = pdfView.getCurrentYOffset();
                    if (rect.contains(e.getX() - currentXOffset,e.getY() - currentYOffset)) {
                        // A tap inside the bounds goes to the text tool and returns false, so the
                        // drag logic in handleTouch still sees the up.
                        textAnnotationTool.handleTouch(e.getX(),e.getY());
                        Logger2.log("点击标注内");
                        return false;
                    }
                    Logger2.log("点击标注外去除显示");
                    textAnnotationTool.dismiss();
                }
                else {
                    // With no bounds present, annotation creation is queued on the background
                    // thread rather than run in the touch callback.
                    BackgroundThread.post(new AnnotationTask(textAnnotationTool,pdfView,e.getX(),e.getY(),2));
                    Logger2.log("点击添加标注");
                }
                return true;
        }
    }

    /**
     * Long presses are ignored in both modes.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        switch (mode){
            case 0:
                break;
            default:
                break;
        }
    }

    /**
     * Returning false here and in onScroll leaves move events unconsumed, so handleTouch can drag
     * with them.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (mode){
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (mode){
            case 0:
                return false;
            default:
                return false;
        }
    }

    /**
     * Double taps are not consumed in either mode.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        switch (mode){
            case 0:
                return false;
            default:
                return false;
        }    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        switch (mode){
            case 0:
                return false;
            default:
                return false;
        }
    }

    /**
     * Note counterpart of onSingleTapUp: it runs only in mode 0 while the view's annotation mode
     * is note. A tap inside returns false, a tap outside refreshes the pages, and with no bounds
     * it queues an AnnotationTask.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (mode){
            case 0:
                if (pdfView == null || pdfView.getAnnotationMode() != AnnotationTool.note) return false;
                AnnotRenderer pageAnnot=RenderStateHolder.instance;
                RectF rect=pageAnnot.mapBoundsToView();
                if (!rect.isEmpty()) {
                    float currentXOffset = pdfView.getCurrentXOffset();
                    float currentYOffset = pdfView.getCurrentYOffset();
                    if (rect.contains(e.getX() - currentXOffset,e.getY() - currentYOffset)) {
                        Logger2.log("点击标注内");
                        return false;
                    }
                    Logger2.log("点击标注外去除显示");
                    // Tapping outside an existing note refreshes its pages instead of dismissing a
                    // text tool.
                    pageAnnot.refreshPages();
                }
                else {
                    BackgroundThread.post(new AnnotationTask(pageAnnot,pdfView,e.getX(),e.getY(),1));
                    Logger2.log("点击添加标注");
                }
                return true;
            default:
                return false;
        }
    }
}
