/*
 * Controls a popup menu shown over selected PDF text. showAt places the popup over a rectangle and
 * registers this object as the view's toggle handler, which makes page events call toggle. toggle
 * shows the popup again over the shared selection, or clears the selection once its page leaves
 * the view. Any click runs one action for the clean button only, then unregisters the handler and
 * dismisses the popup.
 */
package app.popup;

import android.graphics.RectF;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import java.util.List;

import app.callbacks2.ActionFactory;

import app.font.charset.PdfUtils;

import app.markup.AnnotationManager;
import app.markup.EditStateHolder;
import app.markup.EditorStateHolder;
import app.markup.TextSelectionState;

import pdf.annotate.note.ToggleHandler;

import pdf.geometry.PdfCoordinates;

import pdf.load.PopupPlacement;

public final class PdfPopupMenu implements ToggleHandler, View.OnClickListener {
   public PopupWindow popupWindow;
   public int offsetX;
   public int offsetY;
   public PDFView pdfView;
   public long shownAt;
   public List items;

   // Shows the menu again over the current selection, or clears the selection when its page is out of view.
   @Override
   public final void toggle() {
      PDFView view = this.pdfView;
      // EditStateHolder.instance and EditorStateHolder.state must already be set, because both are
      // dereferenced without checks.
      AnnotationManager editState = EditStateHolder.instance;
      if (!PopupPlacement.isPageOutOfView(view, editState.getCurrentPage())) {
         TextSelectionState selection = EditorStateHolder.state;
         PDFView target = this.pdfView;
         RectF bounds = selection.bounds;
         RectF screenRect;
         // Without selection bounds the rectangle stays null, and showAt then does nothing.
         if (bounds != null) {
            screenRect = PdfCoordinates.toScreenRectOnPage(bounds, target, selection.index);
         } else {
            screenRect = null;
         }

         // Passes false so the popup reappears in place without scrolling the page.
         this.showAt(this.pdfView, screenRect, false);
      } else {
         editState.clearSelection();
      }
   }

   /**
    * Does nothing when either argument is null. Otherwise it remembers the view for later toggles
    * and clicks, normalises the rectangle through PdfUtils, and becomes the view's toggle handler.
    */
   public final void showAt(PDFView view, RectF rect, boolean scrollToShow) {
      if (view != null && rect != null) {
         this.pdfView = view;
         PdfUtils.normalizeRect(rect);
         view.pageEventHolder.toggleHandler = this;
         PopupWindow window = this.popupWindow;
         // true scrolls the view before showing; both calls use the same stored offsets.
         if (scrollToShow) {
            PopupPlacement.scrollAndShowPopup(window, view, rect, this.offsetX, this.offsetY);
         } else {
            PopupPlacement.showPopup(window, view, rect, this.offsetX, this.offsetY);
         }
      }
   }

   @Override
   public final void onClick(View view) {
      int id = view.getId();
      // Only tv_clean passes this test, so it alone runs action 15; tv_copy and every other id go
      // straight to closing the menu.
      if (id != R.id.tv_copy && id == R.id.tv_clean) {
         PDFView current = this.pdfView;
         if (current != null) {
            current.runAction(new ActionFactory(15, this));
         }
      }

      // Each click clears the toggle handler, so later page events no longer show the dismissed
      // menu again.
      PDFView current = this.pdfView;
      if (current != null) {
         current.pageEventHolder.toggleHandler = null;
      }

      this.popupWindow.dismiss();
   }
}
