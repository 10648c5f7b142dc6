/*
 * Wraps a ListNode segment and prints it as Removed[segment].
 */
package app.lazy;

public final class RemovedMarker {
	public final ListNode segment;

	public RemovedMarker(ListNode context) {
		this.segment = context;
	}

	@Override
	public final String toString() {
		return "Removed[" + this.segment + ']' ;
	}
}
