/*
 * Resizes or clips the selected image object after one of its handles is dragged. run maps the
 * drag's start and end screen points into page coordinates and takes their difference. Only the
 * box edges that belong to the dragged handle are moved by that difference. An undo entry is
 * created before any change; afterwards the page is marked changed, the clone id is stored on that
 * entry, the content is regenerated and the selection bounds are refreshed.
 */
package app.pdf.edit;

import android.graphics.PointF;

import bridge.NativeBridge;
import com.ralvalor.pdf.core.pageobject.PageObject;
import com.ralvalor.pdf.view.PDFView;
import app.font.charset.AnnotationDefaults;
import pdf.geometry.PdfCoordinates;
import app.sync.SdkLock;
import app.font.model.RedoUndo;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;

public final class MoveObjectTask implements Runnable {
    public final EditSession controller;
    public final PDFView view;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final int type;

    public MoveObjectTask(EditSession controller, PDFView view, float startX, float startY, float endX, float endY, int type) {
        this.controller = controller;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.type = type;
    }

    @Override
    public final void run() {
        // Both points go through the page's display matrix, so the deltas below are in page units,
        // not screen pixels; a null result from either stops the task.
        PointF startF = PdfCoordinates.toPdfPointWithMatrix(startX,startY, controller.pageIndex, view);
        PointF endF = PdfCoordinates.toPdfPointWithMatrix(endX,endY, controller.pageIndex, view);


            if (startF != null && endF != null) {
                float objWidth = endF.x - startF.x;
                float objHeight = endF.y - startF.y;
                // A drag with no movement on either axis does nothing and leaves no undo record.
                if (objWidth != 0.0f || objHeight != 0.0f) {
                    long objectId = controller.objectId;
                    if (objectId != 0L && view != null && view.pdfFile != null) {
                        AnnotationDefaults.autoSaveEnabled = true;
                        float[] rect = new float[4];


                        PageObject nativeObject = NativeBridge.pageObject;
                        // rect receives the current box as four floats; indices 0 and 2 take the
                        // horizontal delta and 1 and 3 the vertical one in the switch below.
                        nativeObject.getBBox(objectId, rect);
                        PdfDocumentManager manager = InstanceHolder.instance;
                        long pageHandle = manager.getPage(view.pdfFile.document, controller.pageIndex, true).pageObject;
                        // The undo record is created before the object changes; its pageId is
                        // filled in only after the change, from the clone.
                        RedoUndo undoRecord = controller.addUndoRecord(controller.objectId, pageHandle, UndoAction.DEFAULT);
                        long imageObj = nativeObject.getImageObject(controller.objectId);
                        // Objects without an image handle skip the resize but still go through the
                        // marking, clone and refresh steps below. Example for handle 23: a drag
                        // from (100,200) to (110,190) adds 10 to rect[0] and -10 to rect[3].
                        if(imageObj != 0L){
                            // type is the dragged handle, each moves its own edges of the box
                            switch (type) {
                                case 23:
                                    rect[0] += objWidth;
                                    rect[3] += objHeight;
                                    break;
                                case 24:
                                    rect[2] += objWidth;
                                    rect[3] += objHeight;
                                    break;
                                case 25:
                                    rect[0] += objWidth;
                                    rect[1] += objHeight;
                                    break;
                                case 32:
                                    rect[2] += objWidth;
                                    rect[1] += objHeight;
                                    break;
                                case 33:
                                    rect[3] += objHeight;
                                    break;
                                case 34:
                                    rect[0] += objWidth;
                                    break;
                                case 35:
                                    rect[1] += objHeight;
                                    break;
                                case 36:
                                    rect[2] += objWidth;
                                    break;
                                default:
                                    break;
                            }
                            // With padded set, the new box is applied through setClip under the
                            // shared lock; otherwise fitRect fits the image to it, without the
                            // lock.
                            if(controller.padded){
                                synchronized (SdkLock.class) {
                                    if (imageObj != 0L) {
                                        ((PageObject) controller.objects.pageObject).setClip(imageObj, rect[0], rect[1], rect[2], rect[3]);
                                    }
                                }
                            }else{
                                ((PageObject) controller.objects.pageObject).fitRect(imageObj, rect[0], rect[1], rect[2], rect[3]);
                            }
                        }


                        // Records the page index under its page handle in the shared map.
                        AnnotationDefaults.customColors.put(pageHandle, controller.pageIndex);
                        undoRecord.pageId = controller.objects.clonePage(controller.objectId);
                        manager.regenerateContent(controller.document, controller.pageIndex);
                        // Selection bounds are recomputed last, after the content has been
                        // regenerated.
                        controller.refreshBounds();
                    }
                }
            }

    }
}
