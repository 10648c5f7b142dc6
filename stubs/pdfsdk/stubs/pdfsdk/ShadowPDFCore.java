package stubs.pdfsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.ralvalor.pdf.core.pdf.PDFCore;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the native library pdfsdk behind com.ralvalor.pdf.core.pdf.PDFCore (JNI, not to be
 * had): a Robolectric shadow of the natives that the app calls, over PDFBox (pdfbox-android).
 * Handles are ids in {@link Handles}; coordinates are PDF points (y up), rects (left, top, right,
 * bottom); matrices are (a, b, c, d, e, f) with x' = a x + c y + e, y' = b x + d y + f.
 */
@Implements(PDFCore.class)
public class ShadowPDFCore {

    static final class Doc {
        PDDocument pdf;
        String password = "";
    }

    static final class Page {
        final Doc doc;
        final PDPage page;
        boolean parsed;

        Page(Doc doc, PDPage page) {
            this.doc = doc;
            this.page = page;
        }

        int index() {
            return doc.pdf.getPages().indexOf(page);
        }
    }

    static Page page(long handle) {
        return (Page) Handles.get(handle);
    }

    static Doc doc(long handle) {
        return (Doc) Handles.get(handle);
    }

    // ---- documents ----

    @Implementation
    protected void loadSDKPDF(String key) {
        // the key stays as the code has it; nothing here checks it
    }

    @Implementation
    protected long newDocumentSDK() {
        return Handles.put(new Doc());
    }

    /** Reads the file behind the descriptor: 0 opened, 2 not a PDF, 3 password needed or wrong. */
    @Implementation
    protected int openDocumentFD(long docHandle, int fd, int length) {
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        }
        Doc doc = doc(docHandle);
        try (InputStream in = new FileInputStream("/proc/self/fd/" + fd)) {
            doc.pdf = PDDocument.load(in, doc.password);
            return 0;
        } catch (InvalidPasswordException e) {
            return 3;
        } catch (IOException e) {
            return 2;
        }
    }

    @Implementation
    protected int inputPasswordDocument(long docHandle, String password) {
        doc(docHandle).password = password;
        return 1;
    }

    @Implementation
    protected int getPageCountDocument(long docHandle) {
        return doc(docHandle).pdf.getNumberOfPages();
    }

    /** Fills the sizes of the first pageCount pages (the caller passes the count). */
    @Implementation
    protected void EnumPageSizeDocument(long docHandle, int pageCount, float[] width, float[] height) {
        Doc doc = doc(docHandle);
        for (int i = 0; i < pageCount && i < doc.pdf.getNumberOfPages(); i++) {
            Page page = new Page(doc, doc.pdf.getPage(i));
            width[i] = getWidthPage(page);
            height[i] = getHeightPage(page);
        }
    }

    @Implementation
    protected long getPageDocument(long docHandle, int pageIndex) {
        Doc doc = doc(docHandle);
        if (doc.pdf == null || pageIndex >= doc.pdf.getNumberOfPages()) {
            return 0;
        }
        return Handles.put(new Page(doc, doc.pdf.getPage(pageIndex)));
    }

    @Implementation
    protected void releaseDocumentSDK(long docHandle) {
        Doc doc = (Doc) Handles.remove(docHandle);
        try {
            if (doc != null && doc.pdf != null) {
                doc.pdf.close();
            }
        } catch (IOException ignored) {
        }
    }

    @Implementation
    protected void closeDocument(long docHandle) {
        releaseDocumentSDK(docHandle);
    }

    @Implementation
    protected int newBlankDocument(long docHandle, float width, float height, int pageCount) {
        PDDocument pdf = new PDDocument();
        for (int i = 0; i < pageCount; i++) {
            pdf.addPage(new PDPage(new PDRectangle(width, height)));
        }
        doc(docHandle).pdf = pdf;
        return 0;
    }

    // ---- pages ----

    @Implementation
    protected void parseContentPage(long pageHandle) {
        page(pageHandle).parsed = true;
    }

    @Implementation
    protected int isParsedPage(long pageHandle) {
        return page(pageHandle).parsed ? 1 : 0;
    }

    @Implementation
    protected void generateContentPage(long pageHandle) {
        PageEdits edits = PageEdits.find(page(pageHandle));
        try {
            if (edits != null) {
                edits.generate();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Implementation
    protected void releasePage(long pageHandle) {
        Handles.remove(pageHandle);
    }

    /** Rotation in quarter turns, 0..3. */
    @Implementation
    protected void rotatePage(long pageHandle, int rotation) {
        page(pageHandle).page.setRotation(rotation * 90);
    }

    @Implementation
    protected int getRotatePage(long pageHandle) {
        return page(pageHandle).page.getRotation() / 90 % 4;
    }

    @Implementation
    protected float getWidthPage(long pageHandle) {
        return getWidthPage(page(pageHandle));
    }

    @Implementation
    protected float getHeightPage(long pageHandle) {
        return getHeightPage(page(pageHandle));
    }

    private static boolean turned(Page page) {
        return page.page.getRotation() % 180 != 0;
    }

    private static float getWidthPage(Page page) {
        PDRectangle box = page.page.getCropBox();
        return turned(page) ? box.getHeight() : box.getWidth();
    }

    private static float getHeightPage(Page page) {
        PDRectangle box = page.page.getCropBox();
        return turned(page) ? box.getWidth() : box.getHeight();
    }

    /** Page space to the device rect (startX, startY, sizeX, sizeY), y down. */
    @Implementation
    protected void getDisplayMatrixPage(long pageHandle, long matrixHandle, int startX, int startY, int sizeX, int sizeY, int rotation) {
        PDRectangle box = page(pageHandle).page.getCropBox();
        float sx = sizeX / box.getWidth();
        float sy = sizeY / box.getHeight();
        float[] m = (float[]) Handles.get(matrixHandle);
        m[0] = sx;
        m[1] = 0;
        m[2] = 0;
        m[3] = -sy;
        m[4] = startX - sx * box.getLowerLeftX();
        m[5] = startY + sy * box.getUpperRightY();
    }

    // ---- bitmaps and rendering ----

    /** The call sites pass the format first (1 RGB_565, 2 ARGB_8888), then the size. */
    @Implementation
    protected long newBitmapSDK(int format, int width, int height) {
        return Handles.put(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    @Implementation
    protected long newBitmapWithBytesSDK(int format, int width, int height, byte[] bytes) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length && i * 4 + 3 < bytes.length; i++) {
            // RGBA bytes, as Bitmap.copyPixelsToBuffer writes ARGB_8888
            pixels[i] = (bytes[i * 4 + 3] & 0xff) << 24 | (bytes[i * 4] & 0xff) << 16
                | (bytes[i * 4 + 1] & 0xff) << 8 | (bytes[i * 4 + 2] & 0xff);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return Handles.put(bitmap);
    }

    @Implementation
    protected void clearBitmap(long bitmapHandle, long backGroundColor) {
        ((Bitmap) Handles.get(bitmapHandle)).eraseColor((int) backGroundColor);
    }

    @Implementation
    protected long getPixelsBitmap(Bitmap out, long bitmapHandle) {
        Bitmap bitmap = (Bitmap) Handles.get(bitmapHandle);
        int w = Math.min(out.getWidth(), bitmap.getWidth());
        int h = Math.min(out.getHeight(), bitmap.getHeight());
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return 1;
    }

    @Implementation
    protected void releaseBitmap(long bitmapHandle) {
        Handles.remove(bitmapHandle);
    }

    @Implementation
    protected long newRenderContextSDK() {
        return Handles.put(new long[1]);
    }

    /** The third argument is the display matrix at the call site; the render gets it again. */
    @Implementation
    protected void createRenderContext(long contextHandle, long pageHandle, long unused) {
        ((long[]) Handles.get(contextHandle))[0] = pageHandle;
    }

    @Implementation
    protected void releaseRenderContext(long contextHandle) {
        Handles.remove(contextHandle);
    }

    /**
     * Draws the page with PDFBox at the matrix's scale and offset; options: mode, background,
     * foreground. With a foreground other than black the page is drawn black on white first, then
     * white is mapped to the background and black to the foreground.
     */
    @Implementation
    protected void renderPageRenderContext(long contextHandle, long bmpHandle, long matrixHandle, long[] options, int flag) {
        Page page = page(((long[]) Handles.get(contextHandle))[0]);
        float[] m = (float[]) Handles.get(matrixHandle);
        PDRectangle box = page.page.getCropBox();
        Bitmap target = (Bitmap) Handles.get(bmpHandle);
        int bg = (int) options[1];
        int fg = (int) options[2];
        boolean recolour = fg != Color.BLACK;
        Bitmap out = recolour ? Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888) : target;
        Canvas canvas = new Canvas(out);
        canvas.translate(m[4] + m[0] * box.getLowerLeftX(), m[5] + m[3] * box.getUpperRightY());
        try {
            // PDFBox fills the page with the paint first: the background colour of the options
            Paint paint = new Paint();
            paint.setColor(recolour ? Color.WHITE : bg);
            new PDFRenderer(page.doc.pdf).renderPageToGraphics(page.index(), paint, canvas, m[0], -m[3]);
        } catch (IOException e) {
            return; // a document closed while this part was queued draws nothing (the native call has no result)
        }
        if (recolour) {
            Paint filter = new Paint();
            filter.setColorFilter(new ColorMatrixColorFilter(new float[]{
                    (Color.red(bg) - Color.red(fg)) / 255f, 0, 0, 0, Color.red(fg),
                    0, (Color.green(bg) - Color.green(fg)) / 255f, 0, 0, Color.green(fg),
                    0, 0, (Color.blue(bg) - Color.blue(fg)) / 255f, 0, Color.blue(fg),
                    0, 0, 0, 1, 0}));
            new Canvas(target).drawBitmap(out, 0, 0, filter);
        }
    }

    @Implementation
    protected long loadAnnotationList(long pageHandle) {
        try {
            Page page = page(pageHandle);
            List<PDAnnotation> list = page.page.getAnnotations();
            for (PDAnnotation annot : list) {
                ShadowPDFAnnotation.DOCS.put(annot.getCOSObject(), page.doc);
            }
            return Handles.put(list);
        } catch (IOException e) {
            return 0;
        }
    }

    // ---- page organizer: the document itself ----

    @Implementation
    protected long getPageOrganizer(long docHandle) {
        return docHandle;
    }

    @Implementation
    protected void releasePageOrganizer(long organizerHandle) {
    }

    private static void insertAt(PDPageTree pages, int index, PDPage page) {
        if (index < pages.getCount()) {
            pages.insertBefore(page, pages.get(index));
        } else {
            pages.add(page);
        }
    }

    @Implementation
    protected void insertBlankAtPageOrganizer(long organizerHandle, int pageIndex, float width, float height) {
        insertAt(doc(organizerHandle).pdf.getPages(), pageIndex, new PDPage(new PDRectangle(width, height)));
    }

    @Implementation
    protected void insertPagesFromPageOrganizer(long organizerHandle, int insertAt, long pdfDocHandle, int[] pages, int pageCount) {
        PDDocument from = doc(pdfDocHandle).pdf;
        PDPageTree to = doc(organizerHandle).pdf.getPages();
        for (int i = 0; i < pageCount; i++) {
            insertAt(to, insertAt + i, new PDPage(new COSDictionary(from.getPage(pages[i]).getCOSObject())));
        }
    }

    @Implementation
    protected void swapPagesPageOrganizer(long organizerHandle, int pageIndexA, int pageIndexB) {
        PDPageTree pages = doc(organizerHandle).pdf.getPages();
        int a = Math.min(pageIndexA, pageIndexB);
        int b = Math.max(pageIndexA, pageIndexB);
        if (a == b) {
            return;
        }
        PDPage pageA = pages.get(a);
        PDPage pageB = pages.get(b);
        pages.remove(b);
        pages.remove(a);
        insertAt(pages, a, pageB);
        insertAt(pages, b, pageA);
    }

    @Implementation
    protected void extractPagesPageOrganizer(long organizerHandle, int[] pages, int pageCount, long newPDFDocHandle) {
        PDDocument from = doc(organizerHandle).pdf;
        PDDocument to = doc(newPDFDocHandle).pdf;
        for (int i = 0; i < pageCount; i++) {
            to.addPage(new PDPage(new COSDictionary(from.getPage(pages[i]).getCOSObject()))); // a copy: adding the page itself would move it (its /Parent) out of the source
        }
    }

    @Implementation
    protected void deletePagesPageOrganizer(long organizerHandle, int pageIndex, int pageCount) {
        PDPageTree pages = doc(organizerHandle).pdf.getPages();
        for (int i = 0; i < pageCount; i++) {
            pages.remove(pageIndex);
        }
    }

    // ---- matrices ----

    @Implementation
    protected long newMatrixSDK() {
        return Handles.put(new float[]{1, 0, 0, 1, 0, 0});
    }

    @Implementation
    protected void setMatrix(long matrix, float a, float b, float c, float d, float e, float f) {
        System.arraycopy(new float[]{a, b, c, d, e, f}, 0, Handles.get(matrix), 0, 6);
    }

    @Implementation
    protected void getMatrix(long matrix, float[] values) {
        System.arraycopy(Handles.get(matrix), 0, values, 0, 6);
    }

    @Implementation
    protected void releaseMatrix(long matrixHandle) {
        Handles.remove(matrixHandle);
    }

    @Implementation
    protected void setReverseMatrix(long matrix, long reverseMatrix) {
        float[] m = (float[]) Handles.get(reverseMatrix);
        float det = m[0] * m[3] - m[1] * m[2];
        setMatrix(matrix, m[3] / det, -m[1] / det, -m[2] / det, m[0] / det,
            (m[2] * m[5] - m[3] * m[4]) / det, (m[1] * m[4] - m[0] * m[5]) / det);
    }

    @Implementation
    protected void transformPointByMatrix(long matrix, float x, float y, float[] out) {
        float[] m = (float[]) Handles.get(matrix);
        out[0] = m[0] * x + m[2] * y + m[4];
        out[1] = m[1] * x + m[3] * y + m[5];
    }

    /**
     * The rect comes as left, right, top, bottom; out is the least and greatest x, then the
     * greatest and least y, which the callers read back as a screen rect (top out[3]) or as a page
     * rect (top out[2]).
     */
    @Implementation
    protected void transformRectByMatrix(long matrix, float left, float right, float top, float bottom, float[] out) {
        float[] a = new float[2];
        float[] b = new float[2];
        transformPointByMatrix(matrix, left, top, a);
        transformPointByMatrix(matrix, right, bottom, b);
        out[0] = Math.min(a[0], b[0]);
        out[1] = Math.max(a[0], b[0]);
        out[2] = Math.max(a[1], b[1]);
        out[3] = Math.min(a[1], b[1]);
    }

    // ---- saving ----

    @Implementation
    protected long newPDFCreateSDK() {
        return Handles.put(new long[1]);
    }

    @Implementation
    protected void initPdfCreate(long createHandle, long docHandle, int dpi) {
        ((long[]) Handles.get(createHandle))[0] = docHandle;
    }

    @Implementation
    protected void releasePDFCreate(long createHandle) {
        Handles.remove(createHandle);
    }

    /** 1 when written, 0 on failure. */
    @Implementation
    protected int createPDFFilePdfCreate(long createHandle, String filePath, int quality, int conformance) {
        try {
            doc(((long[]) Handles.get(createHandle))[0]).pdf.save(filePath);
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }

    // ---- text ----

    @Implementation
    protected long getPageTextPage(long pageHandle) {
        try {
            return Handles.put(new TextPage(page(pageHandle)));
        } catch (IOException e) {
            return 0;
        }
    }

    static TextPage text(long handle) {
        return (TextPage) Handles.get(handle);
    }

    @Implementation
    protected int isParsedPageText(long handle) {
        return text(handle).text != null ? 1 : 0;
    }

    /** The number of characters read, at least 1 when it worked. */
    @Implementation
    protected int parseTextPageText(long handle) {
        try {
            return text(handle).parse() + 1;
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected int getCountCharsPageText(long handle) {
        return text(handle).text.length();
    }

    @Implementation
    protected int getCaretPageText(long handle, float x, float y, float w, float h) {
        return text(handle).charAt(x, y, w, h);
    }

    @Implementation
    protected int getCaretPositionPageText(long handle, int caret, float[] out) {
        TextPage page = text(handle);
        if (caret < 0 || caret >= page.boxes.size()) {
            return 0;
        }
        System.arraycopy(page.boxes.get(caret), 0, out, 0, 4);
        return 1;
    }

    @Implementation
    protected int getSelectCharBoxCountPageText(long handle, int caretStart, int caretEnd) {
        TextPage page = text(handle);
        page.rects = page.lineRects(Math.min(caretStart, caretEnd), Math.max(caretStart, caretEnd) + 1);
        return page.rects.size();
    }

    @Implementation
    protected int getSelectCharBoxRectPageText(long handle, int rectIndex, float[] out) {
        System.arraycopy(text(handle).rects.get(rectIndex), 0, out, 0, 4);
        return 1;
    }

    @Implementation
    protected String getSelectCharsPageText(long handle, int caretStart, int caretEnd) {
        return text(handle).substring(Math.min(caretStart, caretEnd), Math.max(caretStart, caretEnd) + 1);
    }

    @Implementation
    protected String getTextAbstractPageText(long handle, int caretStart, int length) {
        return text(handle).substring(caretStart, caretStart + length);
    }

    /** Finds every match from caretStart, ignoring case; returns 1 once the search is set up (none found too: searchFindNextPageText tells). */
    @Implementation
    protected int searchFindFirstPageText(long handle, String str, int searchType, int caretStart) {
        TextPage page = text(handle);
        String text = page.text.toLowerCase(Locale.ROOT);
        String word = str.toLowerCase(Locale.ROOT);
        page.matches.clear();
        page.found = -1;
        for (int i = text.indexOf(word, Math.max(caretStart, 0)); i >= 0 && !word.isEmpty(); i = text.indexOf(word, i + 1)) {
            page.matches.add(new int[]{i, i + word.length()});
        }
        return 1;
    }

    /** Moves to the next match: 1, or 0 when there is none left. */
    @Implementation
    protected int searchFindNextPageText(long handle) {
        TextPage page = text(handle);
        if (++page.found >= page.matches.size()) {
            return 0;
        }
        int[] match = page.matches.get(page.found);
        page.rects = page.lineRects(match[0], match[1]);
        return 1;
    }

    @Implementation
    protected int getCurFindOrderPageText(long handle) {
        TextPage page = text(handle);
        return page.matches.get(page.found)[0];
    }

    @Implementation
    protected int getMatchedTextRectCountPageText(long handle) {
        return text(handle).rects.size();
    }

    @Implementation
    protected void getMatchedTextRectPageText(long handle, int index, float[] out) {
        System.arraycopy(text(handle).rects.get(index), 0, out, 0, 4);
    }

    @Implementation
    protected int pointInTrailMark(long handle, float px, float py) {
        // no trial mark is drawn on the pages
        return 0;
    }

    // ---- bookmarks ----

    @Implementation
    protected long getBookmarkTreeDocument(long docHandle) {
        Doc doc = doc(docHandle);
        Object outline = doc.pdf.getDocumentCatalog().getDocumentOutline();
        return outline == null ? 0 : Handles.put(new Object[]{doc, outline});
    }

    /** bean 0 is the tree's root. */
    @Implementation
    protected long getFirstChildBookmarkTree(long treeHandle, long bean) {
        if (treeHandle == 0) {
            return 0;
        }
        PDOutlineNode parent = (PDOutlineNode) (bean == 0 ? ((Object[]) Handles.get(treeHandle))[1] : Handles.get(bean));
        PDOutlineItem child = parent.getFirstChild();
        return child == null ? 0 : Handles.put(child);
    }

    @Implementation
    protected long getNextSiblingBookmarkTree(long treeHandle, long bean) {
        PDOutlineItem next = ((PDOutlineItem) Handles.get(bean)).getNextSibling();
        return next == null ? 0 : Handles.put(next);
    }

    @Implementation
    protected String getTitleUTF8Bookmark(long handle) {
        return ((PDOutlineItem) Handles.get(handle)).getTitle();
    }

    /** pageIndex gets the page and 0 for the zoom; points the destination's left and top. */
    @Implementation
    protected void getDestInfoBookmark(long handle, int[] pageIndex, float[] points, long docHandle) {
        try {
            PDOutlineItem item = (PDOutlineItem) Handles.get(handle);
            PDPage page = item.findDestinationPage(doc(docHandle).pdf);
            pageIndex[0] = page == null ? -1 : doc(docHandle).pdf.getPages().indexOf(page);
            pageIndex[1] = 0;
            PDDestination dest = item.getDestination();
            if (dest instanceof PDPageXYZDestination) {
                points[0] = ((PDPageXYZDestination) dest).getLeft();
                points[1] = ((PDPageXYZDestination) dest).getTop();
            }
        } catch (IOException e) {
            pageIndex[0] = -1;
        }
    }
}
