/*
 * Holds per-segment handles and values in two parallel arrays of the same fixed length, plus a
 * context and a mutable index.
 */
package app.lazy;

import app.context.CoroutineContext;

public final class SegmentState {
    public final FragmentCallback[] handles;
    public final Object[] values;
    public final CoroutineContext context;
    public int index;
    
    public SegmentState(int handleCount, CoroutineContext context) {
		this.context = context;
        this.values = new Object[handleCount];
        this.handles = new FragmentCallback[handleCount];
    }
}
