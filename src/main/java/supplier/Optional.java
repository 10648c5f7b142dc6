package supplier;

import java.io.Serializable;

/**
 * An immutable object that may contain a reference to another object.
 */
public abstract class Optional implements Serializable {

	/**
	 * Returns {@code true} if this holder contains a (non-null) instance.
	 */
	public abstract boolean isPresent();

	/** Returns the contained instance. */
	public abstract Object get();

	/** Serial version UID. */
	private static final long serialVersionUID = 0;

}
