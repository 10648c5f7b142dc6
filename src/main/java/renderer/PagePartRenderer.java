package renderer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import app.font.model.PagePart;
import app.pdf.edit.RenderTask;
import app.pdf.edit.TileRenderer;

import com.ralvalor.pdf.view.PDFView;

import touch.PageLayout;

/**
 * Renders one queued part of a page through the PDF engine (PdfDocumentManager): the only place
 * where the viewer draws page content. It runs on BackgroundThread; the scratch rect, rect and
 * matrix are reused between renders.
 */
public final class PagePartRenderer {
    public RectF rectF;
    public Rect rect;
    public Matrix matrix;

    /** Returns null when the size is empty or the engine renders nothing. */
    public PagePart renderPart(RenderTask task, PDFView view) {
        PageLayout layout = view.pdfFile;
        int width = Math.round(task.width);
        int height = Math.round(task.height);
        if (layout == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, task.bestQuality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        // The whole page at this part's scale; the part's top-left corner becomes the bitmap's origin.
        int pageWidth = Math.round(width / task.bounds.width());
        int pageHeight = Math.round(height / task.bounds.height());
        int left = -Math.round(task.bounds.left * pageWidth);
        int top = -Math.round(task.bounds.top * pageHeight);
        if (!layout.loader.renderPageToBitmap(layout.document, bitmap, task.page, left, top, pageWidth, pageHeight)) {
            bitmap.recycle();
            return null;
        }
        PagePart part = new PagePart(task.page, bitmap, task.bounds, task.thumbnail, task.cacheOrder, layout.getPageSize(task.page));
        part.isEdit = TileRenderer.refreshing; // set by refreshPage: the view then tells the tools' render listener
        return part;
    }
}
