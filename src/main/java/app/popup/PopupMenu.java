package app.popup;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import app.pdf.edit.AnnotationHolder;
import app.pdf.edit.AnnotationSession;
import app.pdf.edit.ToolType;
import app.pdf.load.BackgroundThread;
import pdf.geometry.PdfCoordinates;
import pdf.load.PopupPlacement;

/**
 * The menu over a text selection (copy, highlight, underline, strikeout, translate), built by
 * PdfTouchHandler; "More" (tv_left) and "Back" (tv_right) switch between its two button groups.
 * An action's click hands the session's selection to PdfTask kind 10 on the background thread,
 * which reads the selected text and posts the tool back to this menu as kind 11.
 */
public final class PopupMenu implements View.OnClickListener {
    public PDFView pdfView;
    public Context context;
    public View contentView;
    public int contentWidth;
    public int contentHeight;
    public PopupWindow window;

    /** Shows the window over rect, or moves it there when it is already showing. */
    public final void show(PDFView view, RectF rect, boolean notShowing) {
        if (view == null || rect == null) return;
        pdfView = view;
        if (notShowing) {
            PopupPlacement.showPopup(window, view, rect, contentWidth, contentHeight);
        } else {
            PopupPlacement.updatePopup(window, view, rect, contentWidth, contentHeight);
        }
    }

    public final void dismiss() {
        if (window != null) window.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // tv_left shows the second button group and tv_right the first; the menu is measured again
        // and placed again over the selection.
        if (id == R.id.tv_left || id == R.id.tv_right) {
            contentView.findViewById(R.id.operate_1).setVisibility(id == R.id.tv_left ? View.GONE : View.VISIBLE);
            contentView.findViewById(R.id.operate_2).setVisibility(id == R.id.tv_left ? View.VISIBLE : View.GONE);
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            contentWidth = contentView.getMeasuredWidth();
            contentHeight = contentView.getMeasuredHeight();
            AnnotationSession session = AnnotationHolder.state;
            show(pdfView, PdfCoordinates.toScreenRectOnPage(session.getBounds(), pdfView, session.pageIndex), false);
            return;
        }
        ToolType tool = id == R.id.tv_copy ? ToolType.SELECT
                : id == R.id.tv_translate ? ToolType.TRANSLATE
                : id == R.id.tv_highLight ? ToolType.HIGHLIGHT
                : id == R.id.tv_underline ? ToolType.UNDERLINE
                : id == R.id.tv_strikethrough ? ToolType.STRIKEOUT : null;
        if (tool != null) {
            BackgroundThread.post(new androidx.room.PdfTask(AnnotationHolder.state, this, 10, tool));
        }
    }
}
