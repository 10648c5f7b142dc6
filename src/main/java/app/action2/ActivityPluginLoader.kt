/*
 * Hands the owner's callback, cast to ComponentActivity, to each ComponentBinder from the loader
 * of the owner's CoroutineAction state; runCatching means one failing binder silently stops the
 * rest.
 */
package app.action2

import activity.ComponentBinder
import androidx.activity.ComponentActivity
import scanner.CoroutineAction
import java.util.ServiceLoader

class ActivityPluginLoader(private val owner: FileActionItem) {

    fun load() {
        val action = this.owner.state as CoroutineAction
        val activity = this.owner.callback as ComponentActivity
        runCatching {
            val it = (action.loader as ServiceLoader<ComponentBinder>).iterator()
            while (it.hasNext()) {
                it.next().attachActivity(activity)
            }
        }
    }
}
