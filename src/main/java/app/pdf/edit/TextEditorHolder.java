package app.pdf.edit;

/** Holds the shared {@link TextSelectionController} instance. */
public abstract class TextEditorHolder {
    /**
     * A single controller created at class load and shared by every user of EDITOR.
     */
    public static final TextSelectionController EDITOR = new TextSelectionController();
}
