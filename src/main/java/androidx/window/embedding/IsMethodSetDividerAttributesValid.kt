/*
 * Reflectively checks that the extensions SplitAttributes.Builder has a public
 * setDividerAttributes(DividerAttributes) that returns the builder type itself. If it does not
 * exist, getMethod's NoSuchMethodException is not caught here.
 */
package androidx.window.embedding

import androidx.window.reflection.ReflectionUtils

// Checks that the extensions SplitAttributes.Builder has a public setDividerAttributes() returning the builder.
internal object `SafeActivityEmbeddingComponentProvider$isMethodSetDividerAttributesValid$1` :
    kotlin.jvm.internal.Lambda<Boolean>(0), () -> Boolean {

    override fun invoke(): Boolean {
        // getMethod matches the parameter type exactly, so an overload that takes any other type
        // is not found.
        val methodSetDividerAttributes =
            androidx.window.extensions.embedding.SplitAttributes.Builder::class.java.getMethod(
                "setDividerAttributes",
                androidx.window.extensions.embedding.DividerAttributes::class.java
            )
        val isPublic = ReflectionUtils.isPublic(methodSetDividerAttributes)
        val returnBuilder = ReflectionUtils.doesReturn(
            methodSetDividerAttributes,
            androidx.window.extensions.embedding.SplitAttributes.Builder::class.java
        )
        return isPublic && returnBuilder
    }
}
