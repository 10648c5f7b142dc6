/*
 * Calls the delegate once on the first get and caches the result for all later calls. The delegate
 * must be set first, or requireNonNull throws.
 */
package supplier;

import java.util.Objects;

public final class LazySupplier implements Supplier {
	/** The delegate Supplier */
	public volatile Supplier delegate;
	
	/** The synch initialization status of the underlying Instance */
	public volatile boolean initialized;
	
	/** The underlying Instance */
	public Object value;

	@Override
	public Object get() {
		if (!initialized) {
			synchronized (this) {
				// The second check under the lock stops two threads that both saw false from
				// calling the delegate twice.
				if (!initialized) {
					final Supplier supplier = delegate;
					// If the delegate throws, initialized stays false and the next get tries
					// again.
					value = Objects.requireNonNull(supplier).get();
					initialized = true;
					// Clearing the delegate drops the reference to it; toString relies on this to
					// switch to printing the cached value.
					delegate = null;
					return value;
				}
			}
		}

		return value;
	}

	@Override
	public String toString() {
		Object target = delegate;
		if (target == null) {
			target = "<supplier that returned " + value + ">";
		}
		return "Suppliers.memoize(" + target + ")";
	}
}
