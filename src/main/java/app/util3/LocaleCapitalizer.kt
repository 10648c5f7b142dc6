/*
 * Returns the locale's language name, written in that same language, with its first letter
 * uppercased. Android Q and later use ICU title-casing.
 */
package app.util3

import android.icu.text.CaseMap
import android.os.Build
import java.util.Locale

fun Locale.capitalize(): String {
    val displayName = getDisplayLanguage(this)
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // `noLowercase` keeps the letters after the first one as they are, whereas the fallback
        // below lowercases them.
        CaseMap.toTitle().wholeString().noLowercase().apply(this, null, displayName)
    } else {
        displayName.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
    }
}
