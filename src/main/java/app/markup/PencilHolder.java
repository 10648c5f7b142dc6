/*
 * Holds the single shared InkMarkupHandler used by pencil-tool code.
 */
package app.markup;

public abstract class PencilHolder {
   // pencil
   public static final InkMarkupHandler instance = new InkMarkupHandler();

}
