package pdf.annotate.note;

/** Told when a document fails to open. */
public interface PdfLoadListener {
    void onError(Exception exception);
}
