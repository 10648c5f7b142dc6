package app.util3

import app.log.GsonProvider
import app.pdf.model.PopUpSortBean
import com.google.gson.reflect.TypeToken
import com.ralvalor.pdfeditorandriod.R

internal object SpUtils {
    fun isGridMode(): Boolean {
        // Grid mode is the default when nothing is stored.
        return sPreferences.getBoolean("isModelGrid", true)
    }

    fun getSortConfig(): PopUpSortBean {
        // Fallback for a missing or unreadable value: the date label with 0.
        val default = PopUpSortBean(ResourceUtils.getString2(R.string.date), 0)
        return try {
            val type = object : TypeToken<PopUpSortBean?>() {}.type
            val jsonStr = getPreferences().getString("isSort1", null)
            jsonStr?.let { GsonProvider.getGson().fromJson<PopUpSortBean?>(it, type) } ?: default
        } catch (e: Exception) {
            LogUtils.error(e, "SpUtils")
            // An unreadable stored value is removed, so later calls return the default without
            // parsing.
            removePreference("isSort1")
            default
        }
    }
}
