/*
 * Asks the active setting item to refresh into the fragment's container views, passing a callback
 * that clears it.
 */
package app.annotation

import kotlinx.coroutines.CoroutineScope

class SettingsRefreshAction(private val fragment: SettingsFragment) {
    suspend fun run(scope: CoroutineScope) {
        fragment.currentItemHandler?.refresh(fragment.binding!!.container, fragment.binding!!.secondView) { fragment.currentItemHandler = null }
    }
}
