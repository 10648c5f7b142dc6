/*
 * Presents a map's entries as an immutable collection. Size is fixed from the map at construction;
 * iteration and array copying go through an ImmutableEntryList over this set, built on first use;
 * membership compares an entry's value with the map's value for its key.
 */
package app.util3;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableCollection {
    public final transient ImmutableMap map;
    public final transient Object[] keysAndValues;
    public final transient int size;

    public ImmutableEntrySet(ImmutableMap map, Object[] keysAndValues) {
        this.map = map;
        this.keysAndValues = keysAndValues;
        size = map.size();
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // The list view is created on first use and stored in the inherited asList field, so
        // copyIntoArray and iterator share one instance afterwards.
        ImmutableList immutableList = this.asList;
        if (immutableList == null) {
            ImmutableEntryList immutableEntryList = new ImmutableEntryList(this);
            this.asList = immutableEntryList;
            immutableList = immutableEntryList;
        }
        return immutableList.copyIntoArray(dst);
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Only a non-null value equal to map.get(key) matches; with map {a=1}, entry a=1 is
            // contained, while a=2, a=null and any non-entry object are not.
            if (value != null && value.equals(map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        ImmutableList immutableList = this.asList;
        if (immutableList == null) {
            ImmutableEntryList immutableEntryList = new ImmutableEntryList(this);
            this.asList = immutableEntryList;
            immutableList = immutableEntryList;
        }
        return immutableList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
