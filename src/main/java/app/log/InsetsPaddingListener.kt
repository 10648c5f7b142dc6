/*
 * Turns window insets into view padding for EdgeToEdgeHelper. Kind 0 sets top padding from the
 * status bar height. Any other kind sets bottom padding from the navigation bar height, and only
 * when the activity has a navigation bar. Each inset is added to a base padding captured on the
 * first call and kept in the helper, so repeated inset passes don't stack. The insets are always
 * returned unconsumed.
 */
package app.log

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import app.util3.NavigationBarUtils
import app.windowinsets.isApi29OrLater

class InsetsPaddingListener(
    val owner: EdgeToEdgeHelper,
    val kind: Int
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        when (this.kind) {
            0 -> {
                val helper = this.owner
                if (helper.baseTopPadding == null) {
                    helper.baseTopPadding = view.paddingTop
                }
                val top =
                    if (Build.VERSION.SDK_INT >= 30 && view.isApi29OrLater()) {
                        insets.getInsets(WindowInsets.Type.statusBars()).top
                    } else if (Build.VERSION.SDK_INT < 29 || !view.isApi29OrLater()) {
                        val activity = checkNotNull(helper.activity)
                        val resourceId = activity.resources.getIdentifier(
                            "status_bar_height", "dimen", "android"
                        )
                        if (resourceId > 0) {
                            activity.resources.getDimensionPixelSize(resourceId)
                        } else {
                            TypedValue.applyDimension(
                                1, 24f, Resources.getSystem().displayMetrics
                            ).toInt()
                        }
                    } else {
                        // Reached only on API 29 with isApi29OrLater true, because API 30+ with
                        // that check is handled above.
                        insets.systemWindowInsets.top
                    }
                view.setPadding(
                    view.paddingLeft,
                    top + checkNotNull(helper.baseTopPadding),
                    view.paddingRight,
                    view.paddingBottom
                )
                return insets
            }
            else -> {
                val helper = this.owner
                val activity = checkNotNull(helper.activity)
                // Without a navigation bar, bottom views keep their padding unchanged.
                if (NavigationBarUtils.hasNavigationBar(activity)) {
                    // Every bottom view shares this one field, so the first view to receive insets
                    // fixes the base for all of them.
                    if (helper.baseBottomPadding == null) {
                        helper.baseBottomPadding = view.paddingBottom
                    }
                    val bottom =
                        if (Build.VERSION.SDK_INT >= 30 && view.isApi29OrLater()) {
                            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                        } else if (Build.VERSION.SDK_INT >= 29 && view.isApi29OrLater()) {
                            insets.systemWindowInsets.bottom
                        } else {
                            // Used below API 29 or when isApi29OrLater is false.
                            NavigationBarUtils.getNavigationBarHeight(checkNotNull(helper.activity))
                        }
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        bottom + checkNotNull(helper.baseBottomPadding)
                    )
                }
                return insets
            }
        }
    }
}
