/*
 * Computes a value once, on first access, and shares it across threads by double-checked locking
 * on the instance itself. A private sentinel marks the not-yet-computed state, so null can be a
 * cached result. After the first computation the initializer is dropped. Serialization replaces
 * this object with an already-computed lazy value.
 */
package app.common

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: Function0<T>) : Lazy<T>, Serializable {
    private var initializer: Function0<T>? = initializer
    @Volatile private var cachedValue: Any? = UninitializedValue
    private val lock = this

    override val value: T
        get() {
            val o1 = cachedValue
            // Fast path: the volatile read sees a published value without taking the lock.
            if (o1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return o1 as T
            }

            return synchronized(lock) {
                // Re-check under the lock, because another thread may have computed the value
                // while this one waited.
                val o2 = cachedValue
                if (o2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (o2 as T)
                }
                else {
                    val typedValue = initializer!!.invoke()
                    cachedValue = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = cachedValue !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializing forces the value to be computed first.
     */
    private fun writeReplace(): Any = lazyOf(value)
}

private object UninitializedValue

