/*
 * Declares native methods for querying fonts, each taking a long handle as its first argument.
 * Some methods read one font entry's names, path, style flags and charsets. Others drive an
 * enumeration: adding folders, enumerating, counting and fetching entry handles by index.
 */
package com.ralvalor.pdf.core.androidfont;

public class AndroidFontInfo {

    public static final int defaultValue;

    public native int getCharsetCount(long key);

    public native int getCharsetCount(long key, int index);

    public native String getFaceName(long key);

    public native String getFamilyName(long key);

    public native int isBold(long key);

    public native int isItalic(long key);

    public native int isVertical(long key);

    public native String getPath(long key);

    public native int isFixedWidth(long key);

    public native int getFontCountAndroidFontEnum(long key);

    public native long getFontInfoAndroidFontEnum(long key, int index);

    public native int enumFontsAndroidFontEnum(long key);

    public native void addFontFolderAndroidFontEnum(long key, String folder);

    static {
        defaultValue = 0;
        // The natives resolve only after this library loads during class initialisation. If it
        // cannot be found, initialisation fails with UnsatisfiedLinkError and every later use of
        // the class fails too.
        System.loadLibrary("pdfsdk");
    }
}
