package app.util3

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object NavigationBarUtils {
    fun getNavigationBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /** Before the window has insets, a navigation bar is assumed where the system sizes one. */
    fun hasNavigationBar(activity: Activity): Boolean {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?: return getNavigationBarHeight(activity) > 0
        return insets.isVisible(WindowInsetsCompat.Type.navigationBars())
    }
}
