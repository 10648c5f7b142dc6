/*
 * Iterator adapter that turns each Map.Entry from the wrapped iterator into its value.
 */
package app.encoding;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator extends TransformingIterator {
    public EntryValueIterator(Iterator it) {
        super(it);
    }

    @Override
    public final Object transform(Object obj) {
        // Any element that is not a Map.Entry throws ClassCastException here.
        return ((Map.Entry) obj).getValue();
    }
}
