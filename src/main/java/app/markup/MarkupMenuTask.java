/*
 * A Runnable posted to the view that rebuilds and shows a markup popup menu over the current
 * selection rectangle. Each run converts EditStateHolder's selectionRect to screen space and
 * dismisses any popup the owner is already showing, clearing that popup view's toggleHandler. It
 * then inflates layout_markup_windows, measures it to get the offsets, and wires click listeners
 * to a new SelectionPopup. Finally it stores the popup on the owner, records objectId and annotId
 * as rangeStart and rangeEnd, and shows it. mode 0 expects an AnnotationSelector and hides the
 * translate entry. Mode 1 and every other mode expect a MarkupState whose tag holds the popup, and
 * they differ only in the number passed to the SelectionPopup constructor.
 */
package app.markup;

import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.provider.SelectionPopup;
import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;
import constants.Constants;
import app.util3.Logger2;
import pdf.geometry.PdfCoordinates;

// Shows markup popup menu variants for selected annotation.
public final class MarkupMenuTask implements Runnable {
  /**
   * Chooses the branch and so also the required type of target. A mismatched target makes the cast
   * fail with a ClassCastException.
   */
  public final int mode;
  /**
   * An AnnotationSelector for mode 0 and a MarkupState for any other mode. It owns the popup
   * reference that the next run dismisses.
   */
  public final Object target;
  /**
   * Copied, together with annotId, into the popup's rangeStart and rangeEnd, so the menu's click
   * handling sees which annotation it belongs to.
   */
  public final long objectId;
  public final long annotId;
  public final PDFView view;

  public MarkupMenuTask(Object target, PDFView pdfView, long objectId, long annotId, int mode) {
    this.mode = mode;
    this.target = target;
    this.view = pdfView;
    this.objectId = objectId;
    this.annotId = annotId;
  }

  @Override
  public final void run() {
    long annotIdValue = annotId;
    long objectIdValue = objectId;
    Object obj2 = target;
    PDFView pdfView = view;
    // The three branches follow the same steps: invalidate, convert the rect, dismiss the old
    // popup, build, store and show.
    switch (mode) {
      case 0:
        pdfView.invalidate();
        PdfCoordinates pdfCoordinates = Constants.DEFAULT_VALUE;
        RectF rectF = EditStateHolder.instance.selectionRect;
        // getClass() only throws a NullPointerException if the shared coordinates instance is
        // null. toScreenRect itself is called statically.
        pdfCoordinates.getClass();
        RectF toScreenRect = PdfCoordinates.toScreenRect(rectF, pdfView);
        Logger2.log("有数据");
        AnnotationSelector markupState = (AnnotationSelector) obj2;
        SelectionPopup annotSelectionPopup = markupState.popup;
        // Dismissing the previous popup first keeps one menu per owner. Its view's toggleHandler
        // is cleared so the view stops referring to the closed popup.
        if (annotSelectionPopup != null && annotSelectionPopup.popupWindow.isShowing()) {
          SelectionPopup annotSelectionPopup2 = markupState.popup;
          PDFView pdfView2 = annotSelectionPopup2.pdfView;
          if (pdfView2 != null) {
            pdfView2.pageEventHolder.toggleHandler = null;
          }
          annotSelectionPopup2.popupWindow.dismiss();
        }
        SelectionPopup annotSelectionPopup3 = new SelectionPopup(2);
        annotSelectionPopup3.pdfView = pdfView;
        View inflate = LayoutInflater.from(pdfView.getContext()).inflate(R.layout.layout_markup_windows, null);
        View findViewById2 = inflate.findViewById(R.id.tv_translate);
        // Mode 0 hides the translate entry and its divider, although a click listener is still
        // attached to the entry below.
        inflate.findViewById(R.id.line_translate).setVisibility(View.GONE);
        findViewById2.setVisibility(View.GONE);
        // A spec built from (0, 0) is size 0 with mode UNSPECIFIED, so the view reports its
        // natural size. That width and height become the popup's placement offsets.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        annotSelectionPopup3.offsetX = inflate.getMeasuredWidth();
        annotSelectionPopup3.offsetY = inflate.getMeasuredHeight();
        // -2 is WRAP_CONTENT for both dimensions, and false makes the window non-focusable.
        annotSelectionPopup3.popupWindow = new PopupWindow(inflate, -2, -2, false);
        // With clipping disabled, the window may extend past the screen edges near the selection.
        annotSelectionPopup3.popupWindow.setClippingEnabled(false);
        inflate.findViewById(R.id.tv_copy).setOnClickListener(annotSelectionPopup3);
        inflate.findViewById(R.id.tv_color).setOnClickListener(annotSelectionPopup3);
        inflate.findViewById(R.id.tv_clean).setOnClickListener(annotSelectionPopup3);
        inflate.findViewById(R.id.tv_note).setOnClickListener(annotSelectionPopup3);
        findViewById2.setOnClickListener(annotSelectionPopup3);
        AnnotationSelector markupState2 = markupState;
        markupState2.popup = annotSelectionPopup3;
        SelectionPopup annotSelectionPopup4 = markupState2.popup;
        annotSelectionPopup4.rangeStart = objectIdValue;
        annotSelectionPopup4.rangeEnd = annotIdValue;
        // The window was just created and is not showing, so the last argument is true here.
        annotSelectionPopup4.showAt(pdfView, toScreenRect, !annotSelectionPopup4.popupWindow.isShowing());
        return;
      case 1:
        pdfView.invalidate();
        PdfCoordinates pdfCoordinates2 = Constants.DEFAULT_VALUE;
        RectF rectF2 = EditStateHolder.instance.selectionRect;
        pdfCoordinates2.getClass();
        RectF toScreenRect2 = PdfCoordinates.toScreenRect(rectF2, pdfView);
        // In mode 1 the owner's tag field holds the popup, cast back to SelectionPopup on each
        // use.
        MarkupState selectionPopup = (MarkupState) obj2;
        SelectionPopup annotSelectionPopup5 = (SelectionPopup) selectionPopup.tag;
        if (annotSelectionPopup5 != null && annotSelectionPopup5.popupWindow.isShowing()) {
          SelectionPopup annotSelectionPopup6 = (SelectionPopup) selectionPopup.tag;
          PDFView pdfView3 = annotSelectionPopup6.pdfView;
          if (pdfView3 != null) {
            pdfView3.pageEventHolder.toggleHandler = null;
          }
          annotSelectionPopup6.popupWindow.dismiss();
        }
        // This branch differs from the default branch only in this constructor argument, 7 versus
        // 1.
        SelectionPopup annotSelectionPopup7 = new SelectionPopup(7);
        annotSelectionPopup7.pdfView = pdfView;
        View inflate2 = LayoutInflater.from(pdfView.getContext()).inflate(R.layout.layout_markup_windows, null);
        if (inflate2 != null) {
          inflate2.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
          annotSelectionPopup7.offsetX = inflate2.getMeasuredWidth();
          annotSelectionPopup7.offsetY = inflate2.getMeasuredHeight();
        }
        annotSelectionPopup7.popupWindow = new PopupWindow(inflate2, -2, -2, false);
        annotSelectionPopup7.popupWindow.setClippingEnabled(false);
        inflate2.findViewById(R.id.tv_copy).setOnClickListener(annotSelectionPopup7);
        inflate2.findViewById(R.id.tv_color).setOnClickListener(annotSelectionPopup7);
        inflate2.findViewById(R.id.tv_clean).setOnClickListener(annotSelectionPopup7);
        inflate2.findViewById(R.id.tv_note).setOnClickListener(annotSelectionPopup7);
        // Unlike mode 0, all five entries, including translate, stay visible and wired.
        inflate2.findViewById(R.id.tv_translate).setOnClickListener(annotSelectionPopup7);
        // Storing the popup in the tag lets the next run of this task find and dismiss it.
        selectionPopup.tag = annotSelectionPopup7;
        SelectionPopup annotSelectionPopup8 = (SelectionPopup) selectionPopup.tag;
        annotSelectionPopup8.rangeStart = objectIdValue;
        annotSelectionPopup8.rangeEnd = annotIdValue;
        annotSelectionPopup8.showAt(pdfView, toScreenRect2, !annotSelectionPopup8.popupWindow.isShowing());
        return;
      // Handles every mode other than 0 and 1.
      default:
        pdfView.invalidate();
        PdfCoordinates pdfCoordinates3 = Constants.DEFAULT_VALUE;
        RectF rectF3 = EditStateHolder.instance.selectionRect;
        pdfCoordinates3.getClass();
        RectF toScreenRect3 = PdfCoordinates.toScreenRect(rectF3, pdfView);
        MarkupState selectionPopup2 = (MarkupState) obj2;
        SelectionPopup annotSelectionPopup9 = (SelectionPopup) selectionPopup2.tag;
        if (annotSelectionPopup9 != null && annotSelectionPopup9.popupWindow.isShowing()) {
          SelectionPopup annotSelectionPopup10 = (SelectionPopup) selectionPopup2.tag;
          PDFView pdfView4 = annotSelectionPopup10.pdfView;
          if (pdfView4 != null) {
            pdfView4.pageEventHolder.toggleHandler = null;
          }
          annotSelectionPopup10.popupWindow.dismiss();
        }
        SelectionPopup annotSelectionPopup11 = new SelectionPopup(1);
        annotSelectionPopup11.pdfView = pdfView;
        View inflate3 = LayoutInflater.from(pdfView.getContext()).inflate(R.layout.layout_markup_windows, null);
        if (inflate3 != null) {
          inflate3.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
          annotSelectionPopup11.offsetX = inflate3.getMeasuredWidth();
          annotSelectionPopup11.offsetY = inflate3.getMeasuredHeight();
        }
        annotSelectionPopup11.popupWindow = new PopupWindow(inflate3, -2, -2, false);
        annotSelectionPopup11.popupWindow.setClippingEnabled(false);
        inflate3.findViewById(R.id.tv_copy).setOnClickListener(annotSelectionPopup11);
        inflate3.findViewById(R.id.tv_color).setOnClickListener(annotSelectionPopup11);
        inflate3.findViewById(R.id.tv_clean).setOnClickListener(annotSelectionPopup11);
        inflate3.findViewById(R.id.tv_note).setOnClickListener(annotSelectionPopup11);
        inflate3.findViewById(R.id.tv_translate).setOnClickListener(annotSelectionPopup11);
        selectionPopup2.tag = annotSelectionPopup11;
        SelectionPopup annotSelectionPopup12 = (SelectionPopup) selectionPopup2.tag;
        annotSelectionPopup12.rangeStart = objectIdValue;
        annotSelectionPopup12.rangeEnd = annotIdValue;
        annotSelectionPopup12.showAt(pdfView, toScreenRect3, !annotSelectionPopup12.popupWindow.isShowing());
        return;
    }
  }
}
