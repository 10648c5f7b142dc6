/*
 * Holds one shared PDFCore, created when this class first loads.
 */
package app.core;

import com.ralvalor.pdf.core.pdf.PDFCore;

public abstract class PdfCoreHolder {
    public static final PDFCore pdfCore = new PDFCore();
}
