/*
 * Each animated move first calls stopAll, so only one runs at a time, and sets the flag for its
 * kind, which its end listener clears before reloading pages through the view. Page snaps and
 * zooms use a 400 ms decelerating ValueAnimator held in animation; flings are left to the
 * OverScroller and stepped by computeFling.
 */
package touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.ralvalor.pdf.view.PDFView;

/**
 * Runs the viewer's animated moves: flings (through the OverScroller, advanced from
 * PDFView.computeScroll), page snaps along one axis and zooms about a point.
 */
public final class AnimationManager {
    public final PDFView view;
    public final OverScroller scroller;
    /**
     * The running snap or zoom, or null; replaced by each new one after stopAll cancels the old.
     */
    public ValueAnimator animation;
    public boolean flinging;
    public boolean scrolling;
    public boolean zooming;
    public boolean snapping;

    public AnimationManager(PDFView view) {
        this.view = view;
        this.scroller = new OverScroller(view.getContext());
    }

    public void scrollVertical(float from, float to) {
        scrollAlong(from, to, true);
    }

    public void scrollHorizontal(float from, float to) {
        scrollAlong(from, to, false);
    }

    private void scrollAlong(float from, float to, boolean vertical) {
        stopAll();
        animation = ValueAnimator.ofFloat(from, to);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addUpdateListener(a -> {
            float offset = (Float) a.getAnimatedValue();
            if (vertical) {
                // Only the animated axis changes; the other keeps the view's current offset.
                view.moveTo(view.getCurrentXOffset(), offset, true);
            } else {
                view.moveTo(offset, view.getCurrentYOffset(), true);
            }
        });
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                scrolling = false;
                snapping = false;
                view.loadPages();
            }
        });
        scrolling = true;
        animation.setDuration(400);
        animation.start();
    }

    /** Zooms from one level to another keeping the point (centerX, centerY) of the view in place. */
    public void zoomAt(float centerX, float centerY, float zoomFrom, float zoomTo) {
        stopAll();
        animation = ValueAnimator.ofFloat(zoomFrom, zoomTo);
        animation.setInterpolator(new DecelerateInterpolator());
        // Each frame zooms about the same view point: zooming from 1 to 3 at (200, 300) keeps that
        // point fixed while the values slow toward 3.
        animation.addUpdateListener(a -> view.zoomCenteredTo((Float) a.getAnimatedValue(), new PointF(centerX, centerY)));
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                zooming = false;
                view.loadPages();
            }
        });
        zooming = true;
        animation.setDuration(400);
        animation.start();
    }

    /** Called from PDFView.computeScroll while a fling runs. */
    public void computeFling() {
        if (scroller.computeScrollOffset()) {
            view.moveTo(scroller.getCurrX(), scroller.getCurrY(), true);
        } else if (flinging) {
            flinging = false;
            view.loadPages();
            view.snapToPage();
        }
    }

    public void stopAll() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
        scrolling = false;
        zooming = false;
        flinging = false;
        // With the scroller forced finished and flinging already false, the next computeFling
        // neither moves nor snaps.
        scroller.forceFinished(true);
    }
}
