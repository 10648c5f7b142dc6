package stubs.pdfsdk;

import com.ralvalor.pdf.core.belrotix.BelroTix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.List;

/**
 * Part of the pdfsdk stand-in (see ShadowPDFCore): the text editor's natives of BelroTix, over the
 * page's paragraphs ({@link Paragraphs}, read by PDFBox). An analyser handle is a page's
 * Paragraphs, a paragraph handle one Paragraph; carets index its characters; boxes are four
 * corners (x, y) in page points: left-bottom, right-bottom, right-top, left-top.
 */
@Implements(BelroTix.class)
public class ShadowBelroTix {

    static Paragraphs.Paragraph paragraph(long key) {
        return (Paragraphs.Paragraph) Handles.get(key);
    }

    static Paragraphs analyser(long key) {
        return (Paragraphs) Handles.get(key);
    }

    @Implementation
    protected int doAnalyse(long key, long pageHandle) {
        try {
            return analyser(key).analyse(ShadowPDFCore.page(pageHandle));
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected int getParagraphCount(long key) {
        return analyser(key).list.size();
    }

    @Implementation
    protected long getParagraph(long key, int index) {
        return analyser(key).list.get(index).handle;
    }

    @Implementation
    protected long getParagraph(long key, float x, float y) {
        Paragraphs.Paragraph p = analyser(key).find(x, y);
        return p == null ? 0 : p.handle;
    }

    /** An empty paragraph whose first line's top left is (x, y); height is its line's height. */
    @Implementation
    protected long newParagraphAt(long key, float x, float y, float width, float height) {
        Paragraphs.Paragraph p = new Paragraphs.Paragraph(analyser(key));
        p.lines.add(new float[]{x, y - height});
        analyser(key).list.add(p);
        return p.handle;
    }

    @Implementation
    protected int deleteParagraph(long key, long index) {
        Paragraphs.Paragraph p = paragraph(index);
        p.change();
        p.delete(0, p.chars.size());
        return 1;
    }

    @Implementation
    protected void offsetBelroTix(long key, float xOffset, float yOffset) {
        Paragraphs.Paragraph p = paragraph(key);
        p.change();
        for (int i = 0; i < p.lines.size(); i++) {
            p.lines.set(i, new float[]{p.lines.get(i)[0] + xOffset, p.lines.get(i)[1] + yOffset});
        }
    }

    private static void corners(float[] box, float[] out) {
        float[] corners = {box[0], box[1], box[2], box[1], box[2], box[3], box[0], box[3]};
        System.arraycopy(corners, 0, out, 0, 8);
    }

    @Implementation
    protected void getBBoxBelroTix(long key, float[] point) {
        Paragraphs.Paragraph p = paragraph(key);
        corners(Paragraphs.Paragraph.box(p.carets(), 0, p.chars.size()), point);
    }

    @Implementation
    protected int getCaretAtBelroTix(long key, float x, float y) {
        return paragraph(key).caret = paragraph(key).caretAt(x, y);
    }

    @Implementation
    protected int getCurrentCaretBelroTix(long key) {
        return paragraph(key).caret;
    }

    /** The caret's top and bottom points. */
    @Implementation
    protected int getCaretPosBelroTix(long key, int index, float[] top, float[] bottom) {
        List<float[]> carets = paragraph(key).carets();
        float[] c = carets.get(Math.max(0, Math.min(index, carets.size() - 1)));
        top[0] = bottom[0] = c[0];
        top[1] = c[1] + c[2] * 0.8f;
        bottom[1] = c[1] - c[2] * 0.2f;
        return 1;
    }

    @Implementation
    protected int getNextCaretBelroTix(long key, int caret, int direction) {
        return Math.max(0, Math.min(caret + direction, paragraph(key).chars.size()));
    }

    @Implementation
    protected int isHeaderCaretBelroTix(long key, int caret) {
        return caret <= 0 ? 1 : 0;
    }

    @Implementation
    protected int isTailCaretBelroTix(long key, int caret) {
        return caret >= paragraph(key).chars.size() ? 1 : 0;
    }

    @Implementation
    protected void getCurrentCaretRangeBelroTix(long key, int[] range) {
        System.arraycopy(paragraph(key).range, 0, range, 0, 2);
    }

    /** One box per line for the characters from start to end. */
    @Implementation
    protected int countSelBoxBelroTix(long key, int start, int end) {
        Paragraphs.Paragraph p = paragraph(key);
        List<float[]> carets = p.carets();
        p.selBoxes.clear();
        int from = Math.max(0, start);
        for (int i = from; i <= end && i < carets.size(); i++) {
            if (i == end || i + 1 == carets.size() || carets.get(i + 1)[3] != carets.get(from)[3]) {
                if (i > from) p.selBoxes.add(Paragraphs.Paragraph.box(carets, from, i));
                from = i + 1;
            }
        }
        return p.selBoxes.size();
    }

    @Implementation
    protected int getSelBoxBelroTix(long key, int index, float[] pos) {
        corners(paragraph(key).selBoxes.get(index), pos);
        return 1;
    }

    /** Inserts text at caret in the font (a ShadowBaseSDK handle); fontType 1 bold, 2 italic, 3 both. */
    @Implementation
    protected int insertTextBelroTix(long key, int caret, long font, float size, int color, String text, int fontType, int unused1, int unused2) {
        Paragraphs.Paragraph p = paragraph(key);
        p.change();
        for (char c : text.toCharArray()) {
            p.insert(caret++, new Paragraphs.Ch(c, font, size, color, (fontType & 1) != 0, (fontType & 2) != 0));
        }
        return 1;
    }

    @Implementation
    protected int insertReturnBelroTix(long key, int caret) {
        Paragraphs.Paragraph p = paragraph(key);
        Paragraphs.Ch style = p.at(caret);
        p.change();
        p.insert(caret, new Paragraphs.Ch('\n', 0, style == null ? 12 : style.size, 0, false, false));
        return 1;
    }

    @Implementation
    protected int backSpaceAtBelroTix(long key, int caret) {
        if (caret <= 0) return 0;
        paragraph(key).change();
        paragraph(key).delete(caret - 1, caret);
        return 1;
    }

    @Implementation
    protected int deleteTextBelroTix(long key, int start, int end) {
        paragraph(key).change();
        paragraph(key).delete(start, end);
        return 1;
    }

    /** Changes the characters from start to end: style(old) gives the new one. */
    private static int style(long key, int start, int end, java.util.function.UnaryOperator<Paragraphs.Ch> style) {
        Paragraphs.Paragraph p = paragraph(key);
        p.change();
        for (int i = Math.max(0, start); i < Math.min(end, p.chars.size()); i++) {
            if (p.chars.get(i).c != '\n') p.chars.set(i, style.apply(p.chars.get(i)));
        }
        p.range[0] = start;
        p.range[1] = end;
        return end > start ? 1 : 0;
    }

    /** Bold on, or off if the first character is bold already. */
    @Implementation
    protected int setBoldBelroTix(long key, int start, int end) {
        Paragraphs.Ch first = paragraph(key).at(start + 1);
        boolean bold = first == null || !first.bold;
        return style(key, start, end, c -> new Paragraphs.Ch(c.c, c.font, c.size, c.color, bold, c.italic));
    }

    @Implementation
    protected int setItalicBelroTix(long key, int start, int end) {
        Paragraphs.Ch first = paragraph(key).at(start + 1);
        boolean italic = first == null || !first.italic;
        return style(key, start, end, c -> new Paragraphs.Ch(c.c, c.font, c.size, c.color, c.bold, italic));
    }

    @Implementation
    protected int setFontSizeBelroTix(long key, int start, int end, float size) {
        return style(key, start, end, c -> new Paragraphs.Ch(c.c, c.font, size, c.color, c.bold, c.italic));
    }

    @Implementation
    protected int setTextColorBelroTix(long key, int start, int end, int color) {
        return style(key, start, end, c -> new Paragraphs.Ch(c.c, c.font, c.size, color, c.bold, c.italic));
    }

    @Implementation
    protected int setFontBelroTix(long key, int start, int end, long font) {
        return style(key, start, end, c -> new Paragraphs.Ch(c.c, font, c.size, c.color,
            ShadowBaseSDK.isBold(ShadowBaseSDK.font(font)), ShadowBaseSDK.isItalic(ShadowBaseSDK.font(font))));
    }

    /** The style at the caret; with no character, black 12 point text in no font. */
    private static Paragraphs.Ch at(long key, int caret) {
        Paragraphs.Ch ch = paragraph(key).at(caret);
        return ch != null ? ch : new Paragraphs.Ch(' ', 0, 12, 0xff000000, false, false);
    }

    @Implementation
    protected long getFontBelroTix(long key, int caret) {
        return at(key, caret).font;
    }

    @Implementation
    protected float getFontSizeBelroTix(long key, int caret) {
        return at(key, caret).size;
    }

    @Implementation
    protected int getFontColorBelroTix(long key, int caret) {
        return at(key, caret).color;
    }

    @Implementation
    protected int isBoldBelroTix(long key, int caret) {
        return at(key, caret).bold ? 1 : 0;
    }

    @Implementation
    protected int isItalicBelroTix(long key, int caret) {
        return at(key, caret).italic ? 1 : 0;
    }

    /** The text from start to end; -1, -1 is the whole paragraph. */
    @Implementation
    protected String getTextBelroTix(long key, int start, int end) {
        Paragraphs.Paragraph p = paragraph(key);
        return start < 0 && end < 0 ? p.text(0, p.chars.size()) : p.text(start, end);
    }

    @Implementation
    protected void unDoBelroTix(long key) {
        paragraph(key).undo();
    }
}
