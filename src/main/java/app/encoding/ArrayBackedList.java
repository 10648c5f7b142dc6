/*
 * Immutable list over the first length slots of a backing array, which it exposes directly, with
 * the range 0 to length, through the internal-array methods.
 */
package app.encoding;

import java.util.Objects;
import util.Preconditions;

public final class ArrayBackedList extends ImmutableList {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    /**
     * Keeps the given array reference; callers must keep length within elements.length and the
     * first length slots non-null.
     */
    public ArrayBackedList(int length, Object[] elements) {

        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(Object[] dest) {
        System.arraycopy(this.elements, 0, dest, 0, this.length);
        return this.length;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final Object get(int index) {
        // Bounds come from length, not the array: with length 3 over a longer array, index 3 still
        // throws, and a null slot throws NullPointerException.
        Preconditions.checkElementIndex(index, this.length);
        Object element = this.elements[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
