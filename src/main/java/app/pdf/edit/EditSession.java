/*
 * Holds the state of one page-object edit: the selected object and its page, its selection bounds
 * in page units, the popup menu, and undo and redo stacks of RedoUndo records. Tasks such as
 * PasteTask fill in document, pageIndex and objectId and log changes through addUndoRecord.
 * refreshBounds recomputes selectionBounds from the object store, and getScreenBounds maps it to
 * view coordinates for the popup. undo hands the newest record to a background UndoTask and pushes
 * it on the redo stack. resetTransform, refreshBounds and PasteTask all zero the drag deltas in
 * the shared HighlightStyle.STYLE.
 */
package app.pdf.edit;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import java.util.LinkedList;

import bridge.NativeBridge;
import b8.ObjectStoreHolder;
import app.core.PdfDocumentManager;
import app.core.InstanceHolder;
import app.click.MenuClickListener;
import app.click.PdfPopupMenu;
import touch.PageLayout;
import app.font.model.DocumentInfo;
import app.font.model.FloatSize;
import app.font.model.RedoUndo;
import app.pdf.load.BackgroundThread;
import paint.DragState;
import paint.HighlightStyle;
import app.font.charset.ObservableList;
import app.font.charset.PdfUtils;
import json.TaggedWrapper;
import app.util3.Logger2;

public final class EditSession {
    public static final int NO_ID = 0;

    public PdfPopupMenu popup;
    public RectF selectionBounds;
    public long objectId;      // 当前编辑对象（剪切板克隆对象）
    public long cloneId;       // 剪切板中的原始对象
    /**
     * Z-order used when PasteTask inserts cloneId into a page.
     */
    public int zOrder;
    public FloatSize pageSize;
    public int pageIndex;
    public DocumentInfo document;
    public PDFView pdfView;
    // 撤销/重做
    public final ObservableList undoStack = new ObservableList();
    public final LinkedList redoStack = new LinkedList<>();
    // 编辑模式
    public boolean isText = false;
    public boolean padded = false;
    /**
     * Arms PasteTask, which does nothing while this is false and sets it false again after each
     * attempt.
     */
    public boolean ready = false;

    public final TaggedWrapper objects = ObjectStoreHolder.instance;  // 对象存储

    public EditSession() {
    }

    /**
     * Snapshots an object before a change and pushes the record on undoStack. A zero object or
     * page handle, or a failed clone, returns a fresh record that is not on the stack, so later
     * writes to it reach no stack. On success cloneId holds the snapshot, while objectId and
     * currentId both start as the recorded object's id.
     */
    public final RedoUndo addUndoRecord(long page, long pageObject, UndoAction action) {
        if (page == 0L || pageObject == NO_ID) {
            return new RedoUndo();
        }
        long cloneId = objects.clonePage(page);
        int zOrder = NativeBridge.pageObject.getZOrder(pageObject, page);
        final String sb = "addToUndoList clone" +
                cloneId +
                " current " +
                page +
                " zOrder" +
                zOrder;
        Logger2.log(sb);
        if (cloneId == 0L) {
            return new RedoUndo();
        }
        RedoUndo undoEntry = new RedoUndo();
        undoEntry.cloneId = cloneId;
        undoEntry.zOrder = zOrder;
        undoEntry.pageObject = pageObject;
        undoEntry.action = action;
        undoEntry.objectId = page;
        undoEntry.currentId = page;
        undoStack.add(undoEntry);
        return undoEntry;
    }

    /**
     * 重置：清空撤销/重做记录和编辑文本。
     */
    public final void reset() {
        resetTransform();
        redoStack.clear();
        undoStack.clear();
        text = null;
    }

    /**
     * Zeroes the shared drag deltas and moves, then posts PageObjectTask with type 0 to the view's
     * thread; without a view only the deltas are reset.
     */
    public final void resetTransform() {
        DragState dragState = HighlightStyle.STYLE;
        dragState.leftDelta = 0.0F;
        dragState.topDelta = 0.0F;
        dragState.rightDelta = 0.0F;
        dragState.bottomDelta = 0.0F;
        dragState.moveX = 0.0F;
        dragState.moveY = 0.0F;
        if (pdfView != null) {
            pdfView.post(new PageObjectTask(this, 0));
        }
    }

    public final void startAsyncEdit(PDFView view, float x, float y, float width, float height, int type) {
        // Runs MoveObjectTask on BackgroundThread with the given rect and type.
        BackgroundThread.post(new MoveObjectTask(this, view, x, y, width, height, type));
    }

    public final void dismissPopup() {
        PdfPopupMenu menu = popup;
        // Only a showing popup is torn down: the view's toggleHandler is cleared first, then the
        // window is dismissed, and popup is set null so showPopup builds a fresh menu.
        if (menu != null && menu.popupWindow.isShowing()) {
            PdfPopupMenu current = popup;
            PDFView view = current.pdfView;
            if (view != null) {
                view.pageEventHolder.toggleHandler = null;
            }
            current.popupWindow.dismiss();
            popup = null;
        }
    }

    /**
     * 将选区换算为视图坐标，未留边距时向外扩展 10。
     */
    public final RectF getScreenBounds(PDFView view) {
        // Returns null without a view, a page layout or a non-empty selection.
        if (view != null && view.pdfFile != null) {
            float zoom = view.getZoom();
            float pageOffset = view.pdfFile.getPageOffset(pageIndex, zoom);
            float secondaryOffset = view.pdfFile.getSecondaryPageOffset(pageIndex, zoom);
            RectF bounds = this.selectionBounds;
            if (bounds != null && !bounds.isEmpty()) {
                RectF rect = PdfUtils.expandRect(bounds, padded ? 0.0F : 10.0F);
                // Scale by zoom, then add pageOffset on the scroll axis and secondaryOffset on the
                // other; e.g. vertical, zoom 2, left 5, secondaryOffset 100 gives 5*2+100 = 110.
                return view.swipeVertical
                        ? new RectF(rect.left * zoom + secondaryOffset, rect.top * zoom + pageOffset, rect.right * zoom + secondaryOffset, rect.bottom * zoom + pageOffset)
                        : new RectF(rect.left * zoom + pageOffset, rect.top * zoom + secondaryOffset, rect.right * zoom + pageOffset, rect.bottom * zoom + secondaryOffset);
            }
        }
        return null;
    }

    /**
     * 更新撤销/重做记录中同一对象的当前 id。
     */
    public final void updateCurrentId(RedoUndo entry, long currentId) {
        // Records match on both objectId and pageObject; every match in either stack gets the new
        // id, and the entry itself changes only if it is one of them.
        for (RedoUndo record : (Iterable<RedoUndo>) undoStack) {
            if (entry.objectId == record.objectId && entry.pageObject == record.pageObject) {
                record.currentId = currentId;
            }
        }
        for (RedoUndo record : (LinkedList<RedoUndo>) redoStack) {
            if (entry.objectId == record.objectId && entry.pageObject == record.pageObject) {
                record.currentId = currentId;
            }
        }
    }

    /**
     * 刷新：重新计算bounds。
     */
    public final void refreshBounds() {
        if (pdfView == null || pdfView.pdfFile == null) return;
        PageLayout mngr = pdfView.pdfFile;
        FloatSize ps = mngr.pageSizes.get(pageIndex);
        // Page size is truncated to int pixels before the display matrix is built.
        int pw = (int) ps.width;
        int ph = (int) ps.height;
        PdfDocumentManager pdfMngr = InstanceHolder.instance;
        long displayMatrix = pdfMngr.createDisplayMatrix(
                document, pageIndex, pw, ph);
        // 刷新 selection bounds
        this.selectionBounds = objects.getTransformedBBox(
                objectId, displayMatrix);
        // The matrix is released right after the bbox read and is not valid past this line.
        pdfMngr.releaseMatrix(displayMatrix);
        if (pdfView != null) {
            DragState dragState = HighlightStyle.STYLE;
            dragState.leftDelta = 0.0F;
            dragState.topDelta = 0.0F;
            dragState.rightDelta = 0.0F;
            dragState.bottomDelta = 0.0F;
            dragState.moveX = 0.0F;
            dragState.moveY = 0.0F;
            // Type 3 follows new bounds, whereas resetTransform posts type 0.
            pdfView.post(new PageObjectTask(this, 3));
        }
    }

    // ---- 编辑状态 ----
    public String text = null;


    // ==================== [5] 设置编辑状态 ====================

    public final void setEditState(boolean isText, String text, FloatSize pageSize) {
        this.isText = isText;
        this.text = text;
        this.pageSize = pageSize;
    }

    // ==================== [6] 弹出菜单 ====================

    public final void showPopup(RectF bounds, PDFView pdfView) {
        if (pdfView == null) return;
        // The menu is built once and reused until dismissPopup drops it.
        if (popup == null) {
            PdfPopupMenu menu = new PdfPopupMenu();
            Context context = pdfView.getContext();
            menu.pdfView = pdfView;
            View view = LayoutInflater.from(context).inflate(R.layout.layout_edite_image, null);
            menu.menuView = view;
            if (view != null) {
                // Both specs are size 0 with mode UNSPECIFIED, so the menu measures at its natural
                // size for menuWidth and menuHeight.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                menu.menuWidth = view.getMeasuredWidth();
                menu.menuHeight = view.getMeasuredHeight();
            }
            (menu.popupWindow = new PopupWindow(view, -2, -2, false)).setClippingEnabled(false);
            // Each of the eight buttons gets a MenuClickListener built with type 0 and this menu.
            view.findViewById(R.id.tv_left).setOnClickListener(new MenuClickListener(0, menu));
            view.findViewById(R.id.tv_right).setOnClickListener(new MenuClickListener(0, menu));
            view.findViewById(R.id.tv_rotate).setOnClickListener(new MenuClickListener(0, menu));
            view.findViewById(R.id.tv_copy_info).setOnClickListener(new MenuClickListener(0, menu));
            view.findViewById(R.id.tv_delete).setOnClickListener(new MenuClickListener(0, menu));
            view.findViewById(R.id.tv_clip).setOnClickListener(new MenuClickListener(0, menu));
            view.findViewById(R.id.tv_up_top).setOnClickListener(new MenuClickListener(0, menu));
            view.findViewById(R.id.tv_down_bottom).setOnClickListener(new MenuClickListener(0, menu));
            popup = menu;
        }
        PdfPopupMenu current = popup;
        // The last argument is true only when the window is not yet showing.
        current.showAt(pdfView, bounds,
                !current.popupWindow.isShowing());
    }

    // ==================== [7] 撤销/重做 ====================


    public final synchronized void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        RedoUndo undoEntry = (RedoUndo) undoStack.removeLast();
        if (undoEntry == null) {
            return;
        }
        // The record moves to redoStack at once, before UndoTask runs on the background thread;
        // because the method is synchronized, two undo calls cannot pop the same record.
        BackgroundThread.post(new UndoTask(this, undoEntry));
        redoStack.add(undoEntry);
    }
}
