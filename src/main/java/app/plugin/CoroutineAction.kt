package app.plugin

import activity.ComponentBinder
import androidx.activity.ComponentActivity
import documentscanner.DocumentScannerHelper
import java.util.ServiceLoader

/**
 * The scan action's plugins: every ComponentBinder that ServiceLoader finds, and the one that can scan now.
 * The kind is the FileActionItem mode that made it (1, scan).
 */
class CoroutineAction(val kind: Int) {
    val loader: ServiceLoader<ComponentBinder> = ServiceLoader.load(ComponentBinder::class.java)
    var binder: ComponentBinder? = null
    var isGoogle = false
    var granted = false

    /** Asks each plugin for its scanner; the first that has one is kept, with what it answered for the permission. */
    suspend fun requestPermission(activity: ComponentActivity) {
        for (plugin in loader) {
            val (permission, ready) = plugin.awaitResult(activity) as Pair<*, *>
            if (ready == true) {
                binder = plugin
                granted = permission == true
                isGoogle = plugin is DocumentScannerHelper
                return
            }
        }
    }
}
