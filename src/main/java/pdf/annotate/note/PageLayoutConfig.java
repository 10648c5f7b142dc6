package pdf.annotate.note;

/** Set on the viewer with the page layout options (DocumentLoader.pageLayout); carries no calls. */
public interface PageLayoutConfig {
}
