/*
 * Wraps a MuPDF document and draws one page at a time into Android bitmaps. At most one page and
 * its display list are cached: loadPage swaps them when a different index is asked for.
 * drawPageToBitmap builds the display list lazily and runs it through a draw device. release
 * destroys the document, after which draws find nothing to render.
 */
package app.file;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.DisplayList;
import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.NativeDevice;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.RectI;
import com.artifex.mupdf.fitz.SeekableInputStream;
import com.artifex.mupdf.fitz.android.AndroidDrawDevice;

/**
 * Renders the pages of one MuPDF document into bitmaps; page state is only changed inside
 * methods synchronized on this instance.
 */
public final class MuPdfPageRenderer {
    /**
     * Page now loaded, or null when none is loaded or the document is gone.
     */
    public Page currentPage;
    /**
     * Built from currentPage on first draw and reused until the page changes.
     */
    public DisplayList displayList;
    public Document document;
    public float pageHeight;
    /**
     * Number of pages; indices above pageCount - 1 are clamped to the last page.
     */
    public int pageCount;
    public float pageWidth;
    public final int dpi;
    /**
     * Index of the cached page, -1 when none is cached.
     */
    public int loadedPageIndex;

    public MuPdfPageRenderer(SeekableInputStream stream, String magic) {
        Document document = Document.openDocument(stream, magic);
        this.pageCount = -1;
        this.document = document;
        // Lays out reflowable documents on a 312 by 504 page with a font size of 10; fixed-layout
        // documents keep their own page sizes.
        document.layout(312, 504, 10);
        this.pageCount = document.countPages();
        document.isReflowable();
        this.dpi = 160;
        this.loadedPageIndex = -1;
    }

    public final synchronized void drawPageToBitmap(Bitmap bitmap, int index, int width, int height, Cookie cookie) {
        loadPage(index);
        // If building the display list throws, it stays null and nothing is drawn for this call;
        // the next draw tries again.
        if (this.displayList == null && this.currentPage != null) {
            try {
                this.displayList = this.currentPage.toDisplayList();
            } catch (Exception unused) {
                this.displayList = null;
            }
        }
        if (this.displayList != null && this.currentPage != null) {
            // dpi / 72 is integer division, so 160 gives a scale of 2.0 rather than about 2.22.
            float scale = dpi / 72;
            Matrix matrix = new Matrix(scale, scale);
            RectI rectI = new RectI(this.currentPage.getBounds().transform(matrix));
            // Rescales so the page fills the requested size: a 612 by 792 page at scale 2 is 1224
            // by 1584, so a 300 by 400 bitmap adds factors 300/1224 and 400/1584.
            matrix.scale((float) width / (rectI.x1 - rectI.x0), (float) height / (rectI.y1 - rectI.y0));
            NativeDevice androidDrawDevice = new AndroidDrawDevice(bitmap, 0, 0);
            try {
                this.displayList.run(androidDrawDevice, matrix, cookie);
                // close ends the drawing before destroy frees the native device; destroy runs even
                // when rendering throws.
                androidDrawDevice.close();
            } finally {
                androidDrawDevice.destroy();
            }
        }
    }

    public final synchronized void ensurePageLoaded() {
        loadPage(0);
    }

    public final synchronized void loadPage(int index) {
        // The index is clamped to the last page
        int pageCount = this.pageCount - 1;
        // A larger index becomes the last page, so with 5 pages index 9 loads page 4; negative
        // indices pass through unchanged.
        if (pageCount >= index) {
            pageCount = index;
        }
        // When the index matches the cached page, nothing is reloaded.
        if (pageCount != this.loadedPageIndex) {
            Page page = this.currentPage;
            if (page != null) {
                page.destroy();
            }
            this.currentPage = null;
            DisplayList displayList = this.displayList;
            if (displayList != null) {
                displayList.destroy();
            }
            this.displayList = null;
            this.currentPage = null;
            this.pageWidth = 0.0f;
            this.pageHeight = 0.0f;
            this.loadedPageIndex = -1;
            Document document = this.document;
            // Without a document no page is loaded, yet loadedPageIndex still takes the new index.
            if (document != null) {
                Page loadPage = document.loadPage(pageCount);
                this.currentPage = loadPage;
                Rect bounds = loadPage.getBounds();
                this.pageWidth = bounds.x1 - bounds.x0;
                this.pageHeight = bounds.y1 - bounds.y0;
            }
            this.loadedPageIndex = pageCount;
        }
    }

    public final synchronized void renderPage(Bitmap bitmap, int index, int width, int height, Cookie cookie) {
        drawPageToBitmap(bitmap, index, width, height, cookie);
    }

    public final synchronized void release() {
        // After release, later draws load no page and render nothing.
        document.destroy();
        document = null;
        // With no document, page -1 only frees the loaded page and its display list.
        loadPage(-1);
    }
}
