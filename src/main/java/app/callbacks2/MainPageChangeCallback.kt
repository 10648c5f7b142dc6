package app.callbacks2

import android.content.res.Configuration
import androidx.viewpager2.widget.ViewPager2
import app.annotation.SettingsFragment
import app.util3.LogUtils
import app.util3.ViewUtils
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.adapter.HomeTableBarAdapter

class MainPageChangeCallback(val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Pages are tagged "f" plus the position, so this is the previously selected page's fragment.
        val previous = (activity.mDataBind.rvLeft.adapter as HomeTableBarAdapter).selectedPosition
        // Reselecting the current page gives null here, so a settings page is only torn down when
        // the selection actually leaves it.
        val settingsFragment = if (previous != position) activity.supportFragmentManager.findFragmentByTag("f$previous") else null
        if (settingsFragment is SettingsFragment) {
            settingsFragment.currentItemHandler = null
            LogUtils.log("onHideView", null)
            settingsFragment.binding!!.root.post(androidx.constraintlayout.helper.widget.a_2(22, settingsFragment))
            for (item in settingsFragment.adapter.items) {
                item.onHide()
            }
            // Errors while hiding the second view are swallowed, so the tab bar update below still
            // runs.
            try {
                if (ViewUtils.isVisible(settingsFragment.binding!!.secondView)) {
                    ViewUtils.hide(settingsFragment.binding!!.secondView)
                    ViewUtils.hide(settingsFragment.binding!!.container)
                }
            } catch (ignored: Throwable) {}
        }
        activity.refreshSelectFloat()
        (activity.mDataBind.rvLeft.adapter as HomeTableBarAdapter).let { a ->
            val old = a.selectedPosition
            a.selectedPosition = position
            // Both the old and the new row are rebound with the "select" payload so the highlight
            // moves, e.g. 2 is cleared and 5 is marked.
            a.notifyItemChanged(old, "select")
            a.notifyItemChanged(position, "select")
        }
        // Size classes 3 and above (large and xlarge) scroll the side list to the page; smaller
        // screens skip this.
        if ((activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= 3) {
            activity.mDataBind.rvLeft.scrollToPosition(position)
        }
    }
}
