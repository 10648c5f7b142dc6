/*
 * Places a copy of the session's cloneId object at a tapped view point. It finds the page under
 * the tap along the scroll axis, converts the tap to page coordinates, clones the object again,
 * records an ADD undo entry and inserts the clone at the session's zOrder. The clone is then
 * shifted onto the tap point, the page is regenerated, a redo snapshot is taken and the selection
 * bounds are recomputed, after which a DispatchRunnable goes to the view's thread.
 */
package app.pdf.edit;

import android.graphics.PointF;

import bridge.NativeBridge;
import app.task.DispatchRunnable;
import app.core.PdfDocumentManager;
import app.core.InstanceHolder;
import touch.PageLayout;
import app.font.model.FloatSize;
import app.font.model.RedoUndo;
import paint.DragState;
import paint.HighlightStyle;
import app.font.charset.AnnotationDefaults;
import json.TaggedWrapper;
import pdf.geometry.PdfCoordinates;
import app.sync.SdkLock;

import com.ralvalor.pdf.core.pageobject.PageObject;
import com.ralvalor.pdf.view.PDFView;

public final class PasteTask implements Runnable {
    public final EditSession session;
    public final PDFView view;
    public final float offsetY;
    public final float offsetX;

    public PasteTask(EditSession session, PDFView view, float offsetY, float offsetX) {
        this.session = session;
        this.view = view;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }

    @Override
    public final void run() {
        EditSession session = this.session;
        // ready must be armed and a source object present; ready is set false again after any
        // attempt that reaches the page lookup.
        if (!session.ready || session.cloneId == 0L) {
            return;
        }
        PDFView view = this.view;
        if (view == null) {
            return;
        }
        PageLayout pageLayout = view.pdfFile;
        if (pageLayout == null) {
            return;
        }
        session.pdfView = view;
        // Absolute scroll offsets are added to the tap along the scroll axis; e.g. vertical, tap y
        // 300, yOffset -1200 asks for the page at 1500.
        float abs = Math.abs(view.getCurrentXOffset());
        float abs2 = Math.abs(this.view.getCurrentYOffset());
        this.session.document = this.view.pdfFile.document;
        PointF pointF = null;
        if (this.view.swipeVertical) {
            EditSession edit = this.session;
            edit.pageIndex = this.view.pdfFile.getPageAtOffset(this.offsetY + abs2, this.view.getZoom());
            this.view.setSelectPage(this.session.pageIndex);
            pointF = PdfCoordinates.toPdfPointWithMatrix(this.offsetX, this.offsetY, this.session.pageIndex, this.view);
        } else {
            EditSession edit2 = this.session;
            edit2.pageIndex = this.view.pdfFile.getPageAtOffset(this.offsetX + abs, this.view.getZoom());
            this.view.setSelectPage(this.session.pageIndex);
            pointF = PdfCoordinates.toPdfPointWithMatrix(this.offsetX, this.offsetY, this.session.pageIndex, this.view);
        }
        PdfDocumentManager mngr = InstanceHolder.instance;
        long pageObject = mngr.getPage(this.session.document, this.session.pageIndex, true).pageObject;
        // A missing page object or point disarms the task.
        if (pageObject == 0L || this.session.cloneId == 0L || pointF == null) {
            this.session.ready = false;
            return;
        }
        AnnotationDefaults.autoSaveEnabled = true;
        // Each paste clones afresh, so it inserts its own copy, which then becomes the source for
        // the next paste.
        this.session.cloneId = this.session.objects.clonePage(this.session.cloneId);
        EditSession edit3 = this.session;
        // addUndoRecord snapshots the clone before it is inserted or moved.
        RedoUndo undoEntry = edit3.addUndoRecord(edit3.cloneId, pageObject, UndoAction.ADD);
        PageObject pageObjects = NativeBridge.pageObject;
        pageObjects.addPageObject(pageObject, this.session.zOrder, this.session.cloneId);
        AnnotationDefaults.customColors.put(pageObject, this.session.pageIndex);
        this.session.objectId = this.session.cloneId;
        FloatSize floatSize = this.view.pdfFile.pageSizes.get(this.session.pageIndex);
        long displayMatrix = mngr.createDisplayMatrix(this.session.document, this.session.pageIndex, (int) floatSize.width, (int) floatSize.height);
        float[] bbox = new float[4];
        pageObjects.getBBox(this.session.objectId, bbox);
        float startX = bbox[0];
        float centerX = androidx.activity.result.b_2.B(bbox[2], startX, 0.5F, startX);
        float endY = bbox[3];
        float centerY = androidx.activity.result.b_2.B(bbox[1], endY, 0.5F, endY);
        // dx and dy shift the object from centerX, centerY to the tap point in page units.
        float dx = pointF.x - centerX;
        float dy = pointF.y - centerY;
        EditSession edit4 = this.session;
        TaggedWrapper objects = edit4.objects;
        long objectId = edit4.objectId;
        // 将粘贴对象的中心移动到点击位置
        synchronized (SdkLock.class) {
            if (objectId != 0L) {
                ((PageObject) objects.value).offset(objectId, dx, dy);
            }
        }
        // The content is regenerated after the move, and only then is the redo snapshot cloned.
        // This way pageId holds the placed object.
        mngr.regenerateContent(this.session.document, this.session.pageIndex);
        undoEntry.pageId = this.session.objects.clonePage(this.session.objectId);
        EditSession edit5 = this.session;
        // Bounds come from the display matrix made above at the page's pixel size.
        edit5.selectionBounds = edit5.objects.getTransformedBBox(edit5.objectId, displayMatrix);
        DragState dragState = HighlightStyle.STYLE;
        dragState.leftDelta = 0.0F;
        dragState.topDelta = 0.0F;
        dragState.rightDelta = 0.0F;
        dragState.bottomDelta = 0.0F;
        dragState.moveX = 0.0F;
        dragState.moveY = 0.0F;
        // Drag deltas are zeroed before the view's thread handles DispatchRunnable type 17.
        this.view.post(new DispatchRunnable(17, this));
        this.session.ready = false;
    }
}
