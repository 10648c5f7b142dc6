package stubs.pdfsdk;

import com.ralvalor.pdf.core.base.BaseSDK;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Part of the pdfsdk stand-in (see ShadowPDFCore): the font natives of BaseSDK that the text
 * editor calls, over PDFBox fonts. A font handle stands for a PDFont (one handle per font); the
 * text editor's page graph (ShadowBelroTix) is made by createLogicalStructAnalyser.
 */
@Implements(BaseSDK.class)
public class ShadowBaseSDK {
    private static final Map<PDFont, Long> FONTS = new IdentityHashMap<>();

    static synchronized long handle(PDFont font) {
        Long handle = FONTS.get(font);
        if (handle == null) {
            handle = Handles.put(font);
            FONTS.put(font, handle);
        }
        return handle;
    }

    static PDFont font(long handle) {
        return (PDFont) Handles.get(handle);
    }

    /** A standard 14 font by name ("Helvetica-Bold"); null if the name is none of them. */
    static PDType1Font standard(String name) {
        try {
            for (Field field : PDType1Font.class.getFields()) {
                Object font = field.get(null);
                if (font instanceof PDType1Font && ((PDType1Font) font).getName().equals(name)) {
                    return (PDType1Font) font;
                }
            }
        } catch (IllegalAccessException ignored) {
        }
        return null;
    }

    /** The standard font of font's family with the given style; Helvetica's for other fonts. */
    static PDFont styled(PDFont font, boolean bold, boolean italic) {
        if (isBold(font) == bold && isItalic(font) == italic) {
            return font;
        }
        String family = font.getName().startsWith("Times") ? "Times" : font.getName().startsWith("Courier") ? "Courier" : "Helvetica";
        String slant = family.equals("Times") ? "Italic" : "Oblique";
        String style = (bold ? "Bold" : "") + (italic ? slant : "");
        PDType1Font styled = standard(family + (style.isEmpty() ? family.equals("Times") ? "-Roman" : "" : "-" + style));
        return styled != null ? styled : font;
    }

    static boolean isBold(PDFont font) {
        return font.getName() != null && font.getName().contains("Bold");
    }

    static boolean isItalic(PDFont font) {
        return font.getName() != null && (font.getName().contains("Italic") || font.getName().contains("Oblique"));
    }

    @Implementation
    protected long createLogicalStructAnalyser() {
        return Handles.put(new Paragraphs());
    }

    @Implementation
    protected String getBaseFontFont(long key) {
        return font(key).getName();
    }

    @Implementation
    protected String getFamilyNameFont(long key) {
        return font(key).getName().split("[-,]")[0];
    }

    @Implementation
    protected String getFaceNameFont(long key) {
        return font(key).getName();
    }

    @Implementation
    protected int isEmbbeddedFont(long key) {
        return font(key).isEmbedded() ? 1 : 0;
    }

    @Implementation
    protected int isBoldFont(long key) {
        return isBold(font(key)) ? 1 : 0;
    }

    @Implementation
    protected int isItalicFont(long key) {
        return isItalic(font(key)) ? 1 : 0;
    }

    /** Font height (ascent less descent) at size. */
    @Implementation
    protected float getFontHeight(long key, float size) {
        PDFont font = font(key);
        float height = font.getFontDescriptor() == null ? 1000
            : font.getFontDescriptor().getAscent() - font.getFontDescriptor().getDescent();
        return height / 1000 * size;
    }

    /** The advance of the character at size 12. */
    @Implementation
    protected float getCharWidthF(long key, char charcode) {
        return Paragraphs.width(font(key), charcode, 12);
    }

    @Implementation
    protected int isCharExistFont(long key, char utf16) {
        try {
            font(key).encode(String.valueOf(utf16));
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }
}
