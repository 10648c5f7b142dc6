/*
 * Shows a popup menu beside the selected object on a PDF page and turns its button clicks into
 * edit actions. Placement and resizing go through PopupPlacement, using the size measured from
 * whichever of two button groups is visible. The bounds to show at come from the shared
 * HighlightStyle.STYLE. Edits act on the shared EditSessionHolder.instance, either directly or by
 * posting a task to BackgroundThread. Once shown, the menu becomes the view's toggle handler, so
 * later page events call toggle().
 */
package app.click;

import android.graphics.RectF;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import app.pdf.edit.EditSession;
import app.pdf.edit.EditSessionHolder;
import app.pdf.edit.PageObjectTask;
import app.pdf.edit.ToolActionTask;
import app.pdf.load.BackgroundThread;
import app.font.charset.PdfUtils;
import paint.DragState;
import paint.HighlightStyle;
import pdf.load.PopupPlacement;
import pdf.annotate.note.ToggleHandler;

public final class PdfPopupMenu implements ToggleHandler, View.OnClickListener {
    public PDFView pdfView;
    public PopupWindow popupWindow;
    public View menuView;
    public int menuWidth;
    public int menuHeight;

    // ToggleHandler 接口实现
    @Override
    public void toggle() {
        // If the selected page has scrolled out of view, the session transform is reset instead of
        // placing the menu against a page that cannot be seen.
        if (PopupPlacement.isPageOutOfView(pdfView, pdfView.getSelectPage())) {
            EditSessionHolder.instance.resetTransform();
        } else {
            showAtSelection();
        }
    }

    // 公开方法：设置操作模式
    public void setOperateMode(boolean operate) {
        // A true value shows group operate_2 and hides operate_1, and false does the opposite.
        menuView.findViewById(R.id.operate_1).setVisibility(operate ? View.GONE : View.VISIBLE);
        menuView.findViewById(R.id.operate_2).setVisibility(operate ? View.VISIBLE : View.GONE);

        View view = menuView;
        if (view != null) {
            // Measuring with UNSPECIFIED specs gives the menu's natural size after the visibility
            // change, so the placement below uses the size of the group now shown.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            this.menuWidth = view.getMeasuredWidth();
            this.menuHeight = view.getMeasuredHeight();
        }
        showAtSelection();
    }

    // 在指定矩形位置显示菜单
    public void showAt(PDFView pdfView, RectF rect, boolean isNewSession) {
        if (pdfView == null || rect == null) return;

        // This stored view is the one toggle() and showAtSelection() use later, and the following
        // steps make this menu its page-event toggle handler.
        this.pdfView = pdfView;

        PopupWindow popupWindow = this.popupWindow;
        PdfUtils.normalizeRect(rect);
        // 监听 page 变化
        pdfView.pageEventHolder.toggleHandler = this;
        // A new session opens the popup, while any other call only moves the already open window
        // to the new rectangle.
        if (isNewSession) {
            PopupPlacement.showPopup(popupWindow, pdfView, rect, menuWidth, menuHeight);
        } else {
            PopupPlacement.updatePopup(popupWindow, pdfView, rect, menuWidth, menuHeight);
        }
    }

    public void showAtSelection() {
        // A null or empty selection rectangle, or no attached view, leaves the popup where it is.
        DragState style = HighlightStyle.STYLE;
        RectF rect = style.bounds;
        if (pdfView != null && rect != null && !rect.isEmpty()) {
            showAt(pdfView, rect, false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) setOperateMode(true);
        else if (id == R.id.tv_right) setOperateMode(false);
        else if (id == R.id.tv_rotate) {
            final EditSession editSession = EditSessionHolder.instance;
            // Rotate, copy-info and delete each post a PageObjectTask with its own code (1, 2 and
            // 4) to the background thread.
            BackgroundThread.post(new PageObjectTask(editSession, 1));
        } else if (id == R.id.tv_clip) {
            final EditSession editSession = EditSessionHolder.instance;
            // An objectId of 0 means nothing is selected, so clip does nothing; otherwise it sets
            // padded, closes the popup and redraws the view.
            if (editSession.objectId != 0L) {
                editSession.padded = true;
                editSession.dismissPopup();
                editSession.pdfView.invalidate();
            }
        } else if (id == R.id.tv_copy_info) {
            final EditSession editSession = EditSessionHolder.instance;
            BackgroundThread.post(new PageObjectTask(editSession, 2));
        } else if (id == R.id.tv_delete) {
            final EditSession editSession = EditSessionHolder.instance;
            BackgroundThread.post(new PageObjectTask(editSession, 4));
        } else if (id == R.id.tv_down_bottom) {
            final EditSession editSession = EditSessionHolder.instance;
            // Layer-order changes go through ToolActionTask rather than PageObjectTask.
            BackgroundThread.post(new ToolActionTask(editSession, ToolActionTask.ACTION_SEND_OBJECT_BACK));
        } else if (id == R.id.tv_up_top) {
            final EditSession editSession = EditSessionHolder.instance;
            BackgroundThread.post(new ToolActionTask(editSession, ToolActionTask.ACTION_SEND_OBJECT_FRONT));
        }
    }
}
