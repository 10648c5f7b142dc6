package pdf.load;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.PopupWindow;

import app.util3.ScreenUtils;
import app.pdf.edit.RenderRange;

import com.ralvalor.pdf.view.PDFView;

import java.util.List;

/***
 * Places popup windows relative to content shown in a PDFView.
 */
public abstract class PopupPlacement {

    /**
     * Gap between a popup and the content it is placed next to, in pixels.
     */
    public static final int POPUP_MARGIN = ScreenUtils.dpToPxInt(10);

    /**
     * Returns true when none of the render ranges of the visible area belong to the given page.
     */
    public static boolean isPageOutOfView(final PDFView pdfView, int pageIndex) {
        // Offsets are clamped to at most 0, so a positive offset is treated as 0.
        float hOffset = pdfView.getCurrentXOffset() > 0f ? 0f : pdfView.getCurrentXOffset();
        float vOffset = pdfView.getCurrentYOffset() > 0f ? 0f : pdfView.getCurrentYOffset();
        // top and bottom hold the offsets at the far x and y edge of the view. For example, an x
        // offset of -200 with a width of 1080 gives -1280.
        float top = hOffset - pdfView.getWidth();
        float bottom = vOffset - pdfView.getHeight();
        List<RenderRange> items = pdfView.pageLoader.getRenderRangeList(hOffset, vOffset, top, bottom, false);
        // No render ranges at all counts as out of view.
        if (items.isEmpty()) {
            return true;
        }
        boolean isVisible = false;
        for (RenderRange item : items) {
            // Once a range matches the page, isVisible stays true for the rest of the loop.
            if (pageIndex == item.page || isVisible) {
                isVisible = true;
            }
        }
        return !isVisible;
    }

    /**
     * Returns true when the rect is null, empty or lies entirely outside the view.
     */
    public static boolean isRectOutOfView(RectF rect, PDFView pdfView) {
        if (rect == null || rect.isEmpty()) {
            return true;
        }
        final int[] location = new int[2];
        pdfView.getLocationInWindow(location);
        final int windowWidth  = pdfView.getWidth();
        final int y = location[1];
        // top holds the window y of the rect's lower edge and bottom that of its upper edge. The
        // rect therefore counts as out of view only when it lies wholly above or wholly below the
        // view.
        int top =  y + (int) (rect.bottom + pdfView.getCurrentYOffset());
        int bottom = y + (int) (rect.top + pdfView.getCurrentYOffset());
        // Horizontal bounds are not shifted by the view's window x, so they are checked against 0
        // and the view width.
        int left = (int) (rect.left + pdfView.getCurrentXOffset());
        int right = left + (int) rect.width();
        return top < y || bottom > y + pdfView.getHeight() || right < 0 || left > windowWidth;
    }

    /**
     * Shows the popup centered above the rect, or below it when there is no room above;
     * dismisses it when the rect is out of view.
     */
    public static void showPopup(PopupWindow popup, final PDFView pdfView, RectF rect, int width, int height) {
        if (popup == null) {
            return;
        }
        if (isRectOutOfView(rect, pdfView)) {
            if (popup.isShowing()) popup.dismiss();
            return;
        }
        popup.setElevation(8f);
        int[] pdfViewPos = new int[2];
        pdfView.getLocationInWindow(pdfViewPos);
        // Centres the popup on the rect. A rect from 100 to 300 with a width of 80 gives 200 - 40
        // = 160.
        float popupLeft = rect.width() / 2f - width / 2f + rect.left;
        int left = (int) (popupLeft + pdfView.getCurrentXOffset());
        int top = (int) (rect.top + pdfView.getCurrentYOffset());
        // Keeps a 10px gap from the right edge. A popup wider than the view then falls to left =
        // 10 and overflows on the right.
        if (left + width > pdfView.getWidth()) {
            left = pdfView.getWidth() - width - 10;
        }
        if (left < 0) {
            left = 10;
        }
        // Places the popup above the rect's top edge, leaving POPUP_MARGIN between them.
        top += pdfViewPos[1] - height - POPUP_MARGIN;
        // With no room above, the popup goes below the rect. If that overflows the view bottom
        // too, it is pinned at 2 × POPUP_MARGIN below the view top.
        if (top < pdfViewPos[1]) {
            top = (int) (rect.bottom + pdfView.getCurrentYOffset()) + pdfViewPos[1] + POPUP_MARGIN;
            if (top + height > pdfViewPos[1] + pdfView.getHeight()) {
                top = POPUP_MARGIN * 2 + pdfViewPos[1];
            }
        }
        popup.showAtLocation(pdfView, Gravity.NO_GRAVITY, left, top);
    }

    /** Like showPopup, but first scrolls the view to bring an out-of-view rect's top in, room left for the popup above it. */
    public static void scrollAndShowPopup(PopupWindow popup, final PDFView pdfView, RectF rect, int width, int height) {
        if (rect != null && !rect.isEmpty() && isRectOutOfView(rect, pdfView)) {
            pdfView.moveTo(pdfView.getCurrentXOffset(), -rect.top + height + POPUP_MARGIN * 2, false);
        }
        showPopup(popup, pdfView, rect, width, height);
    }

    /**
     * Like showPopup, but moves and resizes the popup when it is already showing.
     */
    public static void updatePopup(PopupWindow popup, final PDFView pdfView, RectF rect, int width, int height) {
        if (popup == null) {
            return;
        }
        if (isRectOutOfView(rect, pdfView)) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            return;
        }
        popup.setElevation(8f);
        int[] pdfViewPos = new int[2];
        pdfView.getLocationInWindow(pdfViewPos);
        float popupLeft = rect.width() / 2f - width / 2f + rect.left;
        int left = (int) (popupLeft + pdfView.getCurrentXOffset());
        int top = (int) (rect.top + pdfView.getCurrentYOffset());
        if (left + width > pdfView.getWidth()) {
            left = pdfView.getWidth() - width - 10;
        }
        if (left < 0) {
            left = 10;
        }
        top += pdfViewPos[1] - height - POPUP_MARGIN;
        if (top < pdfViewPos[1]) {
            top = (int) (rect.bottom + pdfView.getCurrentYOffset()) + pdfViewPos[1] + POPUP_MARGIN;
            if (top + height > pdfViewPos[1] + pdfView.getHeight()) {
                top = POPUP_MARGIN * 2 + pdfViewPos[1];
            }
        }
        // An open popup is moved and resized in place rather than shown again.
        if (popup.isShowing()) {
            popup.update(left, top, width, height);

        } else {
            popup.showAtLocation(pdfView, Gravity.NO_GRAVITY, left, top);
        }
    }
}
