/*
 * Declares native methods for SDK-wide services. One set creates native objects, such as a
 * structure analyser and a font enumeration, and returns their handles. Another sets an external
 * font-mapper path and looks up substitute fonts by charset. The font queries that follow take
 * such a handle and return names, metrics, flags and per-character widths.
 */
package com.ralvalor.pdf.core.base;

public class BaseSDK {

    public static final int defaultValue;

    public native long createLogicalStructAnalyser();

    public native long newAndroidFontEnum();

    public native void setExtFontMapper(String path);

    public native long findSubstFont(long key, int charset);

    public native String getBaseFontFont(long key);

    public native String getFamilyNameFont(long key);

    public native String getFaceNameFont(long key);

    public native int getTypeFont(long key);

    public native int getFlagFont(long key);

    public native int getCharsetFont(long key);

    /**
     * char is a 16-bit UTF-16 unit, so characters outside the Basic Multilingual Plane cannot be
     * passed as a single value.
     */
    public native float getCharWidthF(long key, char charcode);

    public native int isEmbbeddedFont(long key);

    public native float getFontHeight(long key, float size);

    public native int isBoldFont(long key);

    public native int isItalicFont(long key);

    public native int isVerticalFont(long key);

    public native int isCharExistFont(long key, char utf16);

    static {
        defaultValue = 0;
        // Loads the native library when the class initialises, so the first use fails with
        // UnsatisfiedLinkError if the library is absent.
        System.loadLibrary("pdfsdk");
    }
}
