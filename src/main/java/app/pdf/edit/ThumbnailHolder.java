/*
 * Exposes one ReferenceCleaner, built with argument 11 when the class loads.
 */
package app.pdf.edit;

import transcode.ReferenceCleaner;

public abstract class ThumbnailHolder {
    public static final ReferenceCleaner sharedThumbnailHolder = new ReferenceCleaner(11);
}
