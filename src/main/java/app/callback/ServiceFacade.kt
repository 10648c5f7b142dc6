/*
 * Forwards every ResultCallback call to the first implementation that ServiceLoader finds when the
 * object is initialised. Each forward is wrapped in runCatching, so an exception thrown by the
 * implementation is swallowed and never reaches the caller. Listener, start, message and stop
 * calls are dropped unless isEnabled reports true. isEnabled itself is false when nothing was
 * loaded or its check throws.
 */
package app.callback

import android.os.Bundle
import java.util.ServiceLoader

object ServiceFacade : ResultCallback {
    // First implementation registered through ServiceLoader, or null when none is present.
    @JvmField
    val serviceCache: ResultCallback? =
        ServiceLoader.load(ResultCallback::class.java)?.firstOrNull()

    override fun setListener(callback: (() -> Unit)?) {
        if (!isEnabled()) return
        runCatching {
            serviceCache?.setListener(callback)
        }
    }

    override fun isEnabled(): Boolean {
        return runCatching { serviceCache?.isEnabled() == true }.getOrDefault(false)
    }

    override fun start() {
        if (!isEnabled()) return
        runCatching {
            serviceCache?.start()
        }
    }

    override fun sendResult(
        sourceId: Long?,
        result: (() -> Unit)?
    ) {
        runCatching {
            // With no enabled implementation, the callback still runs locally, but only when
            // sourceId is null; a non-null sourceId then gets no callback at all.
            if (serviceCache == null || !isEnabled()) {
                if (sourceId == null) {
                    result?.invoke()
                }
            } else {
                serviceCache.sendResult(sourceId, result)
            }
        }
    }

    override fun onMessage(key: String, data: Bundle?) {
        if (!isEnabled()) return
        runCatching {
            serviceCache?.onMessage(key, data)
        }
    }

    override fun stop() {
        if (!isEnabled()) return
        runCatching {
            serviceCache?.stop()
        }
    }
}
