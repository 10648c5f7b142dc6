/*
 * A settings row for the app language. bindView shows the saved locale, or the auto label when
 * none is saved. On large screens a click swaps the group's content for an inline LanguagePicker.
 * Its choice goes to LanguageChangeListener, which later hides the row view and the group again.
 * Smaller screens open LanguageActivity instead. close finishes an open LanguageActivity.
 */
package app.settings

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.activity.ActivityHolder
import app.docs.LanguagePicker
import app.util3.capitalize
import app.util3.LocaleUtils
import app.util3.ResourceUtils
import app.util3.ViewUtils
import app.util3.startActivity2
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.LanguageActivity
import com.ralvalor.pdfeditorandriod.databinding.DialogLanguageBinding

class LanguageItem(title: String, layout: Int?) : SettingItem(title, layout) {

    override fun onItemClick(view: View, group: ViewGroup, back: ((Any?) -> Unit)?) {
        // With no current activity the click does nothing.
        val activity: AppCompatActivity = ActivityHolder.currentActivity() ?: return
        val overrideC = activity.resources.configuration
        // Is Tablet
        if (overrideC.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            val languageDialog = LanguagePicker(activity)
            // Clears earlier content so only the picker occupies the group.
            group.removeAllViews()
            val viewBinding = DialogLanguageBinding.inflate(activity.layoutInflater, group, true)
            languageDialog.bind(viewBinding)
            languageDialog.listener = LanguageChangeListener(back, this, view, group)
            // These show calls are undone by the listener's hide calls after a pick.
            ViewUtils.show(view)
            ViewUtils.show(group)
        } else {
            activity.startActivity2(LanguageActivity::class.java)
        }
    }

    override fun bindView(rightView: View) {
        val valueView = rightView.findViewById<TextView>(R.id.tv_value)
        val current = LocaleUtils.loadSavedLocale()
        // A null saved locale is what auto mode leaves behind, since choosing auto clears it.
        if (current == null) {
            valueView.text = ResourceUtils.getString(R.string.language_auto)
        } else {
            valueView.text = current.capitalize()
        }
    }

    override fun close() {
        // Only the first LanguageActivity found is finished.
        val find = ActivityHolder.activities.firstOrNull {
            it is LanguageActivity
        }
        find?.finish()
    }
}
