package pdf.annotate.note;

/** Told when the viewer's current page changes; page is 0-based. */
public interface PageListener {
    void onPageChanged(int page, int pageCount);
}
