package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF (com.artifex.mupdf.fitz, not served): only the members the app calls, over PDFBox. */
public class Rect {
    public float x0, y0, x1, y1;

    public Rect(float x0, float y0, float x1, float y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    /** Maps this rect through m, in place, to the box around its corners. */
    public Rect transform(Matrix m) {
        float[] xs = {x0 * m.a + y0 * m.c, x1 * m.a + y0 * m.c, x0 * m.a + y1 * m.c, x1 * m.a + y1 * m.c};
        float[] ys = {x0 * m.b + y0 * m.d, x1 * m.b + y0 * m.d, x0 * m.b + y1 * m.d, x1 * m.b + y1 * m.d};
        x0 = Math.min(Math.min(xs[0], xs[1]), Math.min(xs[2], xs[3])) + m.e;
        x1 = Math.max(Math.max(xs[0], xs[1]), Math.max(xs[2], xs[3])) + m.e;
        y0 = Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3])) + m.f;
        y1 = Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3])) + m.f;
        return this;
    }
}
