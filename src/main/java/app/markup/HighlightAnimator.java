package app.markup;

/** The one link-tap flash. */
public abstract class HighlightAnimator {
    public static final HighlightAnimState instance = new HighlightAnimState();
}
