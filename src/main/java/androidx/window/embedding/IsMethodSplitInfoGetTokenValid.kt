/*
 * Reflectively checks that the extensions SplitInfo has a no-argument getToken() that is public
 * and returns android.os.IBinder. If the method is missing, getMethod's NoSuchMethodException
 * propagates out of invoke uncaught.
 */
package androidx.window.embedding

import android.os.IBinder
import androidx.window.reflection.ReflectionUtils

// Checks that the extensions SplitInfo has a public getToken() returning an IBinder.
internal object `SafeActivityEmbeddingComponentProvider$isMethodSplitInfoGetTokenValid$1` :
    kotlin.jvm.internal.Lambda<Boolean>(0), () -> Boolean {

    override fun invoke(): Boolean {
        val methodGetToken =
            androidx.window.extensions.embedding.SplitInfo::class.java.getMethod("getToken")
        val isPublic = ReflectionUtils.isPublic(methodGetToken)
        val returnIBinder =
            ReflectionUtils.doesReturn(methodGetToken, IBinder::class.java)
        return isPublic && returnIBinder
    }
}
