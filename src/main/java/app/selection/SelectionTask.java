/*
 * Runs one selection-popup action when invoked as a Function0, choosing the action by the kind
 * fixed at construction and always returning null. The annotation cases pass the popup's
 * rangeStart and rangeEnd to the shared EditStateHolder instance. The fallback case reads the
 * shared draw tool's rectangle lists and asks the PdfDocumentManager for the text under each raw
 * rectangle.
 */
package app.selection;

import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.AnnotationTool;
import kotlin.jvm.functions.Function0;
import app.util3.Logger2;
import app.markup.DrawToolHolder;
import app.markup.EditStateHolder;
import app.markup.MarkupState;
import app.provider.SelectionPopup;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ralvalor.pdf.view.PDFView;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Popup action chosen by kind: 0 deletes the annotation, 1 and 2 call updateAnnotation for strikeout
 * with true and false, any other value walks the draw tool's rectangles.
 */
public final class SelectionTask implements Function0 {
	public final int kind;
	public final SelectionPopup target;

	public SelectionTask(SelectionPopup toolbar, int kind) {
		this.kind = kind;
		this.target = toolbar;
	}

	@Override
	public final Object invoke() {
		SelectionPopup popup = this.target;
		int i = this.kind;
		// Throws NullPointerException here if the popup is null, before any action runs.
		popup.getClass();
		switch (i) {
            case 0 -> {
                EditStateHolder.instance.removeAnnotations(popup.rangeStart, new Long[]{popup.rangeEnd});
            }
            case 1 -> {
                EditStateHolder.instance.updateAnnotation(AnnotationTool.strikeout, popup.rangeStart, popup.rangeEnd, true);
            }
            case 2 -> {
                EditStateHolder.instance.updateAnnotation(AnnotationTool.strikeout, popup.rangeStart, popup.rangeEnd, false);
            }
            default -> {
                MarkupState tool = DrawToolHolder.drawTool;
                CopyOnWriteArrayList<RectF> drawRawList = tool.rawRects;
                // Text lookup needs the raw list, the view and its loaded file to all be present;
                // otherwise the loop is skipped.
                if (drawRawList != null && drawRawList.size() > 0) {
                    PDFView pageEventHelper = tool.view;
                    if (pageEventHelper != null && pageEventHelper.pdfFile != null) {
                        Iterator<RectF> it = drawRawList.iterator();
                        while (it.hasNext()) {
                            RectF rectF = it.next();
                            Logger2.log("rectf " + rectF.toString() + " " + rectF.height());
                            // Each rectangle is reduced to a horizontal line through its vertical
                            // centre, from its left edge to its right edge, which serves as the
                            // selection's start and end points.
                            PointF f5 = new PointF(rectF.left, rectF.centerY());
                            PointF f6 = new PointF(rectF.right, rectF.centerY());
                            Logger2.log("start " + f5.toString() + " end " + f6.toString());
                            int i3 = PdfDocumentManager.NONE;
                            PdfDocumentManager instance = InstanceHolder.instance;
                            PDFView pageEventHelper2 = tool.view;
                            // The returned cursor array is read at indices 0 and 1 below, so it
                            // must hold at least two entries.
                            int[] iArr = instance.getSelectCursor(pageEventHelper2.pdfFile.document, pageEventHelper2.getSelectPage(), f5, f6);
                            Logger2.log("page " + tool.view.getSelectPage());
                            Logger2.log(new StringBuilder("selectCursor ").append(iArr[0]).append(" ").append(iArr[1]).toString());
                            PDFView pageEventHelper3 = tool.view;
                            instance.getSelectedText(pageEventHelper3.pdfFile.document, pageEventHelper3.getSelectPage(), iArr);
                        }
                    }
                }
                // Re-reads the shared draw tool, then inspects its committed rects instead of the
                // raw ones used above.
                MarkupState drawTool = DrawToolHolder.drawTool;
                drawRawList = drawTool.rects;
                if (drawRawList != null && drawRawList.size() > 0) {
                    // Starting from an empty RectF, union grows it to the bounding box of all the
                    // committed rectangles.
                    RectF rectF3 = new RectF();
                    Iterator<RectF> it = drawRawList.iterator();
                    while (it.hasNext()) {
                        RectF rectF = it.next();
                        rectF3.union(rectF);
                    }
                } else {
                    RectF rectF2 = new RectF();
                }
                popup.pdfView.pageEventHolder.getClass();
            }
        }
		return null;
	}
}
