/*
 * A LinkedList that calls its changeListener after each overridden add, remove or clear, so the
 * holder can react to edits. The underlying LinkedList call always runs first, and its return
 * value is passed back unchanged. The listener is called even when nothing changed, for example
 * remove of an absent element or clear on an empty list. Exceptions thrown by the listener never
 * reach the caller.
 */
package app.font.charset;

import java.util.Collection;
import java.util.LinkedList;

public final class ObservableList extends LinkedList {
    /**
     * Public and may be null. Assign a listener to receive callbacks, or null to stop them.
     */
    public ChangeListener changeListener;

    @Override
    public final void add(final int index, final Object element) {
        super.add(index, element);
        notifyChanged();
    }

    @Override
    public final boolean addAll(final Collection c) {
        final boolean result = super.addAll(c);
        notifyChanged();
        return result;
    }

    @Override
    public final void addFirst(final Object o) {
        super.addFirst(o);
        notifyChanged();
    }

    @Override
    public final void addLast(final Object o) {
        super.addLast(o);
        notifyChanged();
    }

    public final void notifyChanged() {
        // The field is read once, so the null check and the call use the same listener.
        ChangeListener listener = changeListener;
        if (listener == null) {
            return;
        }
        try {
            // Any Exception from onChange is caught and dropped, so a failing listener cannot
            // interrupt a mutation that has already happened.
            listener.onChange();
        } catch (Exception e) {
        }
    }

    @Override
    public final void clear() {
        super.clear();
        notifyChanged();
    }

    @Override
    public final boolean remove(final Object o) {
        final boolean result = super.remove(o);
        notifyChanged();
        return result;
    }

    @Override
    public final boolean removeAll(final Collection c) {
        final boolean result = super.removeAll(c);
        notifyChanged();
        return result;
    }

    @Override
    public final Object removeFirst() {
        // On an empty list, super.removeFirst (and likewise remove()) throws
        // NoSuchElementException before any notification.
        final Object result = super.removeFirst();
        notifyChanged();
        return result;
    }

    @Override
    public final Object removeLast() {
        final Object result = super.removeLast();
        notifyChanged();
        return result;
    }

    @Override
    public final void removeRange(final int fromIndex, final int toIndex) {
        // removeRange is protected in AbstractList and made public here. It removes indices from
        // fromIndex up to, but not including, toIndex, then notifies.
        super.removeRange(fromIndex, toIndex);
        notifyChanged();
    }

    @Override
    public final boolean add(final Object o) {
        final boolean result = super.add(o);
        notifyChanged();
        return result;
    }

    @Override
    public final boolean addAll(final int index, final Collection c) {
        final boolean result = super.addAll(index, c);
        notifyChanged();
        return result;
    }

    @Override
    public final Object remove(final int index) {
        final Object result = super.remove(index);
        notifyChanged();
        return result;
    }

    @Override
    public final Object remove() {
        final Object result = super.remove();
        notifyChanged();
        return result;
    }

}
