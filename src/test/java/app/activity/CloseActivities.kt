package app.activity

import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/**
 * Closes (pauses, stops, destroys) the activities that the test left open, newest first, through the controller that
 * built each. An open screen otherwise lives on into the next test of its class: its frames and view-model jobs ran
 * while Robolectric set that test up, before any application existed, and failed it.
 */
fun closeActivities() = ActivityHolder.activities.toList().asReversed().forEach {
    ReflectionHelpers.getField<ActivityController<*>?>(shadowOf(it), "controller")?.close()
}
