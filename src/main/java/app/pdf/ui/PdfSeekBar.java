/*
 * Draggable scroll handle laid over a PDFView. setupLayout sizes it and docks it to the right edge
 * for vertical swiping or to the bottom edge otherwise. setScroll moves it to a fraction of the
 * view as the document scrolls, and onTouchEvent turns drags into scrollToFraction calls. Both
 * paths go through setPosition, which clamps the handle to the track and rewrites scrollOffset.
 * Until setupLayout sets pdfView, touches get default handling and setScroll only makes the handle
 * visible.
 */
package app.pdf.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.font.charset.PdfUtils;
import app.task.DispatchRunnable;

import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import touch.AnimationManager;

public final class PdfSeekBar extends RelativeLayout implements SeekBarHandle {
    public final Context context;
    public PDFView pdfView;
    /**
     * Added to touch positions and subtracted again inside setPosition, then rewritten there;
     * divided by the handle's length it gives the fraction sent to scrollToFraction.
     */
    public float scrollOffset = 0.0f;
    /**
     * In dp; used as the right margin for vertical swiping and as the bottom margin otherwise.
     */
    public final float margin = 5.0f;
    /**
     * Handler() binds to the Looper of the thread that builds the bar, so hideTask runs on that
     * thread.
     */
    public final Handler handler = new Handler();
    public final DispatchRunnable hideTask = new DispatchRunnable(10, this);
    public float dragOffset;
    public final OutlineProvider outlineProvider = new OutlineProvider(0, this);

    public PdfSeekBar(Context context) {
        super(context);
        this.context = context;
        // 4 is INVISIBLE; the first setScroll shows the handle.
        setVisibility(4);
    }

    /**
     * Pressed and normal looks come in side variants for vertical swiping and bottom variants
     * otherwise.
     */
    public void setBackGround(boolean z) {
        if (this.pdfView.swipeVertical) {
            if (z) {
                setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_pdf_seek_bar_pressed));
                return;
            } else {
                setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_pdf_seek_bar));
                return;
            }
        }
        if (z) {
            setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_pdf_seek_bar_bottom_pressed));
        } else {
            setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_pdf_seek_bar_bottom));
        }
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        PDFView view = this.pdfView;
        // Without a pdfView or pages, or when isContentShorterThanView holds, the touch gets
        // RelativeLayout's default handling.
        if (view != null && view.getPageCount() > 0 && !this.pdfView.isContentShorterThanView()) {
            int action = motionEvent.getAction();
            // 1, 3 and 6 are ACTION_UP, ACTION_CANCEL and ACTION_POINTER_UP: the handle looks
            // unpressed again, hideTask is queued for one second later and the view snaps to a
            // page.
            if (action == 1 || action == 3 || action == 6) {
                setBackGround(false);
                this.handler.postDelayed(this.hideTask, 1000L);
                this.pdfView.snapToPage();
                return true;
            }
            // Only 0, 2 and 5 (DOWN, MOVE and POINTER_DOWN) move the handle.
            if (action != 0 && action != 2 && action != 5) {
                return super.onTouchEvent(motionEvent);
            }
            // Down events stop any running fling and remember where the handle was grabbed
            if (action != 2) {
                AnimationManager animationManager = this.pdfView.animationManager;
                animationManager.flinging = false;
                animationManager.scroller.forceFinished(true);
                // Drops a hideTask still pending from the last release so it cannot run during the
                // drag.
                this.handler.removeCallbacks(this.hideTask);
                setBackGround(true);
                if (this.pdfView.swipeVertical) {
                    // Finger position minus handle top, so later moves shift the handle by the
                    // finger's travel instead of jumping its edge under the finger.
                    this.dragOffset = motionEvent.getRawY() - getY();
                } else {
                    this.dragOffset = motionEvent.getRawX() - getX();
                }
            }
            if (this.pdfView.swipeVertical) {
                // Adding scrollOffset cancels its subtraction in setPosition. With a 1000px track,
                // a 100px handle, scrollOffset 0 and a target top of 300, scrollOffset becomes 300
                // / 1000 * 100 = 30, and the view scrolls to 30 / 100 = 0.3.
                setPosition(motionEvent.getRawY() - this.dragOffset + this.scrollOffset);
                this.pdfView.scrollToFraction(this.scrollOffset / getHeight(), false);
            } else {
                setPosition(motionEvent.getRawX() - this.dragOffset + this.scrollOffset);
                this.pdfView.scrollToFraction(this.scrollOffset / getWidth(), false);
            }
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setPageNum(int pageNum) {
    }

    @Override // app.pdf.ui.SeekBarHandle
    public void setScroll(float f) {
        // 0 is VISIBLE: a shown handle has its pending hideTask cancelled, and a hidden one is
        // shown.
        if (getVisibility() == 0) {
            this.handler.removeCallbacks(this.hideTask);
        } else {
            setVisibility(0);
        }
        PDFView view = this.pdfView;
        if (view != null) {
            // The fraction is scaled to the track length; f 0.5 on a 1000px track with
            // scrollOffset 0 puts the handle top at 500.
            setPosition((view.swipeVertical ? view.getHeight() : view.getWidth()) * f);
        }
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(int size) {
    }

    @Override // app.pdf.ui.SeekBarHandle
    public void setupLayout(PDFView pdfView) {
        int widthDp;
        int heightDp;
        int rule;
        Drawable drawable;
        this.pdfView = pdfView;
        // Rule 11 is ALIGN_PARENT_RIGHT and 12 is ALIGN_PARENT_BOTTOM; the 32dp side always runs
        // along the track, which matches the clamp in setPosition.
        if (pdfView.swipeVertical) {
            drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_pdf_seek_bar);
            widthDp = 20;
            heightDp = 32;
            rule = 11;
        } else {
            drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_pdf_seek_bar_bottom);
            widthDp = 32;
            heightDp = 20;
            rule = 12;
        }
        setBackground(drawable);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(PdfUtils.toPixels(this.context, widthDp), PdfUtils.toPixels(this.context, heightDp));
        if (pdfView.swipeVertical) {
            layoutParams.setMargins(0, 0, PdfUtils.dpToPx(this.context, this.margin), 0);
        } else {
            layoutParams.setMargins(0, 0, 0, PdfUtils.dpToPx(this.context, this.margin));
        }
        layoutParams.addRule(rule);
        setElevation(PdfUtils.dpToPx(this.context, 10.0f));
        setOutlineProvider(this.outlineProvider);
        // Call once: addView throws IllegalStateException when the handle already has a parent.
        pdfView.addView(this, layoutParams);
    }

    private void setPosition(float f) {
        float y;
        float height;
        float width;
        // Non-finite input is dropped, leaving the handle and scrollOffset as they were.
        if (Float.isInfinite(f) || Float.isNaN(f)) {
            return;
        }
        PDFView view = this.pdfView;
        float trackLength = view.swipeVertical ? view.getHeight() : view.getWidth();
        float position = f - this.scrollOffset;
        if (position < 0.0f) {
            f = 0.0f;
        } else {
            // Keeps the 32dp handle inside the track; if 32dp is 64px, a 1000px track allows tops
            // from 0 to 936.
            float maxPosition = trackLength - PdfUtils.toPixels(this.context, 32);
            f = position > maxPosition ? maxPosition : position;
        }
        if (this.pdfView.swipeVertical) {
            setY(f);
        } else {
            setX(f);
        }
        if (this.pdfView.swipeVertical) {
            y = getY();
            height = getHeight();
            width = this.pdfView.getHeight();
        } else {
            y = getX();
            height = getWidth();
            width = this.pdfView.getWidth();
        }
        // Uses the position actually applied, not f, and scales (old scrollOffset + position) /
        // track length by the handle's length.
        this.scrollOffset = ((this.scrollOffset + y) / width) * height;
        invalidate();
    }
}
