/*
 * Builds a small PDF with PDFBox and checks that MuPdfPageRenderer reads and draws it through a
 * MuPDF FileStream. makePdf writes three text pages to a temp file and locks the file when a
 * password is given; other tests also call it. The test opens the file, draws page 0 into a
 * half-size bitmap, and checks the page count, the page width in points and that text pixels were
 * drawn. It then draws page 1 and checks the width again. Last, it opens a locked copy and checks
 * that it asks for a password and still reports three pages.
 */
package app.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.FileStream;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The file list's thumbnail and the print job: pages of a PDF drawn by MuPdfPageRenderer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MuPdfPageRendererTest {

    /** Three pages of text (page 2 is A4, the others Letter), locked by password when one is given. */
    public static File makePdf(String password) throws Exception {
        // PDFBox on Android must have its resource loader set up with a context before it builds a
        // document and uses its fonts.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File file = File.createTempFile("three", ".pdf");
        try (PDDocument doc = new PDDocument()) {
            String[] texts = {"First page", "Second page text", "Third page has a zebra"};
            for (int i = 0; i < 3; i++) {
                // Only i == 1 gets A4, which is about 595 pt wide, while Letter is 612 x 792 pt.
                // This lets the test see pageWidth change between pages.
                PDPage page = new PDPage(i == 1 ? PDRectangle.A4 : PDRectangle.LETTER);
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 24);
                    // PDF coordinates start at the bottom left, so y 700 on a 792 pt page puts the
                    // line near the top.
                    content.newLineAtOffset(72, 700);
                    content.showText(texts[i]);
                    content.endText();
                }
            }
            if (password != null) {
                // The given password is the user password and "owner" is the owner password. A
                // default AccessPermission grants every permission.
                doc.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            }
            doc.save(file);
        }
        return file;
    }

    @Test
    public void drawsTheFirstPageAndKnowsALockedFile() throws Exception {
        MuPdfPageRenderer renderer = new MuPdfPageRenderer(new FileStream(makePdf(null).getPath(), "r"), "application/pdf");
        // The bitmap is 306 x 396, half of Letter's 612 x 792, so the page is drawn at scale 0.5.
        Bitmap bitmap = Bitmap.createBitmap(306, 396, Bitmap.Config.ARGB_8888);
        renderer.renderPage(bitmap, 0, 306, 396, new Cookie());
        assertEquals(3, renderer.pageCount);
        // pageWidth is in page points, not bitmap pixels: 612 even though the bitmap is 306 wide.
        assertEquals(612f, renderer.pageWidth, 0.5f);
        assertEquals(0xffffffff, bitmap.getPixel(5, 5));
        int dark = 0;
        for (int y = 0; y < 396; y++) {
            for (int x = 0; x < 306; x++) {
                // The low byte is the blue channel. A value under 128 counts the pixel as dark
                // text on the white background.
                dark += (bitmap.getPixel(x, y) & 0xff) < 128 ? 1 : 0;
            }
        }
        assertTrue("text drawn: " + dark, dark > 50);
        renderer.renderPage(bitmap, 1, 306, 396, new Cookie());
        // Drawing page 1 changes pageWidth to that page's A4 width.
        assertEquals(595f, renderer.pageWidth, 0.5f);

        MuPdfPageRenderer locked = new MuPdfPageRenderer(new FileStream(makePdf("secret").getPath(), "r"), "application/pdf");
        assertTrue(locked.document.needsPassword());
        // The page count is expected even before any password is given.
        assertEquals(3, locked.pageCount);
    }
}
