/*
 * Reads and writes app settings in one SharedPreferences instance, which must be assigned before
 * any call. Values go through put, which stores non-primitive values as Gson JSON. getSortConfig
 * reads such JSON back and falls back to a date sort when it is missing or unreadable.
 */
package app.util3

import android.content.SharedPreferences
import app.log.GsonProvider
import app.pdf.model.PopUpSortBean
import com.google.gson.reflect.TypeToken
import com.ralvalor.pdfeditorandriod.R

internal object SpUtils {
    /** The app's preferences ("SpUtils"), set by BaseApplication.attachBaseContext. */
    @JvmStatic
    lateinit var sPreferences: SharedPreferences

    @JvmStatic
    fun getPreferences(): SharedPreferences = sPreferences

    /** Stores a Boolean, Int, Long, Float or String under key; any other value is stored as its JSON. */
    @JvmStatic
    fun put(value: Any?, key: String) {
        val editor = sPreferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, GsonProvider.gson.toJson(value))
        }
        // apply updates memory at once and writes to disk in the background, reporting no failure.
        editor.apply()
    }

    @JvmStatic
    fun removePreference(key: String) {
        sPreferences.edit().remove(key).apply()
    }

    fun isGridMode(): Boolean {
        // An unset key reads as grid mode.
        return sPreferences.getBoolean("isModelGrid", true)
    }

    fun getSortConfig(): PopUpSortBean {
        val default = PopUpSortBean(ResourceUtils.getString(R.string.date), 0)
        return try {
            val type = object : TypeToken<PopUpSortBean?>() {}.type
            val jsonStr = getPreferences().getString("isSort1", null)
            jsonStr?.let { GsonProvider.gson.fromJson<PopUpSortBean?>(it, type) } ?: default
        } catch (e: Exception) {
            LogUtils.error(e, "SpUtils")
            // Dropping the bad entry lets later calls return the default without failing again.
            removePreference("isSort1")
            default
        }
    }
}
