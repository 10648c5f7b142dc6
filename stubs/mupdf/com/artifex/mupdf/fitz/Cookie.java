package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF (com.artifex.mupdf.fitz, not served): only the members the app calls, over PDFBox. Handed to the render calls; nothing is cancelled here. */
public class Cookie {
}
