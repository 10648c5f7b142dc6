/*
 * Immutable list of exactly one element taken from a shared array: length is fixed at 1 and get
 * reads elements[2 * index + offset].
 */
package app.encoding;

import app.util3.Preconditions;

public final class OffsetImmutableList extends ImmutableList
{
    public final transient Object[] elements;
    public final transient int length;
    public final transient int offset;
    
    public OffsetImmutableList(final int offset, final Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = 1;
    }
    
    public final Object get(final int index) {
        Preconditions.checkElementIndex(index, this.length);
        final Object[] elements = this.elements;
        // With offset 3, get(0) reads elements[3] and get(1) fails the index check; a null element
        // throws NullPointerException.
        final Object element = elements[index + index + this.offset];
        element.getClass();
        return element;
    }
    
    public final int size() {
        return this.length;
    }
}
