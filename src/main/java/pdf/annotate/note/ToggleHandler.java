package pdf.annotate.note;

/** A popup over the viewer that the viewer hides when its page moves. */
public interface ToggleHandler {
    void toggle();
}
