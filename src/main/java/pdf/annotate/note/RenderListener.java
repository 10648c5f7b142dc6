package pdf.annotate.note;

/** Told when the parts of a page queued by PDFView.refreshPageAnnos have been rendered. */
public interface RenderListener {
    void onRenderedComplete(int resultCode);
}
