/*
 * WrappedList that also carries the RandomAccess marker, passing all four constructor arguments
 * straight to WrappedList.
 */
package app.encoding;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends WrappedList implements RandomAccess
{
    public RandomAccessSubList(final Multimap multimap, final Object o, final List list, final WrappedList list2) {
        super(multimap, o, list, list2);
    }
}
