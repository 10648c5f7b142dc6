/*
 * Hands the owner's launcher, cast to Fragment, to each ComponentBinder from the loader of the
 * owner's CoroutineAction state; runCatching means one failing binder silently stops the rest.
 */
package app.action2

import activity.ComponentBinder
import androidx.fragment.app.Fragment
import scanner.CoroutineAction
import java.util.ServiceLoader

class FragmentPluginLoader(private val owner: FileActionItem) {

    fun load() {
        val action = this.owner.state as CoroutineAction
        val fragment = this.owner.launcher as Fragment
        runCatching {
            val it = (action.loader as ServiceLoader<ComponentBinder>).iterator()
            while (it.hasNext()) {
                it.next().attachFragment(fragment)
            }
        }
    }
}
