package app.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import app.pdf.edit.EditTask;
import app.pdf.edit.TextEditorHolder;
import app.pdf.edit.TextSelectionController;
import app.pdf.load.BackgroundThread;
import pdf.annotate.note.ToggleHandler;

/**
 * The popup over the paragraph being edited: select all, copy, cut and delete, each run as an
 * EditTask of the shared text editor on the background thread.
 */
public final class ClickHandler implements ToggleHandler, View.OnClickListener {
    public final PopupWindow popupWindow;
    public final View contentView;
    public View anchorView;
    public int popupWidth;
    public int popupHeight;
    public PopupMode mode = PopupMode.normal;

    public ClickHandler(PDFView pdfView) {
        contentView = LayoutInflater.from(pdfView.getContext()).inflate(R.layout.popwindow_edit_text, null);
        for (int id : new int[]{R.id.tv_select_all, R.id.tv_copy, R.id.tv_cut, R.id.tv_delete}) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        popupWindow = new PopupWindow(contentView, -2, -2);
        anchorView = pdfView;
    }

    /** Cut needs selected characters, so it shows only in normal mode; then measures the popup. */
    public void prepare(PDFView pdfView, PopupMode mode) {
        anchorView = pdfView;
        this.mode = mode;
        contentView.findViewById(R.id.tv_cut).setVisibility(mode == PopupMode.normal ? View.VISIBLE : View.GONE);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** The page moved: the popup follows the editor's selection. */
    @Override
    public void toggle() {
        TextSelectionController editor = TextEditorHolder.EDITOR;
        if (popupWindow.isShowing() && anchorView instanceof PDFView) {
            editor.showPopup((PDFView) anchorView, editor.getSelectionBounds(true), mode);
        }
    }

    /** Delete removes the selected characters, or the whole paragraph when none are selected. */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        int kind = id == R.id.tv_select_all ? 7 : id == R.id.tv_copy ? 2 : id == R.id.tv_cut ? 3
                : TextEditorHolder.EDITOR.startChar >= 0 ? 9 : 5;
        dismiss();
        BackgroundThread.post(new EditTask(TextEditorHolder.EDITOR, kind));
    }
}
