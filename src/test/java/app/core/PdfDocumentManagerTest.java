/*
 * Drives the shared PdfDocumentManager over a three-page PDF that MuPdfPageRendererTest.makePdf
 * writes; its argument is the password, or null for none. One test reads the document, searches it
 * directly through the manager's PDFCore and renders page 0. The other two open a locked copy and
 * delete a page that was never loaded.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.test.core.app.ApplicationProvider;

import app.base2.AppContext;
import app.file.MuPdfPageRendererTest;
import app.font.model.DocumentInfo;
import app.font.model.DocumentState;
import app.font.model.FloatSize;

import com.ralvalor.pdf.core.pdf.PDFCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Opening, reading, searching and drawing PDFs through PdfDocumentManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfDocumentManagerTest {

    // LApplication, which sets AppContext, is not in the build yet
    @Before
    public void setUp() {
        AppContext.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void opensReadsSearchesAndDraws() throws Exception {
        PdfDocumentManager manager = InstanceHolder.instance;
        DocumentInfo doc = manager.openDocumentFromPath(MuPdfPageRendererTest.makePdf(null).getPath(), null);
        assertEquals(0, doc.flags);
        assertEquals(3, doc.pageCount);
        FloatSize letter = manager.getPageSize(doc, 0);
        FloatSize a4 = manager.getPageSize(doc, 1);
        assertEquals(612f, letter.width, 0.5f);
        assertEquals(842f, a4.height, 0.5f);
        assertEquals("Second page text", manager.getTextAbstract(doc, 1, 0, 100).trim());

        // a search as the search screen runs it: the match's rect on a 612 x 792 px page
        PDFCore core = manager.pdfCore;
        DocumentState page = manager.getPage(doc, 2, true);
        long text = core.getPageTextPage(page.pageObject);
        assertTrue(core.parseTextPageText(text) > 0);
        assertEquals(1, core.searchFindFirstPageText(text, "zebra", 0, 0));
        assertEquals(1, core.searchFindNextPageText(text));
        // The current match's index counts characters from the start of the page text, so the
        // 17-character prefix "Third page has a " puts the match at 17.
        assertEquals("Third page has a ".length(), core.getCurFindOrderPageText(text));
        float[] box = new float[4];
        float[] out = new float[4];
        core.getMatchedTextRectPageText(text, 0, box);
        // The box values are passed to the transform in a different order from how they were
        // filled. The output is read into RectF as left, top, right and bottom from out[0],
        // out[3], out[1] and out[2]. The asserted band places the match inside the side margins,
        // near the top of the 792-pixel page.
        core.transformRectByMatrix(manager.createDisplayMatrix(doc, 2, 612, 792), box[0], box[2], box[1], box[3], out);
        RectF rect = new RectF(out[0], out[3], out[1], out[2]);
        assertTrue(rect.toString(), rect.left > 72 && rect.right < 612 && rect.top > 60 && rect.bottom < 100);

        Bitmap bitmap = Bitmap.createBitmap(306, 396, Bitmap.Config.ARGB_8888);
        assertTrue(manager.renderPageToBitmap(doc, bitmap, 0, 0, 0, 306, 396));
        int dark = 0;
        for (int y = 0; y < 396; y++) {
            for (int x = 0; x < 306; x++) {
                // Masking with 0xff keeps the blue channel of the ARGB pixel, and any value under
                // 128 counts as dark. A blank half-size render therefore scores near zero, while
                // drawn text adds one for each inked pixel.
                dark += (bitmap.getPixel(x, y) & 0xff) < 128 ? 1 : 0;
            }
        }
        assertTrue("text drawn: " + dark, dark > 50);
    }

    @Test
    public void aLockedFileOpensOnlyWithItsPassword() throws Exception {
        String path = MuPdfPageRendererTest.makePdf("secret").getPath();
        PdfDocumentManager manager = InstanceHolder.instance;
        DocumentInfo wrong = manager.openDocumentFromPath(path, "guess");
        // A wrong password still returns a DocumentInfo rather than throwing, with flags 3 and
        // size 0. The same path then opens normally with the right password.
        assertEquals(3, wrong.flags);
        assertEquals(0, wrong.size);
        DocumentInfo right = manager.openDocumentFromPath(path, "secret");
        assertEquals(0, right.flags);
        assertEquals(3, right.pageCount);
    }

    @Test
    public void aPageNeverViewedCanBeDeleted() throws Exception {
        PdfDocumentManager manager = InstanceHolder.instance;
        DocumentInfo doc = manager.openDocumentFromPath(MuPdfPageRendererTest.makePdf(null).getPath(), null);
        // Only page 0 is loaded before page 2 is deleted. Afterwards the count drops to 2, and
        // page 1 still holds the second page's text.
        manager.getPage(doc, 0, true);
        manager.deletePage(doc, 2);
        assertEquals(2, doc.pageCount);
        assertEquals("Second page text", manager.getTextAbstract(doc, 1, 0, 100).trim());
    }
}
