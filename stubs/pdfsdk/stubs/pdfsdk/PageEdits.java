package stubs.pdfsdk;

import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.util.Matrix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Part of the pdfsdk stand-in (see ShadowPDFCore): what the app has edited on a page, kept apart
 * from the page's own content streams, which are taken when the first edit comes. generate()
 * writes the page's content again: its own streams (less the text of edited paragraphs), then the
 * edited paragraphs and the edited objects in z order.
 */
final class PageEdits {
    private static final Map<COSDictionary, PageEdits> PAGES = new WeakHashMap<>();

    final ShadowPDFCore.Page page;
    final List<PDStream> original = new ArrayList<>();
    final List<Image> images = new ArrayList<>();
    /** The page's text as the text editor sees it (null until it is read). */
    Paragraphs text;

    private PageEdits(ShadowPDFCore.Page page) {
        this.page = page;
        for (Iterator<PDStream> it = page.page.getContentStreams(); it.hasNext(); ) {
            original.add(it.next());
        }
    }

    static synchronized PageEdits of(ShadowPDFCore.Page page) {
        PageEdits edits = PAGES.get(page.page.getCOSObject());
        if (edits == null) {
            edits = new PageEdits(page);
            PAGES.put(page.page.getCOSObject(), edits);
        }
        return edits;
    }

    static synchronized PageEdits find(ShadowPDFCore.Page page) {
        return PAGES.get(page.page.getCOSObject());
    }

    void generate() throws IOException {
        page.page.setContents(text == null ? original : text.blank(page, original));
        try (PDPageContentStream out = new PDPageContentStream(page.doc.pdf, page.page,
                PDPageContentStream.AppendMode.APPEND, true, true)) {
            if (text != null) {
                text.write(out);
            }
            for (Image image : images) {
                out.saveGraphicsState();
                if (image.clip != null) {
                    out.addRect(image.clip[0], image.clip[1], image.clip[2] - image.clip[0], image.clip[3] - image.clip[1]);
                    out.clip();
                }
                float[] m = image.matrix;
                out.drawImage(image.xObject, new Matrix(m[0], m[1], m[2], m[3], m[4], m[5]));
                out.restoreGraphicsState();
            }
        }
    }

    /** An image object: its matrix maps the unit square to page points (a, b, c, d, e, f). */
    static final class Image {
        final PDImageXObject xObject;
        float[] matrix;
        float[] clip;
        final long handle;

        Image(PDImageXObject xObject, float[] matrix, float[] clip) {
            this.xObject = xObject;
            this.matrix = matrix;
            this.clip = clip;
            handle = Handles.put(this);
        }

        /** Applies the transform t after the object's matrix (the clip moves along when t only moves). */
        void then(float[] t) {
            float[] m = matrix;
            matrix = new float[]{t[0] * m[0] + t[2] * m[1], t[1] * m[0] + t[3] * m[1],
                    t[0] * m[2] + t[2] * m[3], t[1] * m[2] + t[3] * m[3],
                    t[0] * m[4] + t[2] * m[5] + t[4], t[1] * m[4] + t[3] * m[5] + t[5]};
            if (clip != null && t[0] == 1 && t[1] == 0 && t[2] == 0 && t[3] == 1) {
                clip = new float[]{clip[0] + t[4], clip[1] + t[5], clip[2] + t[4], clip[3] + t[5]};
            }
        }

        /** The box of the transformed unit square, cut by the clip. */
        float[] box() {
            float[] m = matrix;
            float[] xs = {m[4], m[0] + m[4], m[2] + m[4], m[0] + m[2] + m[4]};
            float[] ys = {m[5], m[1] + m[5], m[3] + m[5], m[1] + m[3] + m[5]};
            float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
            for (int i = 0; i < 4; i++) {
                box[0] = Math.min(box[0], xs[i]);
                box[1] = Math.min(box[1], ys[i]);
                box[2] = Math.max(box[2], xs[i]);
                box[3] = Math.max(box[3], ys[i]);
            }
            if (clip != null) {
                box = new float[]{Math.max(box[0], clip[0]), Math.max(box[1], clip[1]),
                        Math.min(box[2], clip[2]), Math.min(box[3], clip[3])};
            }
            return box;
        }
    }
}
