package pdf.annotate.note;

/** Set on the viewer with the page colour options (DocumentLoader.colorMode); carries no calls. */
public interface ColorMode {
}
