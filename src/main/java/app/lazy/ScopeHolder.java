/*
 * CoroutineScope implementation that holds the context given at construction, returns it from
 * getCoroutineContext and names it in toString.
 */
package app.lazy;

import app.context.CoroutineContext;

import app.coroutines.CoroutineScope;

public final class ScopeHolder implements CoroutineScope {
	public final CoroutineContext context;

	public ScopeHolder(CoroutineContext coroutineContext) {
		this.context = coroutineContext;
	}

	@Override
	public final CoroutineContext getCoroutineContext() {
		return this.context ;
	}

	@Override
	public final String toString() {
		return "CoroutineScope(coroutineContext=" + this.context + ')' ;
	}
}
