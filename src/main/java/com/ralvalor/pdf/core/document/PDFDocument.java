/*
 * Declares native methods that add a standard or folder font to a document handle and return the
 * font's native handle.
 */
package com.ralvalor.pdf.core.document;

public class PDFDocument {

    public static final int defaultValue;

    public native long addStdFont(long key, String xml, int fontType);

    public native long addFolderFont(long key, long font, int fontType);
    static {
        defaultValue = 0;
        System.loadLibrary("pdfsdk");
    }
}
