/*
 * Keeps a view clear of the navigation bar by setting its bottom margin to the bar's height
 * whenever window insets are applied. Kind 0 serves FolderActivity and any other kind serves
 * MainActivity, with identical logic. The height comes from typed navigation-bar insets on API 30
 * and up, and from system window insets on API 29. Otherwise it is read from NavigationBarUtils.
 * When no navigation bar is reported, the margin is left as it was.
 */
package app.callbacks2

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import app.util3.NavigationBarUtils
import app.windowinsets.isApi29OrLater
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.activity.MainActivity

class InsetsListener(val activity : KndBaseDbActivity<*>, val kind: Int): View.OnApplyWindowInsetsListener{

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        when (kind) {
            0 -> {
                val self = activity as FolderActivity
                if (NavigationBarUtils.hasNavigationBar(self)) {
                    // Both API checks also require v.isApi29OrLater(); if that fails, the height
                    // falls back to NavigationBarUtils.
                    val bottom = if (Build.VERSION.SDK_INT >= 30 && v.isApi29OrLater()) {
                        insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                    } else if (Build.VERSION.SDK_INT >= 29 && v.isApi29OrLater()) {
                        insets.systemWindowInsets.bottom
                    } else {
                        NavigationBarUtils.getNavigationBarHeight(self)
                    }

                    // With no layout params yet, fresh MATCH_PARENT by WRAP_CONTENT params are
                    // created. Only the bottom margin is replaced: margins (8, 0, 8, 0) with a 48
                    // px bar become (8, 0, 8, 48).
                    val lp = v.layoutParams as ViewGroup.MarginLayoutParams?
                        ?: ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, bottom)
                    // Reassigning the params makes the view pick up the new margin on the next
                    // layout.
                    v.layoutParams = lp

                }
            }
            else -> {
                val self = activity as MainActivity
                if (NavigationBarUtils.hasNavigationBar(self)) {
                    val bottom = if (Build.VERSION.SDK_INT >= 30 && v.isApi29OrLater()) {
                        insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                    } else if (Build.VERSION.SDK_INT >= 29 && v.isApi29OrLater()) {
                        insets.systemWindowInsets.bottom
                    } else {
                        NavigationBarUtils.getNavigationBarHeight(self)
                    }

                    val lp = v.getLayoutParams() as ViewGroup.MarginLayoutParams?
                        ?: ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, bottom)
                    v.setLayoutParams(lp)
                }
            }
        }

        // Insets are returned unchanged, so dispatch continues with the full values.
        return insets
    }


}
