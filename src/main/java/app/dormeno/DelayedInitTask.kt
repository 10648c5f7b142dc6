/*
 * Records the current activity's class and waits 600 ms if an activity exists, then makes the edit
 * model's handler reset the gateway and runs the pending action.
 */
package app.dormeno

import app.activity.ActivityHolder
import kotlinx.coroutines.delay

internal suspend fun delayedInit(gateway: PdfEditBase) {
    if (ActivityHolder.currentActivity() != null) {
        val activity = ActivityHolder.currentActivity()!!
        ActivityHolder.rememberActivity(activity.javaClass)
        delay(600)
    }
    val editModelUtil = gateway.editModelUtil
    editModelUtil.handler = { gateway.reset() }
    PendingAction.execute(editModelUtil.actionTarget)
}
