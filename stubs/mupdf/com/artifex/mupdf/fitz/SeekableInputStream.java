package com.artifex.mupdf.fitz;

import java.io.IOException;

/** Stand-in for MuPDF (com.artifex.mupdf.fitz, not served): only the members the app calls, over PDFBox. A source that Document.openDocument reads to its end. */
public interface SeekableInputStream {
    /** Reads into buf; returns the count read, or -1 at the end. */
    int read(byte[] buf) throws IOException;
}
