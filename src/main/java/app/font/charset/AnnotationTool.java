/*
 * Enumerates annotation tool kinds, from none through text, select and shapes.
 */
package app.font.charset;

public enum AnnotationTool {
    none,
    Highlight,
    underline,
    strikeout,
    pencil,
    markerPen,
    note,
    eraser,
    areaHighlight,
    text,
    select,
    RECT,
    CIRCLE
}
