/*
 * Keeps the app's chosen locale as separate language and country strings in SpUtils preferences,
 * and applies it through AppCompatDelegate's per-app locale list. Saving writes both keys, and
 * clearing removes both and resets the list. getCurrentLocale prefers the saved pair over the
 * system locale.
 */
package app.util3

import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import app.log.GsonProvider
import java.util.Locale

object LocaleUtils {

  /**
   * Save Locale.
   *
   * @param[locale]  App locale
   */
  @JvmStatic
  fun saveLocale(locale: Locale) {
    SpUtils.run {
      put(locale.language, "language")
      put(locale.country, "country")
    }

    // Only the language goes into the applied tag. For zh_CN, the list gets zh, and CN stays only
    // in the preferences.
    val localeList = LocaleListCompat.forLanguageTags(locale.language)
    AppCompatDelegate.setApplicationLocales(localeList)
  }

  @JvmStatic
  fun clearLocale() {
    // 清除sharePreferences里面存储的语言缓存
    SpUtils.sPreferences.edit().remove("language").apply()
    SpUtils.sPreferences.edit().remove("country").apply()

    val emptyLocales = LocaleListCompat.getEmptyLocaleList()
    // An empty list hands the choice of locale back to the system.
    AppCompatDelegate.setApplicationLocales(emptyLocales)
  }

  /**
   * Load Locale from sharedPreferences.
   * You can also load the language with [SpUtils] directly.
   */
  @JvmStatic
  fun loadSavedLocale(): Locale? = runCatching {
    // Both values are stored as strings, so only the first branch matches.
    val valueClass: Class<*> = String::class.java

    // A missing key yields null. If the key holds a non-string value, getString throws, and the
    // outer runCatching turns the whole load into null.
    val language = when (valueClass) {
      String::class.java -> SpUtils.getPreferences().getString("language", null)
      Int::class.javaObjectType -> SpUtils.getPreferences().getInt("language", 0)
      Boolean::class.javaObjectType -> SpUtils.getPreferences().getBoolean("language", false)
      Float::class.javaObjectType -> SpUtils.getPreferences().getFloat("language", 0f)
      Long::class.javaObjectType -> SpUtils.getPreferences().getLong("language", 0L)
      Double::class.javaObjectType -> SpUtils.getPreferences().getFloat("language", 0f).toDouble()
      else -> try {
        SpUtils.getPreferences().getString("language", null)?.let {
          GsonProvider.gson.fromJson(it, String::class.java)
        }
      } catch (e: Exception) {
        LogUtils.error(e, "SpUtils")
        SpUtils.removePreference("language")
        null
      }
    } as? String

    val country = when (valueClass) {
      String::class.java -> SpUtils.getPreferences().getString("country", null)
      Int::class.javaObjectType -> SpUtils.getPreferences().getInt("country", 0)
      Boolean::class.javaObjectType -> SpUtils.getPreferences().getBoolean("country", false)
      Float::class.javaObjectType -> SpUtils.getPreferences().getFloat("country", 0f)
      Long::class.javaObjectType -> SpUtils.getPreferences().getLong("country", 0L)
      Double::class.javaObjectType -> SpUtils.getPreferences().getFloat("country", 0f).toDouble()
      else -> try {
        SpUtils.getPreferences().getString("country", null)?.let {
          GsonProvider.gson.fromJson(it, String::class.java)
        }
      } catch (e: Exception) {
        LogUtils.error(e, "SpUtils")
        SpUtils.removePreference("country")
        null
      }
    } as? String

    // Both parts are required. A saved language without a country, or the reverse, gives null, so
    // getCurrentLocale falls back to the system locale.
    if (null != language && null != country) {
      Locale(language, country)
    } else null
  }.getOrNull()

  @JvmStatic
  fun getCurrentLocale(): Locale = loadSavedLocale()
    ?:
    ConfigurationCompat.getLocales(Resources.getSystem().configuration).let {
      // Takes the first locale of the device configuration, and uses the JVM default when that
      // list is empty.
      it.get(0) ?: Locale.getDefault()
    }


}
