/*
 * Base for symbols resolved from a configuration, printed as the simple class name, '@' and a hex
 * address.
 */
package app.lazy;

import app.coroutines.CoroutineLauncher;

public abstract class NamedSymbol {
	public abstract Object resolve(Object configuration);

	@Override
	public final String toString() {
		String simpleName = this.getClass().getSimpleName();
		String idHex = CoroutineLauncher.hexAddress(this);
		return simpleName + "@" + idHex;
	}
}
