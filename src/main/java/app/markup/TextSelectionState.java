/*
 * Holds the state of a text selection: its id, caret index, rectangles, bounds and popup. reset
 * clears these and dismisses the popup on the view's queue. lines and the start and end
 * coordinates are left as they are.
 */
package app.markup;

import android.graphics.RectF;

import app.popup.PdfPopupMenu;
import com.ralvalor.pdf.view.PDFView;

import java.util.ArrayList;

public final class TextSelectionState
{
	public final RectF selectionRect = new RectF();
	public long id;
	public int index;
	public final ArrayList rectList = new ArrayList();
	public ArrayList lines;
	public PDFView view;
	public RectF bounds;
    public PdfPopupMenu editor;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
	public TextSelectionState()
	{
	}

	public final void reset()
	{
		id = 0L;
		// -1 means no caret position.
		index = -1;
		selectionRect.setEmpty();
		rectList.clear();
		bounds = null;
		if(view != null)
		{
			view.post(() -> { if (editor != null && editor.popupWindow.isShowing()) editor.popupWindow.dismiss(); });
		}
	}
}
