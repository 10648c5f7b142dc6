package supplier;

/**
 * Implementations here either compute a value once and cache it, or return a fixed instance.
 */
public interface Supplier  {
	/**
	 * Retrieves an instance of the appropriate type. The returned object may or
	 * may not be a new instance, depending on the implementation.
	 *
	 * @return an instance Object
	 */
	Object  get();
}
