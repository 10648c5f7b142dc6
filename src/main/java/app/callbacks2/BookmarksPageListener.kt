/*
 * Keeps the bookmarks activity in step with its ViewPager2. On each page change it records the new
 * tab, refreshes the old and new tab items so both redraw, and sets up the toolbar for that page.
 * Page 0 gets the outline title, a plain close text on the left, and hidden right controls. Page 2
 * and every other page reapply the activity's stored annotation or bookmark edit mode.
 */
package app.callbacks2

import androidx.viewpager2.widget.ViewPager2
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import app.util3.getColor3
import app.util3.ResourceUtils
import app.util3.ViewUtils
class BookmarksPageListener(private val activity: BookmarksActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The previous tab has to be read before currentTab is overwritten, or the old tab item
        // would never be redrawn.
        val lastTab = activity.currentTab
        activity.currentTab = position
        activity.tabAdapter?.notifyItemChanged(lastTab)
        activity.tabAdapter?.notifyItemChanged(activity.currentTab)
        when (activity.currentTab) {
            0 -> {
                activity.mToolbar.setCenterTitle(R.string.outline_catlog)
                activity.mToolbar.baseTvLeft.setPadding(0, 0, 0, 0)
                activity.mToolbar.baseTvLeft.text = ResourceUtils.getString(R.string.search_close)
                activity.mToolbar.baseTvLeft.background = null
                activity.mToolbar.baseTvLeft.setTextColor(getColor3(R.color.text_color_select))
                ViewUtils.hide(activity.mToolbar.baseTvRight)
                ViewUtils.hide(activity.mToolbar.baseIvRight)
            }
            2 -> {
                activity.mToolbar.setCenterTitle(R.string.annotation)
                // The stored flag is passed back in, so entering the page reapplies the current
                // edit state rather than changing it.
                activity.setAnnotationEditMode(activity.annotationEditMode)
            }
            else -> {
                activity.mToolbar.setCenterTitle(R.string.bookmarks)
                activity.setBookmarkEditMode(activity.bookmarkEditMode)
            }
        }
    }

}
