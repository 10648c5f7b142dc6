/*
 * Runs one edit step on an EditSession's selected object, chosen by mode: 0 clears the selection,
 * 1 rotates the object, 2 clones it and reads its z-order, 3 refreshes the editor view, and any
 * other value deletes it. Rotation and deletion both set the auto-save flag, add an undo record,
 * change the object through NativeBridge.pageObject, regenerate the page content and note the page
 * handle in AnnotationDefaults.customColors. Follow-up UI work is posted to the PDFView.
 */
package app.pdf.edit;

import android.graphics.RectF;

import app.callbacks.DispatchRunnable;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.AnnotationDefaults;
import app.font.model.RedoUndo;
import bridge.NativeBridge;
import com.ralvalor.pdf.core.pageobject.PageObject;
import com.ralvalor.pdf.view.PDFView;
import touch.PageLayout;

public final class PageObjectTask implements Runnable {
    public final int mode;
    public final EditSession loader;

    public PageObjectTask(EditSession editSession, int mode) {
        this.mode = mode;
        this.loader = editSession;
    }

    @Override
    public final void run() {
        EditSession editSession = this.loader;
        switch (this.mode) {
            case 0:
                // Mode 0 needs no selected object; the bounds may be null, and when present they
                // are emptied in place rather than replaced.
                RectF rectF = editSession.selectionBounds;
                if (rectF != null) {
                    rectF.setEmpty();
                }
                // Selection state is reset before the view is invalidated, so the redraw already
                // sees no selection.
                editSession.objectId = -1L;
                editSession.padded = false;
                PDFView clearedView = editSession.pdfView;
                if (clearedView != null) {
                    clearedView.invalidate();
                }
                editSession.dismissPopup();
                return;
            case 1:
                editSession = this.loader;
                // Rotation needs a non-zero objectId, a view and a loaded pdfFile; if any is
                // missing it returns before touching the auto-save flag or the page.
                if (editSession.objectId != 0) {
                    PDFView rotateView = editSession.pdfView;
                    if (rotateView != null) {
                        PageLayout pageLayout = rotateView.pdfFile;
                        if (pageLayout != null) {
                            AnnotationDefaults.autoSaveEnabled = true;
                            int none = PdfDocumentManager.NONE;
                            PdfDocumentManager pdfDocumentManager = InstanceHolder.instance;
                            long pageHandle = pdfDocumentManager.getPage(pageLayout.document, editSession.pageIndex, true).pageObject;
                            // The undo record is added before rotate runs; its pageId is only
                            // filled once the object has been rotated and the content regenerated.
                            RedoUndo addUndoRecord = editSession.addUndoRecord(editSession.objectId, pageHandle, UndoAction.DEFAULT);
                            int nullHandle = PageObject.NULL_HANDLE;
                            PageObject nativeBridge = NativeBridge.pageObject;
                            // Each run turns the object by the fixed angle -90; there is no angle
                            // input.
                            nativeBridge.rotate(editSession.objectId, -90.0f);
                            AnnotationDefaults.customColors.put(pageHandle, editSession.pageIndex);
                            pdfDocumentManager.regenerateContent(editSession.document, editSession.pageIndex);
                            // The clone is taken after regenerateContent and stored in the undo
                            // record created above.
                            addUndoRecord.pageId = editSession.objects.clonePage(editSession.objectId);
                            // refreshBounds runs before getScreenBounds, whose result is handed to
                            // the posted DispatchRunnable with code 19.
                            editSession.refreshBounds();
                            RectF screenRect = editSession.getScreenBounds(editSession.pdfView);
                            PDFView postView = editSession.pdfView;
                            if (postView != null) {
                                postView.post(new DispatchRunnable(19, editSession, screenRect));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Mode 2 leaves the object unchanged: it clones it into cloneId and, when a page
                // handle is found, reads its z-order.
                long objectId = editSession.objectId;
                if (objectId == 0) {
                    return;
                }
                PDFView orderView = editSession.pdfView;
                if (orderView == null || orderView.pdfFile == null) {
                    return;
                }
                editSession.cloneId = editSession.objects.clonePage(objectId);
                int noneState = PdfDocumentManager.NONE;
                long pageHandle = InstanceHolder.instance.getPage(editSession.pdfView.pdfFile.document, editSession.pageIndex, true).pageObject;
                // A zero page handle skips the z-order read, so zOrder keeps its previous value.
                if (pageHandle != 0) {
                    int nullHandle = PageObject.NULL_HANDLE;
                    editSession.zOrder = NativeBridge.pageObject.getZOrder(pageHandle, editSession.objectId);
                }
                // ready is set even when no z-order was read, and the paste hint is then posted to
                // the view.
                editSession.ready = true;
                PDFView readyView = editSession.pdfView;
                if (readyView != null) {
                    readyView.post(new ToolActionTask(editSession, ToolActionTask.ACTION_SHOW_PASTE_HINT));
                    return;
                }
                return;
            case 3:
                // Mode 3 expects pdfView to be non-null when it runs.
                editSession.pdfView.refreshEditorView();
                return;
            default:
                editSession = this.loader;
                // Deletion has the same guards as rotation: a non-zero objectId, a view and a
                // loaded pdfFile.
                if (editSession.objectId != 0L) {
                    PDFView deleteView = editSession.pdfView;

                    if (deleteView != null) {
                        PageLayout pageLayout = deleteView.pdfFile;
                        if (pageLayout != null) {
                            AnnotationDefaults.autoSaveEnabled = true;
                            int none = PdfDocumentManager.NONE;
                            PdfDocumentManager pdfDocumentManager = InstanceHolder.instance;
                            long deletePageHandle = pdfDocumentManager.getPage(pageLayout.document, editSession.pageIndex, true).pageObject;
                            // The object is cloned into the DELETE undo record before
                            // deletePageObject runs, while it is still on the page.
                            editSession.addUndoRecord(editSession.objectId, deletePageHandle, UndoAction.DELETE).pageId = editSession.objects.clonePage(editSession.objectId);
                            int nullHandle = PageObject.NULL_HANDLE;
                            PageObject nativeBridge = NativeBridge.pageObject;
                            nativeBridge.deletePageObject(deletePageHandle, editSession.objectId);
                            // Unlike rotation, content is regenerated here before the page handle
                            // is noted in customColors.
                            pdfDocumentManager.regenerateContent(editSession.document, editSession.pageIndex);
                            AnnotationDefaults.customColors.put(deletePageHandle, editSession.pageIndex);
                            PDFView postView = editSession.pdfView;
                            if (postView != null) {
                                postView.post(new ToolActionTask(editSession, 0));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
