/*
 * Holds the one shared TextSelectionState, which is created when the class loads.
 */
package app.markup;

public abstract class EditorStateHolder
{

    public static final TextSelectionState state = new TextSelectionState();
}
