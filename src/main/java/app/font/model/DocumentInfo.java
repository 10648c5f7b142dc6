/*
 * Mutable serializable record of a document: its Uri, size, name, page count, flags and an untyped
 * entries list that starts empty.
 */
package app.font.model;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;

public final class DocumentInfo implements Serializable {
    public Uri uri;
    public long size = 0;
    public String name;
    public int pageCount;
    public final ArrayList entries;
    public int flags;

    public DocumentInfo() {
        this.entries = new ArrayList();
    }
}
