package app.pdf.ui;

import com.ralvalor.pdf.view.PDFView;

/**
 * The page scroll handle that PDFView moves as it scrolls (PdfSeekBar).
 */
public interface SeekBarHandle {
    /** Attaches the handle to the view once a document is loaded. */
    void setupLayout(PDFView pdfView);

    /** Moves the handle to this fraction (0 to 1) of the document. */
    void setScroll(float position);
}
