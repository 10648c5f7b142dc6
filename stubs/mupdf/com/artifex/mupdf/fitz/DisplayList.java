package com.artifex.mupdf.fitz;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;

/** Stand-in for MuPDF (com.artifex.mupdf.fitz, not served): only the members the app calls, over PDFBox. Renders its page when run. */
public class DisplayList {
    private final transient Page page;

    DisplayList(Page page) {
        this.page = page;
    }

    /** Draws the page on a white ground, scaled and moved by m (no rotation or skew). */
    public void run(Device device, Matrix m, Cookie cookie) {
        AndroidDrawDevice draw = (AndroidDrawDevice) device;
        Canvas canvas = new Canvas(draw.bitmap);
        canvas.translate(m.e - draw.xOrigin, m.f - draw.yOrigin);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        try {
            new PDFRenderer(page.document.pdf).renderPageToGraphics(page.index, paint, canvas, m.a, m.d);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void destroy() {
    }
}
