/*
 * Declares native methods for editing rich text in paragraphs addressed by long handles.
 * Paragraphs are created at a rectangle, found by index or by position, counted and deleted.
 * Within one, text is inserted, deleted and styled over ranges given as int pairs. Caret
 * positions, selection boxes and bounding boxes come back through caller-supplied arrays. Undo and
 * analysis also run on the native side.
 */
package com.ralvalor.pdf.core.belrotix;

public class BelroTix {

    public static final int defaultValue;

    public native void offsetBelroTix(long key, float xOffset, float yOffset);

    /**
     * Returns an int status. The ints passed alongside the text are forwarded to native code
     * exactly as given.
     */
    public native int insertTextBelroTix(long key, int RadioGroup, long index, float text_size, int caret,
                                          String flag, int bb, int b, int tc);

    public native int insertReturnBelroTix(long key, int bb);

    public native int setFontSizeBelroTix(long key, int bb, int b, float tc);

    public native int setItalicBelroTix(long key, int bb, int b);

    public native int setBoldBelroTix(long key, int bb, int b);

    public native int backSpaceAtBelroTix(long key, int bb);

    public native int deleteTextBelroTix(long key, int bb, int b);

    public native int setTextColorBelroTix(long key, int bb, int b, int tc);

    public native int deleteParagraph(long key, long index);

    public native int getParagraphCount(long key);

    /**
     * This overload selects a paragraph by int index, while the three-argument form below selects
     * one by float coordinates.
     */
    public native long getParagraph(long key, int index);

    /**
     * left and right are caller-allocated arrays that receive the caret geometry for the given
     * index.
     */
    public native int getCaretPosBelroTix(long key, int index, float[] left, float[] right);

    public native void unDoBelroTix(long key);

    public native int getCaretAtBelroTix(long key, float x, float y);

    public native int getCurrentCaretBelroTix(long key);

    public native int getSelBoxBelroTix(long key, int index, float[] pos);

    public native int countSelBoxBelroTix(long key, int left, int right);

    public native int getNextCaretBelroTix(long key, int tc, int direction);

    /**
     * The range is returned through the int array rather than as a value, so the caller must
     * supply an array large enough for it.
     */
    public native void getCurrentCaretRangeBelroTix(long key, int[] LogicHandle);

    public native int isHeaderCaretBelroTix(long key, int StartIsland);

    public native int isTailCaretBelroTix(long key, int EndIsland);

    public native int doAnalyse(long key, long compatible);

    public native int isBoldBelroTix(long key, int bb);

    public native int isItalicBelroTix(long key, int bb);

    public native long getFontBelroTix(long key, int bb);

    public native float getFontSizeBelroTix(long key, int bb);

    public native int getFontColorBelroTix(long key, int bb);

    public native String getTextBelroTix(long key, int bb, int b);

    public native long getParagraph(long key, float left, float top);

    public native long newParagraphAt(long key, float left, float right, float width, float height);

    public native int setFontBelroTix(long key, int bb, int b, long index);

    /**
     * The method returns nothing, so the box is written into the caller's point array.
     */
    public native void getBBoxBelroTix(long key, float[] point);

    static {
        defaultValue = 0;
        // Loading here binds every native method above before first use.
        System.loadLibrary("pdfsdk");
    }
}
