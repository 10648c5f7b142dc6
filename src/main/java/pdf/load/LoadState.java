package pdf.load;

/**
 * Loading state of a document.
 */
public enum LoadState {
	/**
	 * Declaration order fixes the ordinals, so keep it when adding states.
	 */
	DEFAULT,
	LOADED,
	SHOWN,
	ERROR,
}
