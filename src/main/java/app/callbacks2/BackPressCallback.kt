/*
 * Handles system back presses for several screens. The kind value picks the screen-specific
 * behavior, and target is cast to the matching activity or helper. Instances built from a (kind,
 * target) pair start disabled, so they must be enabled before the dispatcher calls them. Instances
 * built from an activity start enabled. Any kind outside 0 to 6 treats target as an EditModelUtil.
 */
package app.callbacks2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import androidx.activity.OnBackPressedCallback
import app.annotation.FilesFragment
import app.annotation.RecentFilesFragment
import app.activity.ActivityHolder
import app.pdf.ui2.EditModelUtil
import app.util3.applySelectionState
import app.callback.ServiceFacade
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import com.ralvalor.pdfeditorandriod.activity.FeedbackActivity
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.activity.LanguageActivity
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity

class BackPressCallback : OnBackPressedCallback {

    /**
     * Dispatch code read on every press; it is fixed at construction.
     */
    val kind: Int
    /**
     * Cast inside each branch, so a target of the wrong class for its kind throws
     * ClassCastException when back is pressed.
     */
    val target: Any

    // 默认不启用
    constructor(kind: Int, target: Any) : super(false) {
        this.kind = kind
        this.target = target
    }

    // 默认启用
    constructor(activity: KndBaseDbActivity<*>, kind: Int) : super(true) {
        this.kind = kind
        this.target = activity
    }

    override fun handleOnBackPressed() {
        when (kind) {
            0 ->
                (target as BookmarksActivity).handleBackPressed()

            1 -> {
                // Kinds 1 and 3 post SettingsFinish on the default EventBus before finishing their
                // activity.
                EventBus.getDefault().post(MessageEvent(type = "SettingsFinish"))
                (target as FeedbackActivity).finish()
            }

            2 -> {
                val activity = target as FolderActivity
                val avm = activity.folderAdapter
                // In select mode a press leaves select mode instead of the screen: selectView is
                // deselected and the header selection state is reapplied, keeping the current
                // oneText selection and passing false for both other flags.
                if (avm.selectMode) {
                    activity.mDataBind.headerBinding.selectView.isSelected = false
                    val headerBinding = activity.mDataBind.headerBinding
                    headerBinding.applySelectionState(
                        headerBinding.oneText.isSelected,
                        false,
                        false
                    )
                    activity.setSelectMode(false)
                } else {
                    // Outside select mode the callback only disables itself: this press is
                    // consumed, and later presses skip it.
                    activity.backCallback.value.isEnabled = false
                }
            }

            3 -> {
                EventBus.getDefault().post(MessageEvent(type = "SettingsFinish"))
                (target as LanguageActivity).finish()
            }

            4 -> {
                val activity = target as MainActivity
                val fragment =
                    activity.supportFragmentManager.findFragmentByTag("f${activity.mDataBind.viewpager.currentItem}")
                val consumed = when (fragment) {
                    is FilesFragment -> fragment.clearSelection()
                    is RecentFilesFragment -> fragment.clearSelection()
                    else -> false
                }
                // Leaving (after the rate prompt, when the service shows one) happens only when
                // neither list fragment had a selection to clear.
                if (!consumed) {
                    ServiceFacade.sendResult(null) { MainActivityLambda(activity, 1)() }
                }
            }

            5 ->
                (target as PdfActivity).closeWithPrompt(true)

            6 -> {
                val activity = target as PdfSearchActivity
                val stack = ActivityHolder.activities
                // reset(false) runs only while the activity is still in ActivityHolder's
                // stack. searchFinished and finish() run either way.
                if (stack != null && stack.contains(activity)) {
                    activity.searchViewModel.reset(false)
                }
                // searchFinished is set before finish(), so it is already true while the activity
                // finishes.
                activity.searchFinished = true
                activity.finish()
            }

            else -> (target as EditModelUtil).handleBack()
        }
    }
}
