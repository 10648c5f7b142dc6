/*
 * Converts dp to pixels against the application's display metrics, and reads screen height, window
 * width and status bar height. Height always comes from the application's default display, while
 * width prefers the current activity's display and falls back to the application's. The extension
 * forms need their JvmName annotations because, as member extensions, they would otherwise get the
 * same JVM signatures as the static functions they call.
 */
package app.util3

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import app.base2.AppContext
import app.activity.ActivityHolder
object ScreenUtils {
  @JvmName("intDpToPxInt")
  fun Int.dpToPxInt(): Int = dpToPxInt(this)

  @JvmName("floatDpToPx")
  fun Float.dpToPx(): Float = dpToPx(this)

  @JvmStatic
  fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp, AppContext.get().resources.displayMetrics
  )

  @JvmStatic
  fun dpToPxInt(dp: Int): Int {
    // toInt() truncates: 3 dp at density 2.625 gives 7.875 px, which is returned as 7.
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), AppContext.get().resources.displayMetrics
    ).toInt()
  }

  fun getScreenHeight() = DisplayMetrics()
    .also { (AppContext.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(it) }
    .run { heightPixels }

  fun getScreenWidth() =
    getWindowWidth(ActivityHolder.currentActivity())

  @Suppress("DEPRECATION")
  fun getWindowWidth(activity: Activity?): Int {
    // Falls back to the application's display when the activity has none
    return (activity?.windowManager?.defaultDisplay
      ?: (AppContext.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay)
      .run { DisplayMetrics().also { getMetrics(it) } }
      .run { widthPixels }
  }

  @SuppressLint("InternalInsetResource", "DiscouragedApi")
  fun getStatusBarHeight(): Int {
    val id = AppContext.get().resources.getIdentifier("status_bar_height", "dimen", "android")

    return if (id > 0) {
      AppContext.get().resources.getDimensionPixelSize(id)
    } else 0
  }
}
