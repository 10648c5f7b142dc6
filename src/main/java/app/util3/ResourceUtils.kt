/*
 * Reads strings and colors from the application context's resources. formatString fills the
 * resource's placeholders through String.format, in the default locale.
 */
package app.util3

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.base2.AppContext
object ResourceUtils {
  fun formatString(@StringRes resId: Int, vararg formats: Any?): String {
    val format = AppContext.get().resources.getString(resId)
    return String.format(format, *formats)
  }

  @JvmStatic
  fun getColor(@ColorRes resId: Int): Int = AppContext.get().resources.getColor(resId, null)

  fun getString(@StringRes resId: Int): String {
    return AppContext.get().resources.getString(resId)
  }
}
