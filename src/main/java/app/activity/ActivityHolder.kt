package app.activity

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import java.util.LinkedList

/**
 * The app's activities, oldest first, as ActivityTracker(0) records them; the last is the current one.
 */
object ActivityHolder {
    @JvmField
    val activities = LinkedList<Activity>()

    @JvmStatic
    fun currentActivity(): AppCompatActivity? = activities.lastOrNull() as? AppCompatActivity

    /** The lifecycle scope of the current activity, if any. */
    @JvmStatic
    fun currentScope(): LifecycleCoroutineScope? = currentActivity()?.lifecycleScope

    @JvmStatic
    fun isRunning(type: Class<out Activity>): Boolean = activities.any { type.isInstance(it) }

    /** Finishes every running activity of the type; true when there was one. */
    @JvmStatic
    fun finishIfRunning(type: Class<out Activity>): Boolean {
        val running = activities.filter { type.isInstance(it) }
        running.forEach { it.finish() }
        return running.isNotEmpty()
    }

    /** Finishes the older activities of the type, so that only the current one of it stays (the signer and stamp pickers). */
    @JvmStatic
    fun finishOthers(type: Class<out Activity>) {
        activities.filter { type.isInstance(it) && it !== activities.lastOrNull() }.forEach { it.finish() }
    }

    /** PdfActivity hides its search bar while this is set and clears it with [next] on destroy. */
    @JvmField
    var currentHolder: Any? = null

    @JvmField
    var next: Any? = null
}
