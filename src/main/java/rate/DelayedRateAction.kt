/*
 * Waits delayMillis, then shows the rate prompt with callback, unless the scope was cancelled
 * while waiting.
 */
package rate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class DelayedRateAction(private val delayMillis: Long, private val callback: (() -> Unit)?) {

    suspend fun run(scope: CoroutineScope) {
        delay(delayMillis)
        if (!scope.isActive) return
        RateManager.showRate(null, callback)
    }

}
