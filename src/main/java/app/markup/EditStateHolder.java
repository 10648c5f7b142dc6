package app.markup;

/** Holds the shared annotation edit state. */
public abstract class EditStateHolder {
    public static final AnnotationManager instance = new AnnotationManager();
}
