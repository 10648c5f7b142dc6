package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF (com.artifex.mupdf.fitz, not served): only the members the app calls, over PDFBox. What a DisplayList runs into. */
public class Device {
    public void close() {
    }

    public void destroy() {
    }
}
