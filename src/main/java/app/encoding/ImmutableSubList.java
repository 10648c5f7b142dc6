/*
 * A read-only window onto another ImmutableList that shares its backing array rather than copying
 * it. Indexes are shifted by offset, and start and end positions are reported against that shared
 * array.
 */
package app.encoding;

import app.util3.Preconditions;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList delegate;
    public final transient int length;
    public final transient int offset;

    public ImmutableSubList(ImmutableList immutableList, int i, int i2) {
        this.delegate = immutableList;
        this.offset = i;
        this.length = i2;
    }

    @Override // app.encoding.ImmutableList
    public final int endOffset() {
        // Adds the delegate's own start so the value indexes the shared array; delegate start 2,
        // offset 3, length 4 gives start 5 and end 9.
        return this.delegate.startOffset() + this.offset + this.length;
    }

    @Override // app.encoding.ImmutableList
    public final int startOffset() {
        return this.delegate.startOffset() + this.offset;
    }

    @Override // app.encoding.ImmutableCollection, java.util.List
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length);
        return this.delegate.get(i + this.offset);
    }

    @Override // app.encoding.ImmutableList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.length;
    }

    @Override // app.encoding.ImmutableList, app.encoding.ImmutableCollection
    public final Object[] internalArray() {
        return this.delegate.internalArray();
    }

    @Override // app.encoding.ImmutableList
    public final ImmutableList subList(int i, int i2) {
        Preconditions.checkFromToIndex(i, i2, this.length);
        // Re-slices the delegate directly instead of nesting views: with offset 3, subList(1, 3)
        // asks the delegate for 4 to 6.
        int i3 = this.offset;
        return this.delegate.subList(i + i3, i2 + i3);
    }
}
