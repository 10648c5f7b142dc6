/*
 * Records exception as suppressed on e, using reflection below SDK 19.
 */
package app.util3

import app.reflect.SdkVersionReflection
import app.reflect.ThrowableReflection

internal inline fun addSuppressedException(e: Throwable, exception: Throwable) {
    // Throwable rejects adding itself as suppressed, so this case is skipped.
    if (e === exception) return
    
    val sdkVersion = SdkVersionReflection.sdkVersion
    if (sdkVersion != null && sdkVersion < 19) {
        ThrowableReflection.addSuppressedMethod?.invoke(e, exception)
    } else {
        e.addSuppressed(exception)
    }
}
