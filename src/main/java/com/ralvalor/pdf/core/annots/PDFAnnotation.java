/*
 * Declares the native interface for PDF annotations. A long handle selects the annotation or its
 * owner, and returned longs are further handles to pass back in. Annotations can be added, looked
 * up by index or by point, and removed. Their appearance, text, metadata and geometry can be read
 * and written, they can be drawn onto native canvas and matrix handles, and ink strokes can be
 * edited point by point. All state lives on the native side, and this object holds nothing but the
 * loaded library.
 */
package com.ralvalor.pdf.core.annots;

public class PDFAnnotation {

    public static final int defaultValue;

    public native long addAnnotation(long key, int index);

    public native long AddAnnotationByHandler(long key, int index, long handler);

    public native int getAnnotationType(long key);

    public native int getAnnotationSubType(long key);

    public native void setAnnotationSubType(long key, int subType);

    /**
     * The method returns nothing, so the rectangle comes back through the caller-allocated rect
     * array.
     */
    public native void getAnnotationRect(long key, float[] rect);

    public native long getAnnotationHandler(long key);

    public native void removeAnnotation(long key, long annot);

    public native int getAnnotationIndex(long key, long annot);

    public native void setOpacity(long key, float alpha);

    public native float getOpacity(long key);

    public native void setBorderStyle(long key, int style);

    public native void setBorderWidth(long key, int width);

    public native int getBorderWidth(long key);

    public native void setColor(long key, int color);

    public native int getColor(long key);

    public native void setFillColor(long key, int color);

    /**
     * The text is passed together with an explicit length, so len must agree with the part of
     * contents meant to be stored.
     */
    public native void setContents(long key, String contents, int len);

    public native String getContents(long key);

    public native void setLineEndingStyle(long key, int style);

    public native void setLineStartingStyle(long key, int style);

    public native void generateAppearance(long key);

    public native void setAnnotationName(long key, String name);

    public native void setAnnotateID(long key, String id);

    public native void setDate(long key, String date, int len);

    public native void setAnnotationFlags(long key, int flags);

    public native void setPrivateData(long key, String pd, String data);

    public native String getPrivateData(long key, String pd);

    public native void setAuthor(long key, String author);

    public native long getAnnotationAt(long key, float x, float y);

    public native int getPointCounts(long key);

    public native int countAnnotationList(long key);

    public native long getAnnotation(long key, int index);

    public native int isPointInEditArea(long key, float dx, float dy);

    public native void moveAnnotation(long key, float dx, float dy);

    public native void setPopup(long key, long annot);

    public native long startEditText(long key);

    public native void scaleToRect(long key, float left, float bottom, float right, float top);

    /**
     * pageIndex and values are out-arrays supplied by the caller, and the int result is returned
     * separately.
     */
    public native int getDestination(long key, int[] pageIndex, float[] values);

    public native String getURI(long key);

    /**
     * points and len describe a caller-owned buffer, and len should not exceed points.length.
     */
    public native int getPoints(long key, float[] points, int len);

    public native int countInkPointsSegment(long key);

    public native int countInkSegPoints(long key, int segment);

    /**
     * Ink points are addressed by segment. countInkPointsSegment and countInkSegPoints give the
     * counts to size the buffer passed here.
     */
    public native int GetInkPointsSegment(long key, int segment, float[] points, int len);

    public native void appendInkPoints(long key, float[] points, int len);

    public native int setPoints(long key, float[] points, int len, int fillColor);

    /**
     * The end point comes before the start point in this parameter order, so callers must not pass
     * them swapped.
     */
    public native int doEraser(long key, float endX, float endY, float startX, float startY);

    public native int isInkPointsInRect(long key, float leftTopX, float leftTopY, float rightBottomX, float rightBottomY);

    public native void setParent(long key, long annot);

    public native void drawAnnotation(long key, long canvas, long canvasMatrix, long pdfMatrix, int annotFlag);

    public native String getFilePath(long key);

    static {
        defaultValue = 0;
        // Annotation calls cannot run until this load succeeds.
        System.loadLibrary("pdfsdk");
    }
}
