/*
 * Handles a language pick, given a type and a locale. It runs the callback first. Type 0 means
 * auto: the saved locale is always cleared. Any other type saves the chosen locale if it differs
 * from the current one. Whenever the choice changes, ServiceFacade is stopped and the
 * "settingView_language" key is recorded. Both views are then hidden.
 */
package app.settings

import android.view.View
import android.view.ViewGroup
import app.callback.ServiceFacade
import app.util3.LocaleUtils
import app.util3.ViewUtils
import app.util3.saveBundle
import java.util.Locale

class LanguageChangeListener(
    private val back: ((Any?) -> Unit)?,
    private val languageItem: LanguageItem,
    private val rv: View,
    private val enableSelected: ViewGroup
)
    : (Int, Locale) -> Unit {
    override fun invoke(type2: Int, local: Locale) {
        back?.invoke(null)

        // Type: Auto
        if (type2 == 0) {
            // The saved locale may be null; local never is, so with nothing saved the change
            // branch always runs.
            val current = LocaleUtils.loadSavedLocale()
            if (local != current) {
                ServiceFacade.stop()
                saveBundle("settingView_language",null)
            }
            // Runs even when nothing changed, so auto mode always ends with no saved locale.
            LocaleUtils.clearLocale()
        }
        else {
            val cur = LocaleUtils.getCurrentLocale()
            // Compares against the locale now in use rather than the saved one.
            if (local != cur) {
                ServiceFacade.stop()
                LocaleUtils.saveLocale(local)
                saveBundle("settingView_language",null)
            }
        }

        // Both views are hidden whichever branch ran.
        ViewUtils.hide(rv)
        ViewUtils.hide(enableSelected)
    }
}
