package pdf.annotate.note;

/** A listener of the PDFView's scrolling; PdfActivity is one. */
public interface PdfScrollListener {
}
