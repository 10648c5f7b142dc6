package app.markup;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ralvalor.pdf.view.PDFView;

import pdf.geometry.PdfCoordinates;

/**
 * The rectangle the area-highlight tool drags out, in the page coordinates (zoom 1) of the page
 * the drag began on.
 */
public final class AreaSelection {
    public PDFView pdfView;
    public float startX;
    public float startY;
    public final RectF area = new RectF();
    public int page = -1;

    public void reset() {
        area.setEmpty();
        startX = 0f;
        startY = 0f;
        page = -1;
    }

    /** The page point under a touch; the first touch (start) picks the page, later ones stay on it. */
    public PointF toPagePoint(PDFView view, float x, float y, boolean start) {
        if (start) {
            page = PdfCoordinates.updateSelectPage(view, x, y);
        }
        return page < 0 ? null : PdfCoordinates.toPdfPoint(x, y, page, view);
    }
}
