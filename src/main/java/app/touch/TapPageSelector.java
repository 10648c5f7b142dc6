/*
 * Handles a single tap on a PDFView by finding the page under the tap and making it the selected
 * page. It then reports whether the tap lands on a trail mark in that page. The scroll offset
 * along the swipe axis, plus the tap coordinate, picks the page. The tap is then converted to PDF
 * page coordinates and tested by the PDF core. The other gesture callbacks report not handled.
 */
package app.touch;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.selection.SelectionState;

import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.model.DocumentInfo;
import app.font.model.DocumentState;
import app.markup.SelectionHolder;

import com.ralvalor.pdf.core.pdf.PDFCore;
import com.ralvalor.pdf.view.PDFView;

import constants.Constants;

import touch.PageLayout;

public final class TapPageSelector implements GestureDetector.OnGestureListener {
    public GestureDetector detector;
    public PDFView view;
    @Override public boolean onDown(MotionEvent e) { return false; }
    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) { return false; }
    @Override public void onShowPress(MotionEvent e) {}
    @Override public void onLongPress(MotionEvent e) {}
    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) { return false; }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Shared selection state; its selectedPage is overwritten on every tap once the view and
        // its layout exist.
        SelectionState state = SelectionHolder.instance;

        float ptx = e.getX(), pty = e.getY();
        PDFView v = view;
        boolean result = false;
        if (v != null && v.pdfFile != null) {
            // Absolute values turn the view offsets into scroll distances. For example, a vertical
            // offset of -1500 and a tap at y = 200 look up the page at 1700.
            float vx = Math.abs(v.getCurrentXOffset());
            float vy = Math.abs(v.getCurrentYOffset());
            PageLayout mgr = v.pdfFile;
            DocumentInfo doc = mgr.document;
            // Only the offset along the swipe direction decides which page is hit.
            if (v.swipeVertical) {
                state.selectedPage = mgr.getPageAtOffset(vy + pty, v.getZoom());
            } else {
                state.selectedPage = mgr.getPageAtOffset(vx + ptx, v.getZoom());
            }
            // The selected page is pushed to the view even when the tap turns out not to hit a
            // mark.
            v.setSelectPage(state.selectedPage);
            // Converts the screen tap into that page's PDF coordinates; a null result skips the
            // mark test.
            PointF pp = Constants.DEFAULT_VALUE.toPdfPointWithMatrix(ptx, pty, state.selectedPage, v);
            int swipePdfIdx = PdfDocumentManager.NONE;
            PdfDocumentManager mgr2 = InstanceHolder.instance;
            // Obtains the page's document state; a pageObject of 0 means no native page handle is
            // available for the hit test.
            DocumentState pdfFile = mgr2.getPage(doc, state.selectedPage, true);
            if (pp != null && pdfFile.pageObject != 0L) {
                float x = pp.x, y = pp.y;
                PDFCore core = mgr2.pdfCore;
                // A positive result from pointInTrailMark counts as a hit.
                if (core != null && pdfFile.pageObject != 0L && core.pointInTrailMark(pdfFile.pageObject, x, y) > 0) {
                    result = true;
                }
            }
        }
        // True only when the tap lands on a trail mark. A missing view or layout, a null point, an
        // absent page handle or a missing core all give false.
        return result;
    }

}
