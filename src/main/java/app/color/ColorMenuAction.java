/*
 * Handles one strikeout popup button by kind. Kinds 0 to 2 act through the shared edit state on
 * the popup's range. Any other kind reads the stored strikeout rectangles and asks the PDF engine
 * for the text under each one.
 */
package app.color;

import android.graphics.PointF;
import android.graphics.RectF;
import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import app.font.charset.AnnotationTool;
import app.markup.EditStateHolder;
import app.markup.MarkupState;
import app.markup.StrikeoutHolder;
import app.provider.SelectionPopup;
import com.ralvalor.pdf.view.PDFView;
import kotlin.jvm.functions.Function0;

/**
 * SelectionPopup mode 1's buttons on a strikeout: 0 deletes it, 1 (color) and 2 (note) open its
 * properties, 3 (translate) reads the struck-out text, as the other markup popups' actions do.
 */
public final class ColorMenuAction implements Function0 {
    public final SelectionPopup popup;
    public final int kind;

    public ColorMenuAction(SelectionPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // The range end goes in as a one-element array next to the range start.
                EditStateHolder.instance.removeAnnotations(popup.rangeStart, new Long[]{popup.rangeEnd});
                return null;
            case 1:
            case 2:
                // Kind 1 (colour) passes true and kind 2 (note) passes false; both target the
                // strikeout tool.
                EditStateHolder.instance.updateAnnotation(AnnotationTool.strikeout, popup.rangeStart, popup.rangeEnd, kind == 1);
                return null;
            // Catches 3 and also any other kind.
            default:
                MarkupState state = StrikeoutHolder.instance;
                PDFView view = state.view;
                // Returns early when the rects, the view or its file are missing, since each is
                // dereferenced below.
                if (state.rawRects == null || view == null || view.pdfFile == null) return null;
                PdfDocumentManager manager = InstanceHolder.instance;
                for (Object item : state.rawRects) {
                    RectF rect = (RectF) item;
                    // Each rect is probed along its vertical middle, from its left edge to its
                    // right edge, so a rect from (10,20) to (110,40) gives the points (10,30) and
                    // (110,30).
                    int[] cursor = manager.getSelectCursor(view.pdfFile.document, view.getSelectPage(),
                            new PointF(rect.left, rect.centerY()), new PointF(rect.right, rect.centerY()));
                    manager.getSelectedText(view.pdfFile.document, view.getSelectPage(), cursor);
                }
                return null;
        }
    }
}
