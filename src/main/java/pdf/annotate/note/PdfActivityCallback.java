package pdf.annotate.note;

/** The activity that shows the viewer: asked to close when the document is done with. */
public interface PdfActivityCallback {
    void onCloseRequested();
}
