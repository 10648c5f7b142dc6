package paint;

/** The pencil's paints. */
public abstract class PaintStyles {
    public static final PaintSet instance = new PaintSet();
}
