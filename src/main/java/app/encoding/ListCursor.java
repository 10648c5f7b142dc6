/*
 * Walks an ImmutableList in both directions without changing it, starting from a chosen gap
 * between elements. next reads the element at the cursor and then advances, while previous steps
 * back first and then reads, so calling them alternately returns the same element. add and set
 * throw UnsupportedOperationException.
 */
package app.encoding;

import java.util.ListIterator;
import java.util.NoSuchElementException;
import app.util3.Preconditions;

public final class ListCursor extends k5.BaseListIterator implements ListIterator {

    public final ImmutableList list;
    public final int size;
    public int cursor;

    public ListCursor(ImmutableList immutableList, int position) {
        super(4);
        int size = immutableList.size();
        // Valid starting positions run from 0 to size inclusive. For a 3-element list, 3 is
        // accepted and places the cursor after the last item, while 4 throws.
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException(Preconditions.badPositionIndex(position, size, "index"));
        }
        // The size is captured once here, and hasNext compares against this copy.
        this.size = size;
        this.cursor = position;
        this.list = immutableList;
    }

    public final Object getItem(int index) {
        return this.list.get(index);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return getItem(this.cursor++);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return getItem(--this.cursor);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
