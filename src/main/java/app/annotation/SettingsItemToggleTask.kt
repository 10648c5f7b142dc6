package app.annotation

import app.settings.FeedbackItem
import app.settings.LanguageItem
import app.settings.SettingItem

class SettingsItemToggleTask(
    private val owner: SettingsFragment,
    private val itemPosition: Int,
) {

    suspend fun run() {
        val item = owner.adapter.getItem(itemPosition) as SettingItem?
        val prev = owner.currentItemHandler
        // The clicked item becomes the handler only if no handler was set or the previous handler
        // was a FeedbackItem or LanguageItem. Otherwise the handler is cleared.
        owner.currentItemHandler = when (prev) {
            null, is FeedbackItem, is LanguageItem -> item
            else -> null
        }
        // Throws if itemPosition holds no SettingItem.
        item!!.onClick(
            owner.binding!!.secondView,
            owner.binding!!.container,
            DismissCallback(owner, 0),
        )
        return
    }
}
