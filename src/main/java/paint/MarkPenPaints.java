package paint;

/** The marker pen's paints. */
public abstract class MarkPenPaints {
    public static final PaintSet instance = new PaintSet();
}
