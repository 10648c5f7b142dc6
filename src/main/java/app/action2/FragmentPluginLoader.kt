package app.action2

import activity.ComponentBinder
import androidx.fragment.app.Fragment
import app.plugin.CoroutineAction
import java.util.ServiceLoader

class FragmentPluginLoader(private val owner: FileActionItem) {

    fun load() {
        // Casts throw outside runCatching; any failure inside stops attaching the remaining
        // binders.
        val action = this.owner.action as CoroutineAction
        val fragment = this.owner.fragment as Fragment
        runCatching {
            val it = (action.loader as ServiceLoader<ComponentBinder>).iterator()
            while (it.hasNext()) {
                it.next().attachFragment(fragment)
            }
        }
    }
}
