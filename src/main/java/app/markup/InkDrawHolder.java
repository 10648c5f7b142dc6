/*
 * Holds one shared MarkPenTool that the markup tasks reach statically.
 */
package app.markup;

public abstract class InkDrawHolder {
    public static final MarkPenTool instance=new MarkPenTool();
}
