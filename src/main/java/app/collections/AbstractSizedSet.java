/*
 * Base for a mutable set whose size() is final and returns the subclass's baseSize() result.
 */
package app.collections;

import app.markers.MutableSetMarker;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractSizedSet extends AbstractSet
	implements Set, MutableSetMarker
{
	public abstract int baseSize();

	@Override
	public final int size() {
		return baseSize() ;
	}
}
