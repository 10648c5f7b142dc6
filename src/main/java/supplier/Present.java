/*
 * Optional that always reports itself present and returns its reference; equals and hashCode
 * delegate to the reference, so both throw when it is null.
 */
package supplier;

public final class Present extends Optional {
	/** Serial version UID. */
	private static final long serialVersionUID = 0;
	public final Object  reference;

	public Present(Object  reference) {
		this.reference = reference;
	}

	@Override
	public boolean isPresent() {
		return true;
	}

	@Override
	public Object  get() {
		return reference;
	}

	@Override
	public boolean equals(Object  object) {
		if (object instanceof Present) {
			Present other = (Present) object;
			return reference.equals(other.reference);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash is a fixed constant added to the reference's own hash.
		return 0x598df91c + reference.hashCode();
	}

	@Override
	public String toString() {
		return "Optional.of(" + reference + ")";
	}
}
