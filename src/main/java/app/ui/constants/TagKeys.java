/*
 * SparseArray with a single entry, mapping key 0 to "_all", built at class load.
 */
package app.ui.constants;

import android.util.SparseArray;

public abstract class TagKeys {
    public static final SparseArray tagNames;

    static {
        SparseArray tags = new SparseArray(1);
        tags.put(0, "_all");
        tagNames = tags;
    }
}
