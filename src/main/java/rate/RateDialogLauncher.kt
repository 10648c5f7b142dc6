package rate

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityHolder
import app.callbacks.SignerActionHandler
import app.log.EventStore
import app.util3.LogUtils
import app.util3.saveBundle
import com.velnolix.basekt.view.BaseDialogFragment
import com.velnolix.google.databinding.DialogRateBinding
import com.velnolix.google.rate.view.RateDialog
import com.google.android.play.core.review.ReviewManagerFactory

internal class RateDialogLauncher(private val callback: (() -> Unit)?) {

    suspend fun launch() {
        val timeLogDiff = System.currentTimeMillis()
        val defaultValue = timeLogDiff
        // The stored time equals now only when nothing has been saved yet
        val time = EventStore.mmkv.value?.decodeLong("RateDone", defaultValue) ?: defaultValue
        val diffTime = timeLogDiff - time
        LogUtils.log("$diffTime    $timeLogDiff    $time", null)
        if (diffTime == 0L) {
            val p0 = RateManager.rateBean
            val beat = p0?.beat
            // The dialog needs a loaded config with beat == 1. Otherwise the caller continues at
            // once.
            if (p0 == null || beat != 1) {
                callback?.invoke()
                return
            }
            // Failures here, including a null current activity, are caught, and callback is
            // then invoked here.
            runCatching {
                val dialog: BaseDialogFragment<DialogRateBinding> = RateDialog(SignerActionHandler(12, callback))
                val activity: FragmentActivity = ActivityHolder.currentActivity()!!
                dialog.show(activity.supportFragmentManager, "RateDialog")
                // Storing the show time moves later calls into the other branches.
                EventStore.put("RateDone", timeLogDiff)
                saveBundle("rate_viewShow", null)
            }.onFailure { callback?.invoke() }
        } else if (diffTime > 1000L * 60 * 60 * 24 * 30) {
            // This is outside runCatching, so a null current activity throws to the caller.
            val context: Context = ActivityHolder.currentActivity()!!
            val applicationContext = context.applicationContext
            val reviewContext = applicationContext ?: context
            // Play's in-app review: on success the review flow is launched and the callback runs
            // after it; on failure (no Play Store, as here) the callback runs at once.
            val manager = ReviewManagerFactory.create(reviewContext)
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    manager.launchReviewFlow(ActivityHolder.currentActivity()!!, task.result)
                        .addOnCompleteListener { callback?.invoke() }
                } else {
                    callback?.invoke()
                }
            }
        } else {
            // Within 30 days of the dialog, or if the clock moved back, the caller continues with
            // no prompt.
            callback?.invoke()
        }
    }

}
