/*
 * A RecyclerView smooth scroller whose behavior depends on mode. Mode 0 scrolls more slowly and
 * lands the target view centered in its box. Mode 1 snaps the target's top to the list start. Any
 * other value keeps the LinearSmoothScroller defaults.
 */
package app.log

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context, val mode: Int) :
    LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return when (this.mode) {
            1 -> SNAP_TO_START
            else -> super.getVerticalSnapPreference()
        }
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return when (this.mode) {
            0 -> {
                if (displayMetrics != null) {
                    val densityDpi = displayMetrics.densityDpi
                    if (densityDpi != 0) {
                        // Gives milliseconds per pixel: at 400 dpi this is 100 / 400 = 0.25 ms. A
                        // density of zero falls through to the default speed.
                        return 100f / densityDpi.toFloat()
                    }
                }
                super.calculateSpeedPerPixel(displayMetrics)
            }
            else -> super.calculateSpeedPerPixel(displayMetrics)
        }
    }

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return when (this.mode) {
            // Returns the box midpoint minus the view midpoint. For a box of 0..1000 (mid 500) and
            // a view of 100..300 (mid 200), this returns 300.
            0 -> ((boxEnd - boxStart) / 2 + boxStart) - ((viewEnd - viewStart) / 2 + viewStart)
            else -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
        }
    }
}
