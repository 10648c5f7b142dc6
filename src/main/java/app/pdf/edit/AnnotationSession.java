/*
 * Holds the shared state of a selection: the selected items with their on-screen rectangles, the
 * selected page and indices, the lock and ready flags, an optional popup, and the text-selection
 * range and caret corners. clearSelection resets that state and closes the popup. getBounds merges
 * the rectangles into one box. setEditing switches object editing on or off.
 */
package app.pdf.edit;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ralvalor.pdf.view.PDFView;
import app.font.model.DocumentInfo;
import paint.DrawCache;
import paint.ShapeStyle;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.popup.PopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnnotationSession {
    public DocumentInfo pageStore;
    public List items = new ArrayList<>();

    public PDFView view;
    public int selectedPage = 0;
    public int[] pageIndices;
    public boolean locked = false;
    public int selectionIndex;
    public boolean editing = false;
    /**
     * Copy-on-write list, so the loop in getBounds works on a snapshot and does not throw if the
     * list changes meanwhile.
     */
    public final CopyOnWriteArrayList rects = new CopyOnWriteArrayList<>();

    public ArrayList pending;
    public static final int MODE_NONE = 0;
    public ArrayList overlays;
    public final PdfDocumentManager documentHandle = InstanceHolder.instance;
    public PopupMenu dialog;
    public int selectedObject = -1;
    public boolean ready = true;
    /** Text selection: the page, its character range (reversed when it was picked end first), and
     * the start and end carets, each as its top-left and bottom-right corners. */
    public int pageIndex;
    public int[] charRange;
    public boolean reversed;
    public boolean ocrMode;
    public ArrayList<PointF> caretStart;
    public ArrayList<PointF> caretEnd;

    public final void clearSelection(){
        // Lists, handles and the redraw are reset only when something is selected, but ready,
        // locked and the popup are reset in every case.
        if(items != null && items.size() > 0){
            items.clear();
            rects.clear();
            selectedPage = 0;
            pageIndices = null;
            if (view != null) {
                view.invalidate();
            }
            if (pending != null) {
                pending.clear();
            }
            if (overlays != null) {
                overlays.clear();
            }
            DrawCache cache = ShapeStyle.SHAPE_STYLE;
            cache.leftHandleRect.setEmpty();
            cache.rightHandleRect.setEmpty();
        }
        ready = true;
        locked = false;
        // The popup is dismissed only while its window is showing, yet the reference is dropped
        // either way.
        if (dialog != null && dialog.window.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public final RectF getBounds() {
        CopyOnWriteArrayList list = rects;
        // An empty list gives an all-zero RectF rather than null; otherwise each rect is unioned
        // in, so (0,0,10,10) and (5,5,20,15) give (0,0,20,15).
        if (!list.isEmpty()) {
            RectF merged = new RectF();
            for (Object obj : list) {
                RectF rect = (RectF) obj;
                merged.union(rect);
            }

            return merged;
        }

        return new RectF();
    }

    public final void setEditing(boolean enabled) {
        editing = enabled;
        // Leaving edit mode clears the selected object index and empties the shared size pool's
        // items.
        if (!enabled) {
            selectedObject = -1;
            ((ArrayList) SizePoolHolder.sharedSizePool.items).clear();
        }
    }
}
