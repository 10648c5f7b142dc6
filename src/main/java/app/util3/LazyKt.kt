package app.util3

import app.common.SynchronizedLazy
import app.function.Action2

/**
 * Passes initializer unchanged to a new SynchronizedLazy.
 */
internal fun <T> lazy(initializer: Action2<T>): SynchronizedLazy<T> = SynchronizedLazy(initializer)
