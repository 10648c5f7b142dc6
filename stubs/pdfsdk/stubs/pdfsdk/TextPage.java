package stubs.pdfsdk;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the pdfsdk stand-in (see ShadowPDFCore): a page's text, read by PDFBox, with one box
 * (left, top, right, bottom in page points) per character, the search state and the last rects.
 */
final class TextPage extends PDFTextStripper {
    private final ShadowPDFCore.Page page;
    private final StringBuilder chars = new StringBuilder();
    String text;
    final List<float[]> boxes = new ArrayList<>();
    final List<int[]> matches = new ArrayList<>();
    int found = -1;
    List<float[]> rects = new ArrayList<>();

    TextPage(ShadowPDFCore.Page page) throws IOException {
        this.page = page;
    }

    int parse() throws IOException {
        int index = page.index() + 1;
        setSortByPosition(true);
        setStartPage(index);
        setEndPage(index);
        writeText(page.doc.pdf, new StringWriter());
        text = chars.toString();
        return text.length();
    }

    @Override
    protected void writeString(String string, List<TextPosition> positions) {
        PDRectangle box = page.page.getCropBox();
        for (TextPosition p : positions) {
            float bottom = box.getUpperRightY() - p.getYDirAdj();
            float left = box.getLowerLeftX() + p.getXDirAdj();
            for (int i = 0; i < p.getUnicode().length(); i++) {
                chars.append(p.getUnicode().charAt(i));
                boxes.add(new float[]{left, bottom + p.getHeightDir(), left + p.getWidthDirAdj(), bottom});
            }
        }
    }

    @Override
    protected void writeWordSeparator() {
        separator(' ');
    }

    @Override
    protected void writeLineSeparator() {
        separator('\n');
    }

    /** A separator takes the box of the character before it, with no width. */
    private void separator(char c) {
        float[] before = boxes.isEmpty() ? new float[4] : boxes.get(boxes.size() - 1);
        chars.append(c);
        boxes.add(new float[]{before[2], before[1], before[2], before[3]});
    }

    String substring(int start, int end) {
        start = Math.max(0, Math.min(start, text.length()));
        return text.substring(start, Math.max(start, Math.min(end, text.length())));
    }

    /** The index of the character whose box, grown by w and h, holds the point; -1 if none. */
    int charAt(float x, float y, float w, float h) {
        for (int i = 0; i < boxes.size(); i++) {
            float[] b = boxes.get(i);
            if (x >= b[0] - w / 2 && x <= b[2] + w / 2 && y <= b[1] + h / 2 && y >= b[3] - h / 2) {
                return i;
            }
        }
        return -1;
    }

    /** One rect per line for the characters from start to end (exclusive). */
    List<float[]> lineRects(int start, int end) {
        List<float[]> lines = new ArrayList<>();
        float[] line = null;
        for (int i = Math.max(start, 0); i < Math.min(end, boxes.size()); i++) {
            float[] b = boxes.get(i);
            if (line != null && Math.abs(line[3] - b[3]) < 1) {
                line[0] = Math.min(line[0], b[0]);
                line[1] = Math.max(line[1], b[1]);
                line[2] = Math.max(line[2], b[2]);
            } else if (text.charAt(i) != '\n') {
                line = b.clone();
                lines.add(line);
            }
        }
        return lines;
    }
}
