package stubs.pdfsdk;

import com.ralvalor.pdf.core.document.PDFDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the pdfsdk stand-in (see ShadowPDFCore): PDFDocument's font natives. A standard 14 font
 * by name; PDFBox adds a font to the page's resources when text is written with it.
 */
@Implements(PDFDocument.class)
public class ShadowPDFDocument {

    @Implementation
    protected long addStdFont(long key, String name, int fontType) {
        return name == null || ShadowBaseSDK.standard(name) == null ? 0 : ShadowBaseSDK.handle(ShadowBaseSDK.standard(name));
    }
}
