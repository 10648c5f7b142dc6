/*
 * Loads the rate configuration into RateManager.rateBean, but only while no "RateDone" time is
 * stored and no bean is held yet.
 */
package rate

import app.log.EventStore
import app.util3.LogUtils
import com.velnolix.google.rate.bean.RateBean
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.utils.convertTo

internal class RateConfigFetcher {

    suspend fun fetch() {
        val timeLogDiff = System.currentTimeMillis()
        var defaultValue = timeLogDiff
        // The stored time equals now only when nothing has been saved yet
        val time = EventStore.mmkv.value?.decodeLong("RateDone", defaultValue) ?: defaultValue
        val diffTime = timeLogDiff - time
        LogUtils.log("$diffTime    $timeLogDiff    $time", null)
        if (diffTime == 0L && RateManager.rateBean == null) {
            val formatArgs = arrayOf<Any?>()
            var url = "https://api.example/a/rate/dkdjo.json"
            // formatArgs is always empty, so url stays the plain address.
            if (formatArgs.isNotEmpty()) {
                url = String.format("https://api.example/a/rate/dkdjo.json", *formatArgs)
            }
            // tryAwait yields null on failure, so rateBean stays null and a later fetch can try
            // again.
            var response = RxHttp.get(url).toAwait { it.convertTo<RateBean>(RateBean::class.java) }.tryAwait()
            RateManager.rateBean = response
        }
    }

}
