/*
 * Reflectively checks that the extensions SplitRule has a no-argument getSplitRatio() that is
 * public and returns float. If the method is missing, getMethod throws NoSuchMethodException out
 * of invoke.
 */
package androidx.window.embedding

import androidx.window.reflection.ReflectionUtils

// Checks that the extensions SplitRule has a public getSplitRatio() returning a float.
internal object `SafeActivityEmbeddingComponentProvider$isMethodGetSplitRatioValid$1` :
    kotlin.jvm.internal.Lambda<Boolean>(0), () -> Boolean {

    override fun invoke(): Boolean {
        val methodGetSplitRatio =
            androidx.window.extensions.embedding.SplitRule::class.java.getMethod("getSplitRatio")
        val isPublic = ReflectionUtils.isPublic(methodGetSplitRatio)
        val returnFloat =
            ReflectionUtils.doesReturn(methodGetSplitRatio, Float::class.java)
        return isPublic && returnFloat
    }
}
