/*
 * Key set of a backing map whose values are collections, tied to a Multimap: contains, size,
 * equals and hashCode defer to the map or its key set, while remove and clear take keys out of the
 * map itself.
 */
package app.encoding;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapKeySet extends AbstractSetView
{
    public final Map map;
    public final Multimap multimap;
    
    public MapKeySet(final Multimap multimap, final BackingMap backingMap) {
        super();
        this.multimap = multimap;
        // A null backingMap throws NullPointerException here.
        backingMap.getClass();
        this.map = backingMap;
    }
    
    public final void clear() {
        // Removes one key at a time through this view's iterator instead of calling map.clear(),
        // so each removal takes the MapEntryIterator path.
        final Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }
    
    public final boolean contains(final Object o) {
        return this.map.containsKey(o);
    }
    
    public final boolean containsAll(final Collection collection) {
        return this.map.keySet().containsAll(collection);
    }
    
    public final boolean equals(final Object o) {
        return this == o || this.map.keySet().equals(o);
    }
    
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }
    
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }
    
    public final Iterator iterator() {
        return new MapEntryIterator(this, this.map.entrySet().iterator());
    }
    
    public final boolean remove(final Object o) {
        // The removed collection is also emptied; the result is true only when it held elements,
        // so a key mapped to an empty collection is dropped but returns false.
        final Collection collection = (Collection) this.map.remove(o);
        if (collection == null) {
            return false;
        }
        final int size = collection.size();
        collection.clear();
        this.multimap.getClass();
        return size > 0;
    }
    
    public final int size() {
        return this.map.size();
    }
}
