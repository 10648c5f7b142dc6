package app.pdf.edit;

public abstract class AnnotationHolder {
    /**
     * The single shared annotation session, created when this class loads.
     */
    public static final AnnotationSession state = new AnnotationSession();

    /** The OCR language the user picked (ResultForwarder kind 0); -1 until one is picked. */
    public static int ocrLanguage = -1;
    /** Search runs over the pages' OCR text instead of the text layer (SearchCoroutine). */
    public static boolean bitmapSearchEnabled;
}
