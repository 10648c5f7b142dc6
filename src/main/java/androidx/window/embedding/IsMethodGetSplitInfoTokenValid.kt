/*
 * Reflectively checks that the extensions SplitInfo has a getSplitInfoToken() that is public and
 * returns SplitInfo.Token. If the method is missing, getMethod throws NoSuchMethodException, and
 * invoke passes it to the caller rather than returning false.
 */
package androidx.window.embedding

import androidx.window.reflection.ReflectionUtils

// Checks that the extensions SplitInfo has a public getSplitInfoToken() returning SplitInfo.Token.
internal object `SafeActivityEmbeddingComponentProvider$isMethodGetSplitInfoTokenValid$1` :
    kotlin.jvm.internal.Lambda<Boolean>(0), () -> Boolean {

    override fun invoke(): Boolean {
        val methodGetSplitInfoToken =
            androidx.window.extensions.embedding.SplitInfo::class.java.getMethod("getSplitInfoToken")
        val isPublic = ReflectionUtils.isPublic(methodGetSplitInfoToken)
        val returnToken =
            ReflectionUtils.doesReturn(
                methodGetSplitInfoToken,
                androidx.window.extensions.embedding.SplitInfo.Token::class.java
            )
        return isPublic && returnToken
    }
}
