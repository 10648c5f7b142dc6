/*
 * Keeps one process-wide TextAnnotationTool instance, created when the class loads.
 */
package app.markup;

public abstract class BlinkerHolder {
  public static final TextAnnotationTool blinker = new TextAnnotationTool();
}
