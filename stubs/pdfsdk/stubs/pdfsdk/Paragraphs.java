package stubs.pdfsdk;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSString;
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser;
import com.tom_roush.pdfbox.pdfwriter.ContentStreamWriter;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the pdfsdk stand-in (see ShadowPDFCore): a page's text as paragraphs, the page graph that
 * the text editor (ShadowBelroTix) edits. PDFBox reads the page's text with the position of each
 * character and the text-showing operator that drew it; lines closer than 1.6 font sizes form a
 * paragraph. When the page's content is written again (PageEdits), the operators of an edited
 * paragraph show nothing and the paragraph is written anew, laid out line by line with its fonts'
 * advances. Points are page points (y up); a caret i stands before character i.
 */
final class Paragraphs {
    final List<Paragraph> list = new ArrayList<>();
    private boolean read;
    private boolean newLine;

    /** A character with its font handle (ShadowBaseSDK), size, colour and style. */
    static final class Ch {
        final char c;
        final long font;
        final float size;
        final int color;
        final boolean bold, italic;

        Ch(char c, long font, float size, int color, boolean bold, boolean italic) {
            this.c = c;
            this.font = font;
            this.size = size;
            this.color = color;
            this.bold = bold;
            this.italic = italic;
        }

        PDFont pdFont() {
            return ShadowBaseSDK.styled(ShadowBaseSDK.font(font), bold, italic);
        }
    }

    static final class Paragraph {
        final Paragraphs owner;
        final long handle;
        List<Ch> chars = new ArrayList<>();
        /** Each line's start (x, baseline). */
        List<float[]> lines = new ArrayList<>();
        final Set<Integer> ops = new HashSet<>();
        final List<Object[]> history = new ArrayList<>();
        final int[] range = new int[2];
        List<float[]> selBoxes = new ArrayList<>();
        int caret;
        boolean edited;

        Paragraph(Paragraphs owner) {
            this.owner = owner;
            handle = Handles.put(this);
        }

        /** Keeps the state for undo, before a change. */
        void change() {
            history.add(new Object[]{new ArrayList<>(chars), new ArrayList<>(lines), caret});
            edited = true;
        }

        @SuppressWarnings("unchecked")
        void undo() {
            if (!history.isEmpty()) {
                Object[] last = history.remove(history.size() - 1);
                chars = (List<Ch>) last[0];
                lines = (List<float[]>) last[1];
                caret = (int) last[2];
            }
        }

        /** The style at the caret: the character before it, else the one after it; null if none. */
        Ch at(int caret) {
            for (int i = Math.min(caret, chars.size()) - 1; i >= 0; i--) {
                if (chars.get(i).c != '\n') return chars.get(i);
            }
            for (int i = Math.max(caret, 0); i < chars.size(); i++) {
                if (chars.get(i).c != '\n') return chars.get(i);
            }
            return null;
        }

        /** Each caret's (x, baseline, size, line). */
        List<float[]> carets() {
            List<float[]> carets = new ArrayList<>();
            int line = 0;
            float x = lines.get(0)[0];
            for (int i = 0; i <= chars.size(); i++) {
                Ch style = at(i);
                carets.add(new float[]{x, lines.get(line)[1], style == null ? 12 : style.size, line});
                if (i == chars.size()) break;
                Ch ch = chars.get(i);
                if (ch.c == '\n') {
                    x = lines.get(++line)[0];
                } else {
                    x += width(ch.pdFont(), ch.c, ch.size);
                }
            }
            return carets;
        }

        /** (left, bottom, right, top) of the carets from start to end. */
        static float[] box(List<float[]> carets, int start, int end) {
            float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
            for (int i = start; i <= end && i < carets.size(); i++) {
                float[] c = carets.get(i);
                box[0] = Math.min(box[0], c[0]);
                box[1] = Math.min(box[1], c[1] - c[2] * 0.2f);
                box[2] = Math.max(box[2], c[0]);
                box[3] = Math.max(box[3], c[1] + c[2] * 0.8f);
            }
            return box;
        }

        /** The caret nearest the point: on the nearest line, then the nearest in x. */
        int caretAt(float x, float y) {
            List<float[]> carets = carets();
            int best = 0;
            float bestScore = Float.MAX_VALUE;
            for (int i = 0; i < carets.size(); i++) {
                float[] c = carets.get(i);
                float dy = Math.max(0, Math.max(c[1] - c[2] * 0.2f - y, y - c[1] - c[2] * 0.8f));
                float score = dy * 1000 + Math.abs(x - c[0]);
                if (score < bestScore) {
                    bestScore = score;
                    best = i;
                }
            }
            return best;
        }

        void insert(int at, Ch ch) {
            at = Math.max(0, Math.min(at, chars.size()));
            chars.add(at, ch);
            if (ch.c == '\n') {
                float[] c = carets().get(at);
                int line = (int) c[3];
                float step = c[2] * 1.2f;
                for (int i = line + 1; i < lines.size(); i++) {
                    lines.set(i, new float[]{lines.get(i)[0], lines.get(i)[1] - step});
                }
                lines.add(line + 1, new float[]{lines.get(line)[0], lines.get(line)[1] - step});
            }
            caret = at + 1;
        }

        void delete(int start, int end) {
            start = Math.max(0, start);
            end = Math.min(end, chars.size());
            for (int i = end - 1; i >= start; i--) {
                if (chars.get(i).c == '\n') lines.remove((int) carets().get(i)[3] + 1);
                chars.remove(i);
            }
            caret = Math.max(0, Math.min(start, chars.size()));
        }

        String text(int start, int end) {
            StringBuilder text = new StringBuilder();
            for (int i = Math.max(0, start); i < Math.min(end, chars.size()); i++) text.append(chars.get(i).c);
            return text.toString();
        }
    }

    static float width(PDFont font, char c, float size) {
        try {
            return font.getStringWidth(String.valueOf(c)) / 1000 * size;
        } catch (Exception e) {
            return size / 2;
        }
    }

    Paragraph find(float x, float y) {
        for (Paragraph p : list) {
            float[] box = Paragraph.box(p.carets(), 0, p.chars.size());
            if (x >= box[0] - 2 && x <= box[2] + 2 && y >= box[1] - 2 && y <= box[3] + 2) return p;
        }
        return null;
    }

    /** Reads the page's text once, into paragraphs; the page's content is kept by PageEdits. */
    int analyse(ShadowPDFCore.Page page) throws IOException {
        if (read) return 1;
        read = true;
        Paragraphs known = PageEdits.of(page).text;
        if (known != null) { // read before: its paragraphs, as edited
            list.addAll(known.list);
            return 1;
        }
        PageEdits.of(page).text = this;
        PDRectangle crop = page.page.getCropBox();
        PDFTextStripper reader = new PDFTextStripper() {
            final Map<TextPosition, Integer> drawnBy = new IdentityHashMap<>();
            int depth, op = -1, current;

            @Override
            protected void processOperator(Operator operator, List<COSBase> operands) throws IOException {
                if (depth++ == 0) current = ++op;
                try {
                    super.processOperator(operator, operands);
                } finally {
                    depth--;
                }
            }

            @Override
            protected void processTextPosition(TextPosition text) {
                drawnBy.put(text, current);
                super.processTextPosition(text);
            }

            @Override
            protected void writeString(String string, List<TextPosition> positions) {
                for (TextPosition p : positions) {
                    add(p, crop.getLowerLeftX() + p.getXDirAdj(), crop.getUpperRightY() - p.getYDirAdj());
                    if (drawnBy.containsKey(p)) list.get(list.size() - 1).ops.add(drawnBy.get(p));
                }
            }

            @Override
            protected void writeWordSeparator() {
                Paragraph p = list.isEmpty() ? null : list.get(list.size() - 1);
                Ch before = p == null ? null : p.at(p.chars.size());
                if (before != null && !newLine) p.chars.add(new Ch(' ', before.font, before.size, before.color, before.bold, before.italic));
            }

            @Override
            protected void writeLineSeparator() {
                newLine = true;
            }
        };
        reader.setSortByPosition(true);
        reader.setStartPage(page.index() + 1);
        reader.setEndPage(page.index() + 1);
        reader.writeText(page.doc.pdf, new StringWriter());
        return 1;
    }

    private void add(TextPosition p, float x, float y) {
        Paragraph last = list.isEmpty() ? null : list.get(list.size() - 1);
        float size = p.getFontSizeInPt();
        if (last == null || newLine && Math.abs(last.lines.get(last.lines.size() - 1)[1] - y) > size * 1.6f) {
            last = new Paragraph(this);
            last.lines.add(new float[]{x, y});
        } else if (newLine) {
            last.chars.add(new Ch('\n', 0, size, 0, false, false));
            last.lines.add(new float[]{x, y});
        }
        if (!list.contains(last)) list.add(last);
        newLine = false;
        long font = ShadowBaseSDK.handle(p.getFont());
        for (char c : p.getUnicode().toCharArray()) {
            last.chars.add(new Ch(c, font, size, 0xff000000, ShadowBaseSDK.isBold(p.getFont()), ShadowBaseSDK.isItalic(p.getFont())));
        }
    }

    /** The page's content streams with the text of edited paragraphs taken out. */
    List<PDStream> blank(ShadowPDFCore.Page page, List<PDStream> original) throws IOException {
        Set<Integer> ops = new HashSet<>();
        for (Paragraph p : list) if (p.edited) ops.addAll(p.ops);
        if (ops.isEmpty()) return original;
        PDStream stream = new PDStream(page.doc.pdf);
        try (OutputStream out = stream.createOutputStream()) {
            ContentStreamWriter writer = new ContentStreamWriter(out);
            List<Object> pending = new ArrayList<>();
            int op = -1;
            for (PDStream content : original) {
                PDFStreamParser parser = new PDFStreamParser(content.toByteArray());
                parser.parse();
                for (Object token : parser.getTokens()) {
                    pending.add(token);
                    if (!(token instanceof Operator)) continue;
                    if (ops.contains(++op)) {
                        for (int i = 0; i < pending.size(); i++) {
                            if (pending.get(i) instanceof COSString) pending.set(i, new COSString(""));
                            if (pending.get(i) instanceof COSArray) pending.set(i, new COSArray());
                        }
                    }
                    writer.writeTokens(pending);
                    pending.clear();
                }
            }
        }
        return Collections.singletonList(stream);
    }

    /** Writes the edited paragraphs: a run of text for each line's characters of one style. */
    void write(PDPageContentStream out) throws IOException {
        for (Paragraph p : list) {
            if (!p.edited) continue;
            List<float[]> carets = p.carets();
            int start = 0;
            for (int i = 0; i <= p.chars.size(); i++) {
                Ch first = start < p.chars.size() ? p.chars.get(start) : null;
                Ch ch = i < p.chars.size() ? p.chars.get(i) : null;
                if (ch != null && first != null && ch.c != '\n' && first.c != '\n' && ch.font == first.font
                        && ch.size == first.size && ch.color == first.color && ch.bold == first.bold && ch.italic == first.italic) {
                    continue;
                }
                if (first != null && first.c != '\n' && i > start) {
                    out.beginText();
                    out.setFont(first.pdFont(), first.size);
                    out.setNonStrokingColor((first.color >> 16 & 0xff) / 255f, (first.color >> 8 & 0xff) / 255f, (first.color & 0xff) / 255f);
                    out.newLineAtOffset(carets.get(start)[0], carets.get(start)[1]);
                    out.showText(p.text(start, i));
                    out.endText();
                }
                start = ch != null && ch.c == '\n' ? i + 1 : i;
            }
        }
    }
}
