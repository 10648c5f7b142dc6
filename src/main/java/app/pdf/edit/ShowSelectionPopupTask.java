/*
 * Replaces the controller's popup with a new ClickHandler on the given view and shows it beside a
 * rectangle. Mode 0 redraws the view and anchors the popup to the selection bounds in normal mode.
 * If either the controller's bounds or the selection bounds are null or empty, it dismisses the
 * popup and clears the controller's state instead. Any other mode anchors to the shared style's
 * arrowBounds in noSelect mode and does nothing when that rectangle is null or empty.
 */
package app.pdf.edit;

import android.graphics.RectF;
import android.widget.PopupWindow;

import app.util3.Logger2;
import app.popup.ClickHandler;
import app.popup.PopupMode;
import com.ralvalor.pdf.view.PDFView;
import paint.AnnotationStyle;
import paint.SelectionDrawer;

public final class ShowSelectionPopupTask implements Runnable {
    public final int mode;
    public final TextSelectionController controller;
    public final PDFView view;

    public ShowSelectionPopupTask(TextSelectionController controller, PDFView view, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
            {
                TextSelectionController editor = controller;
                PDFView pdfView = view;
                pdfView.invalidate();
                // The rectangle from getSelectionBounds is what the popup is positioned against;
                // controller.bounds is only tested for emptiness.
                RectF rect = editor.getSelectionBounds(true);
                RectF bounds = editor.bounds;
                if (bounds == null || bounds.isEmpty() || rect == null || rect.isEmpty()) {
                    editor.dismissPopup();
                    editor.clearState();
                    break;
                }
                // A popup that is still showing is dismissed before its reference is overwritten,
                // so the old window is not left on screen without a handle.
                if (editor.popup != null) {
                    PopupWindow pw = editor.popup.popupWindow;
                    if (pw.isShowing()) {
                        editor.popup.dismiss();
                    }
                }
                editor.popup = new ClickHandler(pdfView);
                editor.showPopup(pdfView, rect, app.popup.PopupMode.normal);
                break;
            }
            default:
            {
                TextSelectionController editor = controller;
                SelectionDrawer style = AnnotationStyle.STYLE;
                RectF rect = style.arrowBounds;
                // With no arrow rectangle to anchor to, the existing popup is left as it is.
                if (rect == null || rect.isEmpty()) {
                    break;
                }

                if (editor.popup != null) {
                    PopupWindow pw = editor.popup.popupWindow;
                    if (pw.isShowing()) {
                        editor.popup.dismiss();
                    }
                }
                PDFView pdfView = view;
                editor.popup = new ClickHandler(pdfView);
                Logger2.log("showPauseText");
                editor.showPopup(pdfView, rect, PopupMode.noSelect);
                break;
            }
        }
    }
}
