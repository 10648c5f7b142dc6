/*
 * Sets an activity to draw behind its system bars. Callers fill in the fields, then call
 * applyEdgeToEdge. That call turns on edge-to-edge with transparent navigation styling and sets
 * light or dark bar icons. It then attaches InsetsPaddingListener instances: kind 0 to the top
 * view and kind 1 to each bottom view. Those listeners record the views' original paddings into
 * baseTopPadding and baseBottomPadding on first use, and add the bar size on every pass.
 */
package app.log

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

class EdgeToEdgeHelper {

    var activity: AppCompatActivity? = null

    var topInsetsView: View? = null

    var bottomInsetViews: Array<out View>? = null

    var lightSystemBars: Boolean = true

    var baseTopPadding: Int? = null
    var baseBottomPadding: Int? = null

    fun applyEdgeToEdge() {
        // With no activity set, nothing is changed and no listeners are attached.
        val activity = activity ?: return

        val style = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        activity.enableEdgeToEdge(navigationBarStyle = style)

        val insetsController =
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (lightSystemBars) {
            insetsController.isAppearanceLightStatusBars = true
            insetsController.isAppearanceLightNavigationBars = true
        } else {
            insetsController.isAppearanceLightStatusBars = false
            insetsController.isAppearanceLightNavigationBars = false
        }

        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29, this stops the system from drawing a contrast scrim behind the
            // transparent navigation bar.
            activity.window.isNavigationBarContrastEnforced = false
        }

        topInsetsView?.setOnApplyWindowInsetsListener(InsetsPaddingListener(this, 0))

        bottomInsetViews?.filterNotNull()?.forEach { it.setOnApplyWindowInsetsListener(InsetsPaddingListener(this, 1)) }
    }
}
