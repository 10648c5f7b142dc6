/*
 * Kind of change an undo record holds; PasteTask logs ADD.
 */
package app.pdf.edit;

public enum UndoAction {
    DEFAULT,
    ADD,
    DELETE
}
