package rate

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityHolder
import app.callbacks.DelegatingCallback
import app.callback.RateCallback
import app.errors.StatusException
import app.log.EventStore
import app.review.ReviewErrorMessages
import app.service.QueuedRequest
import app.tasks.PendingTask
import app.tasks.TaskSource
import app.util3.LogUtils
import app.util3.TaskFactory
import app.util3.saveBundle
import com.velnolix.basekt.view.BaseDialogFragment
import com.velnolix.google.databinding.DialogRateBinding
import com.velnolix.google.rate.view.RateDialog
import com.google.android.gms.common.api.Status
import java.util.Locale

internal class RateDialogLauncher(private val callback: (() -> Unit)?) {

    suspend fun launch() {
        val timeLogDiff = System.currentTimeMillis()
        val defaultValue = timeLogDiff
        // The stored time equals now only when nothing has been saved yet
        val time = EventStore.mmkv.value?.d(defaultValue) ?: defaultValue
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
            // Failures here, including a null current activity, are swallowed, and callback is
            // then not invoked here.
            runCatching {
                val dialog: BaseDialogFragment<DialogRateBinding> = RateDialog(RateCallback(12, callback))
                val activity: FragmentActivity = ActivityHolder.currentActivity()!!
                dialog.show(activity.supportFragmentManager, "RateDialog")
                // Storing the show time moves later calls into the other branches.
                EventStore.put("RateDone", timeLogDiff)
                saveBundle("rate_viewShow", null)
            }
        } else if (diffTime > 1000L * 60 * 60 * 24 * 30) {
            // This is outside runCatching, so a null current activity throws to the caller.
            val context: Context = ActivityHolder.currentActivity()!!
            val applicationContext = context.applicationContext
            val reviewContext = applicationContext ?: context
            val reviewService = com.google.android.play.core.review.e(reviewContext)
            val manager = com.google.android.play.core.review.b_2(reviewService)
            val service = manager.a
            val logger = com.google.android.play.core.review.e.c
            logger.c("requestInAppReview (%s)", service.b)
            val connection = service.a
            val result: PendingTask
            // Without a connection, the task fails with status code -1 and no request is posted.
            if (connection == null) {
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e(
                        "PlayCore",
                        com.google.gson.internal.f.e(
                            logger.o,
                            "Play Store app is either not installed or not the official version"
                        )
                    )
                }
                val errorCode = -1
                val messages = ReviewErrorMessages.messages
                // A code missing from messages yields "Review Error(-1): " with an empty detail.
                val message = String.format(
                    Locale.getDefault(), "Review Error(%d): %s", errorCode,
                    if (!messages.containsKey(errorCode)) ""
                    else (messages[errorCode] as String?) +
                        " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                        (ReviewErrorMessages.anchors[errorCode] as String?) + ")"
                )
                val status = Status(-1, message, null, null)
                result = TaskFactory.forException(StatusException(status))
            } else {
                val source = TaskSource()
                val request = com.google.android.play.core.review.c(service, source, source)
                connection.handler().post(QueuedRequest(connection, source, source, request))
                result = source.task
            }
            // callback runs through this listener whether the task succeeds or fails.
            result.addListener(DelegatingCallback(5, manager, callback))
        } else {
            // Within 30 days of the dialog, or if the clock moved back, the caller continues with
            // no prompt.
            callback?.invoke()
        }
    }

}
