/*
 * Creates a SynchronizedLazy holding the given initializer.
 */
package app.util3

import app.common.SynchronizedLazy
internal fun <T> lazy(initializer: Function0<T>): SynchronizedLazy<T> = SynchronizedLazy(initializer)
