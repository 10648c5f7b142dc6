/*
 * Applies a text-highlight action from a selection popup when invoked, with the mode fixed at
 * construction. Modes 0, 1 and 2 remove annotations in the popup's range or update a Highlight
 * with true or false. Any other mode walks the shared markup state. For each raw selection
 * rectangle it finds and logs the text cursor on the view's selected page, then it unions the
 * markup rectangles.
 */
package app.highlight;

import android.graphics.PointF;
import android.graphics.RectF;

import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.AnnotationTool;
import app.util3.Logger2;
import app.markup.AnnotStateHolder;
import app.markup.EditStateHolder;
import app.markup.MarkupState;
import app.provider.SelectionPopup;

import com.ralvalor.pdf.view.PDFView;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class HighlightSelectionTask implements Function0 {
    public final int mode;
    public final SelectionPopup popup;

    public HighlightSelectionTask(SelectionPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final Object invoke() {
        PDFView pDFView;
        SelectionPopup popup = this.popup;
        int mode = this.mode;
        // Throws a NullPointerException for a null popup before any mode runs.
        popup.getClass();
        switch (mode) {
            case 0:
                EditStateHolder.instance.removeAnnotations(popup.rangeStart, new Long[]{popup.rangeEnd});
                break;
            case 1:
                EditStateHolder.instance.updateAnnotation(AnnotationTool.Highlight, popup.rangeStart, popup.rangeEnd, true);
                break;
            case 2:
                EditStateHolder.instance.updateAnnotation(AnnotationTool.Highlight, popup.rangeStart, popup.rangeEnd, false);
                break;

            default:
                MarkupState markupState = AnnotStateHolder.state;

                // Runs only when there are raw rectangles and the view has a loaded document.
                if (markupState.rawRects != null && markupState.rawRects.size() > 0) {
                    PDFView pDFView2 = markupState.view;
                    if (pDFView2 != null && pDFView2.pdfFile != null) {
                        // A CopyOnWriteArrayList iterates over a snapshot, so rectangles added or
                        // removed meanwhile do not break the loop.
                        for (RectF rectF : (CopyOnWriteArrayList<RectF>) markupState.rawRects) {
                            Logger2.log("rectf " + rectF.toString() + " " + rectF.height());
                            // The start and end points lie on the left and right edges at the
                            // vertical centre; for rect (10, 20, 110, 40) they are (10, 30) and
                            // (110, 30).
                            PointF pointF = new PointF(rectF.left, rectF.centerY());
                            PointF pointF2 = new PointF(rectF.right, rectF.centerY());
                            Logger2.log("start " + pointF.toString() + " end " + pointF2.toString());
                            int none = PdfDocumentManager.NONE;
                            PdfDocumentManager pdfDocManager = InstanceHolder.instance;
                            // Gets the cursor pair spanning the two points on the view's selected
                            // page, logged below as cursor[0] and cursor[1].
                            int[] cursor = pdfDocManager.getSelectCursor(pDFView2.pdfFile.document, pDFView2.getSelectPage(), pointF, pointF2);
                            Logger2.log("page " + pDFView2.getSelectPage());
                            Logger2.log(new StringBuilder("selectCursor ").append(cursor[0]).append(" ").append(cursor[1]).toString());
                            pdfDocManager.getSelectedText(pDFView2.pdfFile.document, pDFView2.getSelectPage(), cursor);
                        }
                    }
                }

                if (markupState.rects != null && markupState.rects.size() > 0) {
                    // RectF.union on an empty rectangle copies the other one, so the result is the
                    // bounding box of all markup rectangles.
                    RectF rectF2 = new RectF();
                    for (RectF rectF3 : (CopyOnWriteArrayList<RectF>) markupState.rects) {
                        rectF2.union(rectF3);
                    }
                } else {
                    new RectF();
                }
                pDFView = popup.pdfView;
                // Throws a NullPointerException here if the view's pageEventHolder is null.
                pDFView.pageEventHolder.getClass();
                break;
        }
        return null;
    }
}
