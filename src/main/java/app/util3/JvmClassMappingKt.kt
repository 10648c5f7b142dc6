/*
 * Converts a KClass to its Java Class; getWrapperClass also maps primitive classes to their boxed
 * classes, e.g. int to java.lang.Integer and void to Void.
 */
package app.util3

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal inline fun <T : Any> KClass<T>.getJavaClass(): Class<T> = (this as kotlin.jvm.internal.d_2).a() as Class<T>

internal fun KClass<*>.getWrapperClass(): Class<*> {
    val jClass = (this as kotlin.jvm.internal.d_2).a()
    // Reference types are returned unchanged; only primitive classes are looked up by name below.
    if (!jClass.isPrimitive) return jClass
    
    return when (jClass.name) {
        "boolean" -> java.lang.Boolean::class.java
        "char" -> java.lang.Character::class.java
        "byte" -> java.lang.Byte::class.java
        "short" -> java.lang.Short::class.java
        "int" -> java.lang.Integer::class.java
        "float" -> java.lang.Float::class.java
        "long" -> java.lang.Long::class.java
        "double" -> java.lang.Double::class.java
        "void" -> Void::class.java 
        else -> jClass
    }
}
