package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF (com.artifex.mupdf.fitz, not served): only the members the app calls, over PDFBox. x' = a x + c y + e, y' = b x + d y + f. */
public class Matrix {
    public float a, b, c, d, e, f;

    public Matrix(float sx, float sy) {
        a = sx;
        d = sy;
    }

    /** Scales the source space before this matrix. */
    public Matrix scale(float sx, float sy) {
        a *= sx;
        b *= sx;
        c *= sy;
        d *= sy;
        return this;
    }
}
