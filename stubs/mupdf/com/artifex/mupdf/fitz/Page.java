package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

/** Stand-in for MuPDF (com.artifex.mupdf.fitz, not served): only the members the app calls, over PDFBox. */
public class Page {
    final transient Document document;
    final int index;
    final transient PDPage page;

    Page(Document document, int index) {
        this.document = document;
        this.index = index;
        this.page = document.pdf.getPage(index);
    }

    /** The page as shown, in points, from (0, 0). */
    public Rect getBounds() {
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return new Rect(0, 0, turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight());
    }

    public DisplayList toDisplayList() {
        return new DisplayList(this);
    }

    public void destroy() {
    }
}
