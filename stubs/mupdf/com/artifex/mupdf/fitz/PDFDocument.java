package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF (com.artifex.mupdf.fitz, not served): only the members the app calls, over PDFBox. */
public class PDFDocument {
    private final float version;

    PDFDocument(float version) {
        this.version = version;
    }

    /** The PDF version times ten: 17 for 1.7. */
    public int getVersion() {
        return Math.round(version * 10);
    }
}
