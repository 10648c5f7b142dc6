package rate

import app.activity.ActivityHolder
import com.velnolix.google.rate.bean.RateBean
import kotlinx.coroutines.launch

/**
 * Holds the served rate config and runs the rate prompt: [showRate] shows it now, [sendResult]
 * after the given delay (or at once without one). [listener] runs when the user declines to rate.
 */
internal object RateManager {
    var rateBean: RateBean? = null
    var listener: (() -> Unit)? = null

    fun showRate(delayMillis: Long?, callback: (() -> Unit)?) {
        ActivityHolder.currentScope()?.launch { RateDialogLauncher(callback).launch() }
    }

    fun sendResult(delayMillis: Long?, callback: (() -> Unit)?) {
        if (delayMillis == null) showRate(null, callback)
        else ActivityHolder.currentScope()?.launch { DelayedRateAction(delayMillis, callback).run(this) }
    }
}
