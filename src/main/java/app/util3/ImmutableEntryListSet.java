/*
 * Pairs a map with a sorted list: size, iteration and array copying all come from the list, while
 * membership is answered by the map instead.
 */
package app.util3;

import java.util.Iterator;

public final class ImmutableEntryListSet extends ImmutableCollection {
    public final transient ImmutableList list;
    public final transient ImmutableMap map;

    public ImmutableEntryListSet(ImmutableMap map, ImmutableSortedList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return this.list.copyIntoArray(dst);
    }

    @Override
    public final boolean contains(Object object) {
        // The argument is used as a key: it counts as contained only when map.get returns a
        // non-null value for it.
        return this.map.get(object) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.list.size();
    }
}
