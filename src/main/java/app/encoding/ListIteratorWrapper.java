/*
 * Read-only ListIterator view that maps elements through a ConfigHolder taken from the source list
 * each time one is read. The wrapped iterator does all movement and index tracking. This class
 * converts what previous() returns through transform and rejects add and set with
 * UnsupportedOperationException.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t7_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.u7_2;
import java.util.AbstractList;
import java.util.ListIterator;

public final class ListIteratorWrapper extends TransformingIterator implements ListIterator {
    /**
     * Picks how source is cast in transform: 0 selects the first list type, and any other value
     * selects the second.
     */
    public final int mode;
    public final AbstractList source;

    public ListIteratorWrapper(AbstractList abstractList, ListIterator listIterator, int i) {
        super(listIterator);
        this.mode = i;
        this.source = abstractList;
    }

    @Override
    public final Object transform(Object obj) {
        // The source must match the mode, or the cast throws ClassCastException. The ConfigHolder
        // is looked up again on every call rather than kept. For example, with mode 1 the source
        // is read as the second type.
        switch (this.mode) {
            case 0:
                return ((ConfigHolder) ((t7_2) this.source).p).apply(obj);
            default:
                return ((ConfigHolder) ((u7_2) this.source).p).apply(obj);
        }
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        // Adding through the view is refused because elements are converted on read and cannot be
        // mapped back.
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        // Direction and index queries go straight to the wrapped iterator, so positions match the
        // underlying list.
        return ((ListIterator) this.iterator).hasPrevious();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return ((ListIterator) this.iterator).nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        // Moves the wrapped iterator back one step, then converts the element it returns, as
        // forward reads do.
        return transform(((ListIterator) this.iterator).previous());
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return ((ListIterator) this.iterator).previousIndex();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        // Rejects replacement, keeping the view read-only like add.
        throw new UnsupportedOperationException();
    }
}
