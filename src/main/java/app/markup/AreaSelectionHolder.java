package app.markup;

/** Holds the one area-highlight selection. */
public abstract class AreaSelectionHolder {
    public static final AreaSelection instance = new AreaSelection();
}
