/*
 * Holds one shared PdfAnnotationBridge, created once when the class loads.
 */
package app.constants;

import app.annotation.bridge.PdfAnnotationBridge;

public abstract class ToolConstants
{

    public static final PdfAnnotationBridge helper = new PdfAnnotationBridge(21);

}
