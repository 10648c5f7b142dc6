package stubs.pdfsdk;

import com.ralvalor.pdf.core.annots.PDFAnnotation;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the pdfsdk stand-in (see ShadowPDFCore): the annotation natives of PDFAnnotation over
 * PDFBox. A list key is the page's annotation list from loadAnnotationList; an annotation's handle
 * is also its "handler", one per annotation dictionary, so it outlives a removal (undo puts it
 * back). Points and rects are PDF points (y up); colours are packed red low, blue high.
 */
@Implements(PDFAnnotation.class)
public class ShadowPDFAnnotation {
    /** The app's type codes, by PDF subtype. */
    private static final List<String> TYPES = Arrays.asList("", "Text", "Link", "FreeText", "Line", "Square", "Circle",
        "Polygon", "PolyLine", "Ink", "Highlight", "Underline", "Squiggly", "StrikeOut", "Stamp", "Caret", "Popup", "FileAttachment");
    private static final Map<COSDictionary, Long> HANDLES = new IdentityHashMap<>();
    private static final Map<COSDictionary, Paragraphs.Paragraph> EDITORS = new IdentityHashMap<>();
    /** The document of each annotation a page's list handed out (loadAnnotationList), for named destinations. */
    static final Map<COSDictionary, ShadowPDFCore.Doc> DOCS = Collections.synchronizedMap(new IdentityHashMap<>());

    @SuppressWarnings("unchecked")
    private static List<PDAnnotation> list(long key) {
        return (List<PDAnnotation>) Handles.get(key);
    }

    private static COSDictionary dict(long key) {
        return (COSDictionary) Handles.get(key);
    }

    private static PDAnnotation annot(long key) {
        try {
            return PDAnnotation.createAnnotation(dict(key));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static synchronized long handle(COSDictionary dict) {
        Long handle = HANDLES.get(dict);
        if (handle == null) {
            HANDLES.put(dict, handle = Handles.put(dict));
        }
        return handle;
    }

    private static int indexOf(List<PDAnnotation> list, COSDictionary dict) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCOSObject() == dict) {
                return i;
            }
        }
        return -1;
    }

    @Implementation
    protected long addAnnotation(long key, int index) {
        COSDictionary dict = new COSDictionary();
        dict.setItem(COSName.TYPE, COSName.ANNOT);
        dict.setName(COSName.SUBTYPE, TYPES.get(index));
        dict.setItem(COSName.RECT, new PDRectangle().getCOSArray());
        return AddAnnotationByHandler(key, list(key).size(), handle(dict));
    }

    /** Puts the annotation of the handler back at index; returns its handle. */
    @Implementation
    protected long AddAnnotationByHandler(long key, int index, long handler) {
        List<PDAnnotation> list = list(key);
        if (indexOf(list, dict(handler)) < 0) {
            list.add(Math.max(0, Math.min(index, list.size())), annot(handler));
        }
        return handler;
    }

    @Implementation
    protected int getAnnotationType(long key) {
        return Math.max(0, TYPES.indexOf(dict(key).getNameAsString(COSName.SUBTYPE)));
    }

    @Implementation
    protected int getAnnotationSubType(long key) {
        return dict(key).getInt("SDKSubType", 0);
    }

    @Implementation
    protected void setAnnotationSubType(long key, int subType) {
        dict(key).setInt("SDKSubType", subType);
    }

    /** left, bottom, right, top */
    @Implementation
    protected void getAnnotationRect(long key, float[] rect) {
        PDRectangle r = annot(key).getRectangle();
        if (r != null) {
            System.arraycopy(new float[]{r.getLowerLeftX(), r.getLowerLeftY(), r.getUpperRightX(), r.getUpperRightY()}, 0, rect, 0, 4);
        }
    }

    @Implementation
    protected long getAnnotationHandler(long key) {
        return key;
    }

    @Implementation
    protected void removeAnnotation(long key, long annot) {
        List<PDAnnotation> list = list(key);
        int index = indexOf(list, dict(annot));
        if (index >= 0) {
            list.remove(index);
        }
    }

    @Implementation
    protected int getAnnotationIndex(long key, long annot) {
        return indexOf(list(key), dict(annot));
    }

    @Implementation
    protected void setOpacity(long key, float alpha) {
        dict(key).setFloat(COSName.CA, alpha);
    }

    @Implementation
    protected float getOpacity(long key) {
        return dict(key).getFloat(COSName.CA, 1f);
    }

    @Implementation
    protected void setBorderStyle(long key, int style) {
        border(key).setStyle(style == 1 ? PDBorderStyleDictionary.STYLE_SOLID : PDBorderStyleDictionary.STYLE_DASHED);
    }

    @Implementation
    protected void setBorderWidth(long key, int width) {
        border(key).setWidth(width);
    }

    @Implementation
    protected int getBorderWidth(long key) {
        return (int) border(key).getWidth();
    }

    private static PDBorderStyleDictionary border(long key) {
        COSDictionary bs = (COSDictionary) dict(key).getDictionaryObject(COSName.BS);
        if (bs == null) {
            dict(key).setItem(COSName.BS, bs = new COSDictionary());
        }
        return new PDBorderStyleDictionary(bs);
    }

    private static PDColor color(int packed) {
        return new PDColor(new float[]{(packed & 0xff) / 255f, (packed >> 8 & 0xff) / 255f, (packed >> 16 & 0xff) / 255f}, PDDeviceRGB.INSTANCE);
    }

    @Implementation
    protected void setColor(long key, int color) {
        annot(key).setColor(color(color));
    }

    @Implementation
    protected int getColor(long key) {
        PDColor color = annot(key).getColor();
        float[] c = color == null || color.getComponents().length < 3 ? new float[3] : color.getComponents();
        return Math.round(c[0] * 255) | Math.round(c[1] * 255) << 8 | Math.round(c[2] * 255) << 16;
    }

    @Implementation
    protected void setFillColor(long key, int color) {
        dict(key).setItem(COSName.IC, color(color).toCOSArray());
    }

    @Implementation
    protected void setContents(long key, String contents, int len) {
        dict(key).setString(COSName.CONTENTS, contents);
    }

    @Implementation
    protected String getContents(long key) {
        String contents = dict(key).getString(COSName.CONTENTS);
        return contents == null ? "" : contents;
    }

    @Implementation
    protected void setLineEndingStyle(long key, int style) {
        // the line endings are drawn by the appearance; the app's shapes don't read them back
    }

    @Implementation
    protected void setLineStartingStyle(long key, int style) {
    }

    @Implementation
    protected void generateAppearance(long key) {
        Paragraphs.Paragraph editor = EDITORS.get(dict(key));
        if (editor != null) {
            dict(key).setString(COSName.CONTENTS, editor.text(0, editor.chars.size()));
        }
        try {
            annot(key).constructAppearances();
        } catch (RuntimeException e) {
            // a subtype PDFBox draws no appearance for keeps its dictionary only
        }
    }

    @Implementation
    protected void setAnnotationName(long key, String name) {
        dict(key).setString(COSName.NM, name);
    }

    @Implementation
    protected void setAnnotateID(long key, String id) {
        setPrivateData(key, "SDKID", id);
    }

    @Implementation
    protected void setDate(long key, String date, int len) {
        dict(key).setString(COSName.M, date);
    }

    @Implementation
    protected void setAnnotationFlags(long key, int flags) {
        dict(key).setInt(COSName.F, flags);
    }

    @Implementation
    protected void setPrivateData(long key, String pd, String data) {
        dict(key).setString("SDK" + pd, data);
    }

    @Implementation
    protected String getPrivateData(long key, String pd) {
        return dict(key).getString("SDK" + pd);
    }

    @Implementation
    protected void setAuthor(long key, String author) {
        dict(key).setString(COSName.T, author);
    }

    /** The topmost annotation (not a popup) whose rect holds the point. */
    @Implementation
    protected long getAnnotationAt(long key, float x, float y) {
        List<PDAnnotation> list = list(key);
        for (int i = list.size() - 1; i >= 0; i--) {
            PDRectangle r = list.get(i).getRectangle();
            if (!"Popup".equals(list.get(i).getSubtype()) && r != null && r.contains(x, y)) {
                return handle(list.get(i).getCOSObject());
            }
        }
        return 0;
    }

    @Implementation
    protected int getPointCounts(long key) {
        COSArray quads = (COSArray) dict(key).getDictionaryObject(COSName.QUADPOINTS);
        return quads == null ? 0 : quads.size() / 2;
    }

    @Implementation
    protected int countAnnotationList(long key) {
        return list(key).size();
    }

    @Implementation
    protected long getAnnotation(long key, int index) {
        return handle(list(key).get(index).getCOSObject());
    }

    @Implementation
    protected int isPointInEditArea(long key, float dx, float dy) {
        PDRectangle r = annot(key).getRectangle();
        return r != null && r.contains(dx, dy) ? 1 : 0;
    }

    /** Shifts the rect and every point by dx, dy. */
    @Implementation
    protected void moveAnnotation(long key, float dx, float dy) {
        COSDictionary dict = dict(key);
        PDRectangle r = annot(key).getRectangle();
        dict.setItem(COSName.RECT, new PDRectangle(r.getLowerLeftX() + dx, r.getLowerLeftY() + dy, r.getWidth(), r.getHeight()).getCOSArray());
        for (float[] points : points(dict)) {
            for (int i = 0; i + 1 < points.length; i += 2) {
                points[i] += dx;
                points[i + 1] += dy;
            }
        }
        setPoints(dict, points(dict));
    }

    @Implementation
    protected void setPopup(long key, long annot) {
        dict(key).setItem(COSName.getPDFName("Popup"), dict(annot));
    }

    @Implementation
    protected void setParent(long key, long annot) {
        dict(key).setItem(COSName.PARENT, dict(annot));
    }

    /**
     * The free-text annotation's text editor (ShadowBelroTix): one paragraph per annotation, its
     * first line at the rect's top left, holding the contents in Helvetica; generateAppearance
     * writes its text back into the contents.
     */
    @Implementation
    protected long startEditText(long key) {
        return EDITORS.computeIfAbsent(dict(key), d -> {
            Paragraphs.Paragraph p = new Paragraphs.Paragraph(new Paragraphs());
            PDRectangle r = annot(key).getRectangle();
            p.lines.add(new float[]{r.getLowerLeftX() + 2, r.getUpperRightY() - 12});
            for (char c : getContents(key).toCharArray()) {
                p.chars.add(new Paragraphs.Ch(c, ShadowBaseSDK.handle(PDType1Font.HELVETICA), 12, 0xff000000, false, false));
            }
            return p;
        }).handle;
    }

    /** Scales the points into the new rect. */
    @Implementation
    protected void scaleToRect(long key, float left, float bottom, float right, float top) {
        COSDictionary dict = dict(key);
        PDRectangle r = annot(key).getRectangle();
        float sx = (right - left) / Math.max(r.getWidth(), 1e-3f);
        float sy = (top - bottom) / Math.max(r.getHeight(), 1e-3f);
        List<float[]> all = points(dict);
        for (float[] points : all) {
            for (int i = 0; i + 1 < points.length; i += 2) {
                points[i] = left + (points[i] - r.getLowerLeftX()) * sx;
                points[i + 1] = bottom + (points[i + 1] - r.getLowerLeftY()) * sy;
            }
        }
        setPoints(dict, all);
        dict.setItem(COSName.RECT, new PDRectangle(left, bottom, right - left, top - bottom).getCOSArray());
    }

    /**
     * A link's page destination, its /Dest or its /GoTo action's: pageIndex[0] the page, values the
     * left, top and zoom of an /XYZ one (zoom 0 where none); a named one is looked up in the document's
     * name tree or /Dests dictionary. 0 where it has none, or its name is unknown.
     */
    @Implementation
    protected int getDestination(long key, int[] pageIndex, float[] values) {
        PDAnnotation annot = annot(key);
        if (!(annot instanceof PDAnnotationLink)) {
            return 0;
        }
        PDAnnotationLink link = (PDAnnotationLink) annot;
        try {
            PDDestination dest = link.getAction() instanceof PDActionGoTo ? ((PDActionGoTo) link.getAction()).getDestination() : link.getDestination();
            ShadowPDFCore.Doc doc = DOCS.get(link.getCOSObject());
            if (dest instanceof PDNamedDestination && doc != null) {
                dest = doc.pdf.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) dest);
            }
            if (!(dest instanceof PDPageDestination) || (pageIndex[0] = ((PDPageDestination) dest).retrievePageNumber()) < 0) {
                return 0;
            }
            if (dest instanceof PDPageXYZDestination) {
                PDPageXYZDestination xyz = (PDPageXYZDestination) dest;
                values[0] = xyz.getLeft();
                values[1] = xyz.getTop();
                values[2] = Math.max(xyz.getZoom(), 0);
            }
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected String getURI(long key) {
        PDAnnotation annot = annot(key);
        if (annot instanceof PDAnnotationLink && ((PDAnnotationLink) annot).getAction() instanceof PDActionURI) {
            return ((PDActionURI) ((PDAnnotationLink) annot).getAction()).getURI();
        }
        return null;
    }

    /** The quad points, or the first ink stroke; the number of floats copied. */
    @Implementation
    protected int getPoints(long key, float[] points, int len) {
        List<float[]> all = points(dict(key));
        float[] first = all.isEmpty() ? new float[0] : all.get(0);
        int n = Math.min(len, first.length);
        System.arraycopy(first, 0, points, 0, n);
        return n;
    }

    @Implementation
    protected int countInkPointsSegment(long key) {
        return ink(dict(key)).size();
    }

    @Implementation
    protected int countInkSegPoints(long key, int segment) {
        return ((COSArray) ink(dict(key)).getObject(segment)).size() / 2;
    }

    @Implementation
    protected int GetInkPointsSegment(long key, int segment, float[] points, int len) {
        float[] stroke = ((COSArray) ink(dict(key)).getObject(segment)).toFloatArray();
        int n = Math.min(len, stroke.length);
        System.arraycopy(stroke, 0, points, 0, n);
        return n;
    }

    /** len points (x, y pairs) become one more stroke. */
    @Implementation
    protected void appendInkPoints(long key, float[] points, int len) {
        COSDictionary dict = dict(key);
        ink(dict).add(floats(points, len * 2));
        fitRect(dict);
    }

    /**
     * len points: a markup's quads, an ink's only stroke, a line's ends, a polygon's vertices, or
     * the corners of another annotation's rect.
     */
    @Implementation
    protected int setPoints(long key, float[] points, int len, int fillColor) {
        COSDictionary dict = dict(key);
        String subtype = dict.getNameAsString(COSName.SUBTYPE);
        float[] xy = Arrays.copyOf(points, len * 2);
        if ("Ink".equals(subtype)) {
            dict.setItem(COSName.INKLIST, new COSArray());
        } else if (!Arrays.asList("Highlight", "Underline", "Squiggly", "StrikeOut", "Line", "Polygon", "PolyLine").contains(subtype)) {
            float[] box = bounds(xy);
            dict.setItem(COSName.RECT, new PDRectangle(box[0], box[1], box[2] - box[0], box[3] - box[1]).getCOSArray());
            return 1;
        }
        setPoints(dict, Arrays.asList(xy));
        return 1;
    }

    /**
     * Erases the ink points in the rect (left, bottom, right, top), splitting a stroke where
     * points go from its middle; the number removed.
     */
    @Implementation
    protected int doEraser(long key, float endX, float endY, float startX, float startY) {
        COSDictionary dict = dict(key);
        COSArray kept = new COSArray();
        int removed = 0;
        for (float[] stroke : points(dict)) {
            float[] left = new float[stroke.length];
            int n = 0;
            for (int i = 0; i + 1 < stroke.length; i += 2) {
                if (inRect(stroke[i], stroke[i + 1], endX, endY, startX, startY)) {
                    removed++;
                    if (n > 0) {
                        kept.add(floats(left, n));
                        n = 0;
                    }
                } else {
                    left[n++] = stroke[i];
                    left[n++] = stroke[i + 1];
                }
            }
            if (n > 0) {
                kept.add(floats(left, n));
            }
        }
        if (removed > 0) {
            dict.setItem(COSName.INKLIST, kept);
            fitRect(dict);
        }
        return removed;
    }

    @Implementation
    protected int isInkPointsInRect(long key, float leftTopX, float leftTopY, float rightBottomX, float rightBottomY) {
        for (float[] stroke : points(dict(key))) {
            for (int i = 0; i + 1 < stroke.length; i += 2) {
                if (inRect(stroke[i], stroke[i + 1], leftTopX, leftTopY, rightBottomX, rightBottomY)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    @Implementation
    protected void drawAnnotation(long key, long canvas, long canvasMatrix, long pdfMatrix, int annotFlag) {
        // the page render draws the annotations' appearances
    }

    @Implementation
    protected String getFilePath(long key) {
        return null;
    }

    private static boolean inRect(float x, float y, float a, float b, float c, float d) {
        return x >= Math.min(a, c) && x <= Math.max(a, c) && y >= Math.min(b, d) && y <= Math.max(b, d);
    }

    private static COSArray ink(COSDictionary dict) {
        COSArray ink = (COSArray) dict.getDictionaryObject(COSName.INKLIST);
        if (ink == null) {
            dict.setItem(COSName.INKLIST, ink = new COSArray());
        }
        return ink;
    }

    private static COSArray floats(float[] values, int len) {
        COSArray array = new COSArray();
        for (int i = 0; i < len && i < values.length; i++) {
            array.add(new COSFloat(values[i]));
        }
        return array;
    }

    /** The annotation's point arrays: the ink strokes, or its one array of quads, ends or vertices. */
    private static List<float[]> points(COSDictionary dict) {
        List<float[]> all = new java.util.ArrayList<>();
        if (dict.getDictionaryObject(COSName.INKLIST) instanceof COSArray) {
            for (int i = 0; i < ink(dict).size(); i++) {
                all.add(((COSArray) ink(dict).getObject(i)).toFloatArray());
            }
            return all;
        }
        for (COSName name : new COSName[]{COSName.QUADPOINTS, COSName.L, COSName.VERTICES}) {
            if (dict.getDictionaryObject(name) instanceof COSArray) {
                all.add(((COSArray) dict.getDictionaryObject(name)).toFloatArray());
            }
        }
        return all;
    }

    private static void setPoints(COSDictionary dict, List<float[]> all) {
        String subtype = dict.getNameAsString(COSName.SUBTYPE);
        if ("Ink".equals(subtype)) {
            COSArray ink = new COSArray();
            for (float[] stroke : all) {
                ink.add(floats(stroke, stroke.length));
            }
            dict.setItem(COSName.INKLIST, ink);
        } else if (!all.isEmpty()) {
            COSName name = "Line".equals(subtype) ? COSName.L : subtype.startsWith("Poly") ? COSName.VERTICES : COSName.QUADPOINTS;
            dict.setItem(name, floats(all.get(0), all.get(0).length));
        }
        fitRect(dict);
    }

    /** The rect around every point, grown by the border width. */
    private static void fitRect(COSDictionary dict) {
        float[] box = null;
        for (float[] points : points(dict)) {
            float[] b = bounds(points);
            box = box == null ? b : new float[]{Math.min(box[0], b[0]), Math.min(box[1], b[1]), Math.max(box[2], b[2]), Math.max(box[3], b[3])};
        }
        if (box != null) {
            COSDictionary bs = (COSDictionary) dict.getDictionaryObject(COSName.BS);
            float grow = bs == null ? 1 : bs.getFloat(COSName.W, 1);
            dict.setItem(COSName.RECT, new PDRectangle(box[0] - grow, box[1] - grow, box[2] - box[0] + 2 * grow, box[3] - box[1] + 2 * grow).getCOSArray());
        }
    }

    private static float[] bounds(float[] xy) {
        float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i + 1 < xy.length; i += 2) {
            box = new float[]{Math.min(box[0], xy[i]), Math.min(box[1], xy[i + 1]), Math.max(box[2], xy[i]), Math.max(box[3], xy[i + 1])};
        }
        return xy.length < 2 ? new float[4] : box;
    }
}
