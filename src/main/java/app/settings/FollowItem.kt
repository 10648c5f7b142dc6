package app.settings

import android.view.View
import android.view.ViewGroup
import app.callback.ServiceFacade

/** "Follow us": opens the follow-us dialog of the service behind [ServiceFacade]. */
class FollowItem(title: String, layout: Int?) : SettingItem(title, layout) {
    override fun onItemClick(view: View, group: ViewGroup, back: ((Any?) -> Unit)?) = ServiceFacade.start()
}
