package app.settings

import android.view.View
import android.view.ViewGroup

/**
 * A row of the settings list: its title, the optional layout shown at its right (bound by
 * [bindView]), and what a click opens. On large screens an item opens inline in the settings
 * container; [back] then closes it again.
 */
abstract class SettingItem(val title: String, val layoutRes: Int?) {

    open fun bindView(rightView: View) {}

    abstract fun onItemClick(view: View, group: ViewGroup, back: ((Any?) -> Unit)?)

    fun onClick(view: View, group: ViewGroup, back: ((Any?) -> Unit)?) = onItemClick(view, group, back)

    /** Redraws the open item into the container, as after a configuration change. */
    fun refresh(group: ViewGroup, view: View, back: ((Any?) -> Unit)?) {
        group.removeAllViews()
        onItemClick(view, group, back)
    }

    open fun close() {}

    open fun onHide() {}
}
