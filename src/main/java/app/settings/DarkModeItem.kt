/*
 * A settings row that shows the stored dark-mode choice and opens a dropdown dialog to change it.
 * bindView reads the mode from shared preferences and keeps the row's right-hand view. onItemClick
 * then anchors the dialog to that view, so binding must happen before a click.
 */
package app.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.activity.ActivityHolder
import app.callbacks.SignerActionHandler
import app.util3.ResourceUtils
import app.util3.SpUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.view.dialog.DarkModelDialog

class DarkModeItem : SettingItem(ResourceUtils.getString(R.string.dark_mode), R.layout.item_settings_language) {
    private var darkModeDialog: DarkModelDialog? = null
    var anchorView: View? = null

    override fun bindView(rightView: View) {
        anchorView = rightView
        val valueView = rightView.findViewById<TextView>(R.id.tv_value)
        // Falls back to follow-system when no mode was ever stored under "DarkMode".
        val mode = SpUtils.sPreferences.getInt("DarkMode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // A stored value that is not one of the three keys leaves the text null.
        valueView.text = labels[mode]
    }

    val labels = mapOf(
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM to ResourceUtils.getString(R.string.dark_auto),
        AppCompatDelegate.MODE_NIGHT_NO to ResourceUtils.getString(R.string.dark_night_no),
        AppCompatDelegate.MODE_NIGHT_YES to ResourceUtils.getString(R.string.dark_night)
    )

    val modes = listOf(0, 1, 2)

    override fun onItemClick(view: View, group: ViewGroup, back: ((Any?) -> Unit)?) {
        // Closes any dialog left from an earlier click, so at most one stays open.
        darkModeDialog?.dismiss()
        // The !! throws if no activity is current.
        val dialog = DarkModelDialog(ActivityHolder.currentActivity()!!)
        // The dialog's selection goes to a handler that is given this item.
        dialog.onSelectListener = SignerActionHandler(19, this)
        this.darkModeDialog = dialog
        dialog.showAsDropDown(anchorView)
    }
}
