/*
 * Runs one editor tool action on the controller, chosen by action. Code 0 refreshes the editor and
 * drops the selection, and the paste hint shows a toast and closes the popup. The front and back
 * codes move the selected object in the page's stacking order. Before the move they create an undo
 * entry; afterwards they regenerate the content, mark the page changed, store the clone id and
 * post a follow-up DispatchRunnable. Any other code only refreshes the editor.
 */
package app.pdf.edit;

import android.widget.Toast;

import bridge.NativeBridge;
import app.task.DispatchRunnable;
import com.ralvalor.pdfeditorandriod.R;
import app.font.charset.AnnotationDefaults;
import touch.PageLayout;
import app.font.model.RedoUndo;
import app.core.InstanceHolder;

public final class ToolActionTask implements Runnable {
    public static final int ACTION_SEND_OBJECT_BACK = 3;
    public static final int ACTION_SEND_OBJECT_FRONT = 2;
    public static final int ACTION_SHOW_PASTE_HINT = 1;

    public final int action;
    public final EditSession controller;

    public ToolActionTask(EditSession controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // refresh the editor and drop the current selection
                controller.pdfView.refreshEditorView();
                controller.resetTransform();
                break;
            case ACTION_SHOW_PASTE_HINT:
                // The toast text and its context both come from pdfView's context.
                Toast.makeText(controller.pdfView.getContext(), controller.pdfView.getContext().getString(R.string.longclick_to_paste), Toast.LENGTH_SHORT).show();
                controller.dismissPopup();
                break;
            case ACTION_SEND_OBJECT_FRONT:
                // Nothing happens without a selected object and a view, and a zero page handle
                // stops before any undo record or change.
                if (controller.objectId != 0L && controller.pdfView != null) {
                    PageLayout pdfFile = controller.pdfView.pdfFile;
                    if (pdfFile != null) {
                        AnnotationDefaults.autoSaveEnabled = true;
                        // The document is taken from the view again before the page lookup.
                        controller.document = pdfFile.document;
                        long pageHandle = InstanceHolder.instance.getPage(controller.document, controller.pageIndex, true).pageObject;
                        if (pageHandle != 0L) {
                            // The undo record is created before the restack; its pageId is set
                            // afterwards from the clone.
                            RedoUndo undoRecord = controller.addUndoRecord(controller.objectId, pageHandle, UndoAction.DEFAULT);
                            NativeBridge.pageObject.sendObjectTOFront(pageHandle, controller.objectId);
                            InstanceHolder.instance.regenerateContent(controller.document, controller.pageIndex);
                            AnnotationDefaults.customColors.put(pageHandle, controller.pageIndex);
                            undoRecord.pageId = controller.objects.clonePage(controller.objectId);
                            if (controller.pdfView != null) {
                                // The follow-up is posted to the view's thread as a
                                // DispatchRunnable with code 18 and this task.
                                controller.pdfView.post(new DispatchRunnable(18, this));
                            }
                        }
                    }
                }
                break;
            case ACTION_SEND_OBJECT_BACK:
                // Same steps as bringing to front, but the object moves behind the others and the
                // follow-up uses code 19.
                if (controller.objectId != 0L && controller.pdfView != null) {
                    PageLayout pdfFile = controller.pdfView.pdfFile;
                    if (pdfFile != null) {
                        AnnotationDefaults.autoSaveEnabled = true;
                        controller.document = pdfFile.document;
                        long pageHandle = InstanceHolder.instance.getPage(controller.document, controller.pageIndex, true).pageObject;
                        if (pageHandle != 0L) {
                            RedoUndo undoRecord = controller.addUndoRecord(controller.objectId, pageHandle, UndoAction.DEFAULT);
                            NativeBridge.pageObject.sendObjectTOBack(pageHandle, controller.objectId);
                            InstanceHolder.instance.regenerateContent(controller.document, controller.pageIndex);
                            AnnotationDefaults.customColors.put(pageHandle, controller.pageIndex);
                            undoRecord.pageId = controller.objects.clonePage(controller.objectId);
                            if (controller.pdfView != null) {
                                controller.pdfView.post(new DispatchRunnable(19, this));
                            }
                        }
                    }
                }
                break;
            // Unknown codes refresh the editor but, unlike code 0, keep the current selection.
            default:
                controller.pdfView.refreshEditorView();
                break;
        }

    }
}
