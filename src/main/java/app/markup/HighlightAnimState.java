package app.markup;

/** The flash at a tapped link: where it was tapped and the pulse's current alpha (0 to 1). */
public final class HighlightAnimState {
    public float pointX;
    public float pointY;
    public float alpha;
}
