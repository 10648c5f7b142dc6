/*
 * Computes a value at most once per successful install and hands it to publish. While the slot
 * still holds the UNINITIALIZED sentinel, resolve calls compute and races to install the result
 * with compare-and-set. Whichever value ends up in the slot is passed to publish and returned.
 */
package app.lazy;

import com.google.gson.internal.f;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LazyValue extends NamedSymbol {
	public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER =
			AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "_consensus$volatile");
	private volatile Object _consensus$volatile = Sentinels.UNINITIALIZED;

	@Override
	public final Object resolve(Object param) {
		Object current = CONSENSUS_UPDATER.get(this);
		f deferred = Sentinels.UNINITIALIZED;
		if (current == deferred) {
			Object created = compute(param);
			// Another thread may have installed a value while compute ran; in that case its value
			// is used and the local result is discarded.
			Object updated = CONSENSUS_UPDATER.get(this);
			if (updated == deferred) {
				do {
					if (CONSENSUS_UPDATER.compareAndSet(this, deferred, created)) {
						current = created;
						this.publish(param, current);
						return current;
					}
				} while (CONSENSUS_UPDATER.get(this) == deferred);
				current = CONSENSUS_UPDATER.get(this);
			} else {
				current = updated;
			}
		}

        this.publish(param, current);
		return current;
	}

	public abstract void publish(Object context, Object value);

	public abstract f compute(Object context);
}
