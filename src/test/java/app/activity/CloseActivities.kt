package app.activity

import app.pdf.load.BackgroundThread
import app.pdf.load.awaitBackgroundThread
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/**
 * Closes (pauses, stops, destroys) the activities that the test left open, newest first, through the controller that
 * built each. An open screen otherwise lives on into the next test of its class: its frames and view-model jobs ran
 * while Robolectric set that test up, before any application existed, and failed it.
 * Then waits for the viewer's render thread (static, it serves every test of the class) to end the render it is in:
 * Robolectric clears the canvases' native objects between tests, so a render still drawing then threw, the thread
 * died, and no later test's pages were drawn.
 */
fun closeActivities() {
    ActivityHolder.activities.toList().asReversed().forEach {
        ReflectionHelpers.getField<ActivityController<*>?>(shadowOf(it), "controller")?.close()
    }
    if (BackgroundThread.ready) awaitBackgroundThread()
}
