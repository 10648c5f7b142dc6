/*
 * Throws ClassCastException, with reference.b() in its message, when reference.d rejects value.
 */
package app.util3

import kotlin.reflect.KClass

internal fun cast(kClass: KClass<*>, value: Any?) {
    val reference = kClass as kotlin.jvm.internal.e
    if (!reference.d(value)) {
        throw ClassCastException("Value cannot be cast to " + reference.b())
    }
}
