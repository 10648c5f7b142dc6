/*
 * Looks up Throwable's public addSuppressed(Throwable) method once, when the object is first
 * initialized, by scanning Throwable's public methods.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableReflection {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods: Array<Method> = Throwable::class.java.methods
        addSuppressedMethod = run {
            methods.forEach {
                if (it.name == "addSuppressed"
                    && it.parameterTypes.let { it.size == 1 && it[0] == Throwable::class.java }
                ) {
                    return@run it
                }
            }
            // Stays null when no matching method exists, so callers must check before invoking it.
            null
        }
        // getSuppressed is looked up as well, but the result is not kept.
        run {
            methods.forEach {
                if (it.name == "getSuppressed") {
                    return@run it
                }
            }
            null
        }
    }
}
