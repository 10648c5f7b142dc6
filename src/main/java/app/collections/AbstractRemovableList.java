/*
 * Base for a mutable list whose remove(int) and size() are final and forward to the subclass's
 * removeAt and baseSize hooks.
 */
package app.collections;

import app.markers.MutableListMarker;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractRemovableList extends AbstractList
	implements List, MutableListMarker
{
	public abstract Object removeAt(int index);
	public abstract int baseSize();

	@Override
	public final Object remove(int index) {
		return removeAt(index);
	}

	@Override
	public final int size() {
		return baseSize();
	}
}
