package supplier;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
	public final Supplier delegate;
	/**
	 * Both fields are transient, so a deserialized copy starts uninitialized and calls the
	 * delegate again on its first get.
	 */
	public transient volatile boolean initialized;
	// "value" does not need to be volatile; visibility piggy-backs
	// on volatile read of "initialized".
	public transient Object  value;

	public MemoizingSupplier(Supplier delegate) {
		this.delegate = delegate;
	}

	public Object  get() {
		// A 2-field variant of Double Checked Locking.
		if (!initialized) {
			synchronized (this) {
				if (!initialized) {
					Object  t = delegate.get();
					// value must be written before the volatile flag, so a reader that sees true
					// also sees value.
					value = t;
					initialized = true;
					return t;
				}
			}
		}
		return value;
	}

	public String toString() {
		Object  delegate = this.delegate;
		return "Suppliers.memoize(" + (initialized ? "<supplier that returned " + value + ">" : delegate) + ")";
	}

	/** Serial version UID. */
	private static final long serialVersionUID = 0;
}
