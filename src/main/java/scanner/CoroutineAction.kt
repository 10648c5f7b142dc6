package scanner

import activity.ComponentBinder
import androidx.activity.ComponentActivity
import documentscanner.DocumentScannerHelper
import java.util.ServiceLoader

/**
 * The scan tool's scanner state (FileActionItem's scan mode): the ComponentBinder plug-ins that ServiceLoader
 * finds, the one whose scanner is ready, and whether the storage side was granted.
 */
class CoroutineAction(val kind: Int) {
    val loader: ServiceLoader<ComponentBinder> = ServiceLoader.load(ComponentBinder::class.java)
    var binder: ComponentBinder? = null
    var isGoogle = false
    var granted = false

    /** Asks each binder in turn for its scanner; the first that has one ready is kept. */
    suspend fun requestPermission(activity: ComponentActivity) {
        for (candidate in loader) {
            val (ok, ready) = candidate.awaitResult(activity) as Pair<Boolean, Boolean>
            granted = ok
            if (ready) {
                binder = candidate
                isGoogle = candidate is DocumentScannerHelper
                return
            }
        }
    }
}
