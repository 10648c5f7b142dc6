/*
 * Creates one ImageEngine with argument 22 in the static initializer and keeps it as the shared
 * sharedCache instance for later callers.
 */
package app.pdf.edit;

import app.core.InstanceHolder;
import app.core.PdfDocumentManager;
import v4.ImageEngine;

public abstract class TileCacheHolder {
    public static final ImageEngine sharedCache;

    static {
        ImageEngine imageEngine = new ImageEngine(22);
        int none = PdfDocumentManager.NONE;
        PdfDocumentManager pdfDocumentManager = InstanceHolder.instance;
        sharedCache = imageEngine;
    }
}
