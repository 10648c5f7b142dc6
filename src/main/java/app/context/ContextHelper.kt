/*
 * Matches, removes and combines context elements by key, and reports whether the app runs as an
 * instant app. isInstantApp2 computes that answer once, then reuses it while callers pass contexts
 * that share the same application context.
 */
package app.context

import android.content.Context
import app.version.VersionHelper
import coroutine.AnnotationHost
import coroutine.CombineOperation
import coroutine.ContextElement
import coroutine.CoroutineContext
import coroutine.PdfFile2

object ContextHelper {
    var cachedContext: Context? = null
    var cachedInstantApp: Boolean? = null

    fun getElement(contextElement: ContextElement, contextElementKey: PdfFile2): ContextElement? {
        return if (contextElement.key == contextElementKey) contextElement else null
    }

    // The result is cached for the application context it was computed for
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val applicationContext = context.applicationContext
        val context2 = cachedContext
        if (context2 != null) {
            val bool = cachedInstantApp
            // Identity, not equals, decides a cache hit; any miss recomputes and overwrites both
            // cached fields.
            if (bool != null && context2 === applicationContext) {
                return bool
            }
        }
        cachedInstantApp = null
        cachedInstantApp = if (VersionHelper.isAtLeastO()) {
            applicationContext.packageManager.isInstantApp
        } else {
            try {
                // Before Android O, PackageManager has no isInstantApp, so finding this runtime
                // class through the context's class loader counts as true.
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }
        cachedContext = applicationContext
        return cachedInstantApp!!
    }

    fun minusKey(
        contextElement: ContextElement,
        contextElementKey: PdfFile2
    ): CoroutineContext {
        // Removing a matching key leaves EMPTY; otherwise the single element is returned
        // unchanged.
        return if (contextElement.key == contextElementKey) AnnotationHost.EMPTY else contextElement
    }

    fun plus(
        contextElement: ContextElement,
        coroutineContext: CoroutineContext
    ): CoroutineContext {
        // Adding to EMPTY yields the element alone; otherwise coroutineContext is folded with
        // CombineOperation.combine, starting from this element.
        return if (coroutineContext === AnnotationHost.EMPTY) {
            contextElement
        } else coroutineContext.fold(
            contextElement,
            CombineOperation.combine
        )
    }
}
