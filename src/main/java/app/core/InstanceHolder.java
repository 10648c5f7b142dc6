/*
 * Holds one shared PdfDocumentManager, created when this class first loads.
 */
package app.core;

public abstract class InstanceHolder {
    public static final PdfDocumentManager instance = new PdfDocumentManager();

}
