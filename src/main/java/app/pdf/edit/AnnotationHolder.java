package app.pdf.edit;

public abstract class AnnotationHolder {
    /**
     * The single shared annotation session, created when this class loads.
     */
    public static final AnnotationSession state = new AnnotationSession();

}
