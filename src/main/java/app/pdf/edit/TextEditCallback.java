/*
 * Abstract hooks for caret moves, text changes, replacements, a cleared selection and edit end;
 * subclasses implement all five.
 */
package app.pdf.edit;

public abstract class TextEditCallback {

    public abstract void onCaretMoved(int position);

    public abstract void onTextChanged(String newText);

    public abstract void onSelectionCleared();

    public abstract void onEditEnd();

    public abstract void onTextReplaced(int start, String text);
}
