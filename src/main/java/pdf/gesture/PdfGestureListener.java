/*
 * Moves, flings and zooms the PDFView in response to callbacks from a GestureDetector. Each new
 * touch first stops any running scroll animation. Drags then shift the view offsets by the
 * finger's travel. A fling does one of three things: it scrolls inside the current page when that
 * page is larger than the view, it snaps to the next or previous page, or it flings freely across
 * the whole document. Double taps step through the zoom levels. A confirmed single tap either
 * clears the annotation selection or is passed on, and it always ends with performClick. The three
 * public fields must be set before events arrive, because they are used without null checks.
 */
package pdf.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ralvalor.pdf.view.PDFView;

import app.pdf.edit.AnnotationHolder;
import app.pdf.edit.AnnotationSession;
import app.pdf.edit.ThumbnailHolder;
import app.pdf.ui.PdfSeekBar;
import app.pdf.ui.SeekBarHandle;
import app.util3.Logger2;
import pdf.annotate.note.TapHandler;
import touch.AnimationManager;
import touch.PdfTouchHandler;

import java.util.ArrayList;

/**
 * PDF 页面手势监听器：处理滑动、快滑、双击缩放和单击。
 */
public final class PdfGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    public PDFView pdfView;

    public AnimationManager scroller;

    public PdfTouchHandler scaleState;

    /**
     * 按下时立即停止正在进行的滚动动画。
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // Clearing the flag and calling forceFinished(true) stops the scroller where it is, so a
        // running fling does not keep moving the view under the new finger.
        scroller.flinging = false;
        scroller.scroller.forceFinished(true);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // This is set on every scroll callback, and nothing in this class clears it.
        scaleState.seekBarDragging = true;
        Object handler = pdfView.pageEventHolder.tapHandler;

        // 最小缩放且不允许滑动时，不移动视图
        if (pdfView.zoom != pdfView.minZoom || pdfView.swipeEnabled) {
            // distanceX and distanceY are the previous position minus the new one, so negating
            // them gives the finger's motion. For example, a 10 px drag to the right gives
            // distanceX = -10 and dx = 10, so the content follows the finger.
            float dx = -distanceX;
            float dy = -distanceY;
            pdfView.moveTo(pdfView.currentXOffset + dx, pdfView.currentYOffset + dy, true);
            Logger2.log("onScroll: x" + dx + "y" + dy);
        }

        // The current page is only recomputed when no long press is pending.
        if (!scaleState.longPressPending) {
            pdfView.updateCurrentPage();
            Logger2.log("onScroll: no scale");
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Logger2.log("onLongPress: " + e.getX() + ":" + e.getY());
        pdfView.pageEventHolder.getClass();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Logger2.log("onFling: velocityX:" + velocityX + "velocityY:" + velocityY);
        // Returning false leaves the fling unhandled while swiping is disabled.
        if (!pdfView.swipeEnabled) {
            return false;
        }

        if (pdfView.pageFling) {

            // 当前页面是否比视图更大（超出视图两端）
            float startOffset = -pdfView.pdfFile.getPageOffset(pdfView.currentPage, pdfView.zoom);
            // View offsets are negative, so the page's leading edge is the negated page offset and
            // its trailing edge lies further below. With offset 1000 and size 800, start is -1000
            // and end is -1800. A currentYOffset of -1100 with height 600 passes both tests (-1000
            // > -1100 and -1800 < -1700), so the page overflows the view.
            float endOffset = startOffset - pdfView.pdfFile.getPageSize(pdfView.currentPage, pdfView.zoom);
            boolean pageOverflows;
            if (pdfView.swipeVertical) {
                pageOverflows = startOffset > pdfView.currentYOffset && endOffset < pdfView.currentYOffset - pdfView.getHeight();
            } else {
                pageOverflows = startOffset > pdfView.currentXOffset && endOffset < pdfView.currentXOffset - pdfView.getWidth();
            }
            // 页面超出视图时，在当前页内常规快滑
            if (pageOverflows) {
                int xOffset = (int) pdfView.getCurrentXOffset();
                int yOffset = (int) pdfView.getCurrentYOffset();

                float pdfStartOffset = -pdfView.pdfFile.getPageOffset(pdfView.getCurrentPage(), pdfView.getZoom());
                float pdfEndOffset = pdfStartOffset - pdfView.pdfFile.getPageSize(pdfView.getCurrentPage(), pdfView.getZoom());
                float minX, minY, maxX, maxY;
                if (pdfView.swipeVertical) {
                    // Along the swipe axis the fling is limited to the current page: maxY keeps
                    // the page's top edge from dropping below the view top, and minY keeps its
                    // bottom edge from rising above the view bottom. With the numbers above, Y may
                    // range from -1200 to -1000. The cross axis may span the widest page.
                    minX = -(pdfView.pdfFile.getMaxPageSize().width * pdfView.zoom - pdfView.getWidth());
                    minY = pdfEndOffset + pdfView.getHeight();
                    maxX = 0;
                    maxY = pdfStartOffset;
                } else {
                    minX = pdfEndOffset + pdfView.getWidth();
                    minY = -(pdfView.pdfFile.getMaxPageSize().height * pdfView.zoom - pdfView.getHeight());
                    maxX = pdfStartOffset;
                    maxY = 0;
                }
                // Any running animation is stopped before the fling starts. The flinging flag
                // marks the scroller as driven by this fling, and onDown clears it again.
                scroller.stopAll();
                scroller.flinging = true;
                // The arguments follow the scroller's order: start x/y, velocity x/y, then min/max
                // x and min/max y. Every value is truncated to int.
                scroller.scroller.fling(xOffset, yOffset, (int) velocityX, (int) velocityY, (int) minX, (int) maxX, (int) minY, (int) maxY);
                return true;
            }

            // 否则按滑动方向翻页
            float velocityXAbs = Math.abs(velocityX);
            float velocityYAbs = Math.abs(velocityY);
            boolean swipeVertical = pdfView.swipeVertical;

            // Only a fling that is mostly along the swipe axis turns the page. A mostly sideways
            // fling returns true without moving.
            if (swipeVertical ? velocityYAbs > velocityXAbs : velocityXAbs > velocityYAbs) {
                int direction = -1;
                // A positive velocity means the finger moved toward larger coordinates, which goes
                // back one page. A zero or negative velocity goes forward one page.
                if (swipeVertical ? !(velocityY > 0) : !(velocityX > 0)) {
                    direction = 1;
                }

                float delta;
                if (swipeVertical) {
                    delta = e2.getY() - e1.getY();
                } else {
                    delta = e2.getX() - e1.getX();
                }
                // The page is looked up at the current offsets minus the finger's total travel
                // times the zoom. The same amount is subtracted on both axes.
                int currentPage = pdfView.findPageAt(pdfView.getCurrentXOffset() - pdfView.getZoom() * delta, pdfView.getCurrentYOffset() - pdfView.getZoom() * delta);

                // The target is clamped to [0, pageCount - 1]. On the last page of ten, page 9 + 1
                // becomes 9 again, so the view snaps back to the same page.
                int targetPage = Math.max(0, Math.min(pdfView.getPageCount() - 1, currentPage + direction));

                // The page offset is negated to turn a positive distance into a view offset.
                float targetOffset = -pdfView.getPageOffsetForAlign(targetPage, pdfView.getPageAlignment(targetPage));

                PDFView view = scroller.view;
                if (view.swipeVertical) {
                    scroller.scrollVertical(view.getCurrentYOffset(), targetOffset);
                } else {
                    scroller.scrollHorizontal(view.getCurrentXOffset(), targetOffset);
                }
                // snapping is set only after the page scroll has been started.
                scroller.snapping = true;
            }
            return true;

        } else {
            // 非翻页模式：在整个文档范围内快滑
            int xOffset = (int) pdfView.getCurrentXOffset();
            int yOffset = (int) pdfView.getCurrentYOffset();
            float minX, minY, maxX, maxY;
            if (pdfView.swipeVertical) {
                minX = -(pdfView.pdfFile.getMaxPageSize().width * pdfView.zoom - pdfView.getWidth());
                // Each minimum is minus the scaled content size less the view size, and each
                // maximum is 0. For example, documentLength 5000 at zoom 1 in a 1000 px tall view
                // gives a minY of -4000.
                minY = -(pdfView.pdfFile.documentLength * pdfView.getZoom() - pdfView.getHeight());
                maxX = 0;
                maxY = 0;
            } else {
                minX = -(pdfView.pdfFile.documentLength * pdfView.getZoom() - pdfView.getWidth());
                minY = -(pdfView.pdfFile.getMaxPageSize().height * pdfView.zoom - pdfView.getHeight());
                maxX = 0;
                maxY = 0;
            }
            scroller.stopAll();
            scroller.flinging = true;
            scroller.scroller.fling(xOffset, yOffset, (int) velocityX, (int) velocityY, (int) minX, (int) maxX, (int) minY, (int) maxY);
        }
        return true;
    }

    /**
     * 双击缩放：小于中等缩放时放大到中等，小于最大缩放时放大到最大，否则还原到最小缩放。
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (pdfView.doubleTapEnabled) {
            // Say the levels are min 1, mid 1.75 and max 3. Then zoom 1.2 goes to 1.75, zoom 2
            // goes to 3, and zoom 3 falls back to the minimum.
            if (pdfView.getZoom() < pdfView.getMidZoom()) {
                pdfView.animationManager.zoomAt(e.getX(), e.getY(), pdfView.zoom, pdfView.getMidZoom());
            } else if (pdfView.getZoom() < pdfView.getMaxZoom()) {
                pdfView.animationManager.zoomAt(e.getX(), e.getY(), pdfView.zoom, pdfView.getMaxZoom());
            } else {
                // The reset uses animateZoom, and no tap point is passed to it.
                pdfView.animateZoom(pdfView.minZoom);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * 单击确认：有注释选中时先清除；否则交给点击处理器，或切换滑动条的显示。
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        boolean noAnnotation;

        AnnotationSession session = AnnotationHolder.state;
        // If any annotation items exist, this tap only clears the selection.
        if (!session.items.isEmpty()) {
            session.clearSelection();
            noAnnotation = false;
        } else {
            noAnnotation = true;
        }

        // The tap handler or the seek-bar toggle runs only when there are no search hits shown and
        // there were no annotation items.
        if (ThumbnailHolder.sharedThumbnailHolder.searchTexts.isEmpty() && noAnnotation) {

            // The stored handler is an Object cast to TapHandler. A null handler falls through to
            // the seek-bar toggle.
            TapHandler tapHandler = (TapHandler) pdfView.pageEventHolder.tapHandler;
            if (tapHandler != null) {
                tapHandler.onTap(e);
            } else {
                SeekBarHandle seekBarHandle = pdfView.getSeekBarHandle();
                // The bar is toggled only when the content is longer than the view. INVISIBLE
                // keeps the bar's layout space while it is hidden.
                if (seekBarHandle != null && !pdfView.isContentShorterThanView()) {
                    PdfSeekBar pdfSeekBar = (PdfSeekBar) seekBarHandle;
                    int vis = pdfSeekBar.getVisibility();
                    if (vis == View.VISIBLE) {
                        pdfSeekBar.setVisibility(View.INVISIBLE);
                    } else {
                        pdfSeekBar.setVisibility(View.VISIBLE);
                    }

                }
            }
        }

        // performClick runs on every path, including when the tap only cleared annotations.
        pdfView.performClick();

        return true;
    }
}
