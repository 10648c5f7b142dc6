package app.markup;

/**
 * ============================================================================
 * EditAction — Kinds of operations tracked in the undo / redo stack.
 * ============================================================================
 */
public enum EditAction {
    /** Drag / resize — bounds changed. */
    TRANSFORM,
    /** Annotation added. */
    ADD,
    /** Annotation deleted. */
    DELETE,
    /** Annotation content changed. */
    CONTENT,
    /** Colour changed. */
    COLOR,
    /** Width changed. */
    WIDTH,
    /** Opacity changed. */
    OPACITY,
    /** Eraser applied. */
    ERASER
}
