/*
 * Routes a View click to one of many screen actions, picked by the integer kind fixed at
 * construction. Each branch casts target to the type it expects and acts on it: it may finish an
 * activity, start a coroutine task, toggle selection state, size and show a popup, or request a
 * permission. Some branches also post a MessageEvent on the default EventBus so other subscribers
 * can react. The listener keeps no state beyond its two constructor values, so kind and target
 * must always be created as a matching pair.
 */
package app.click

import org.greenrobot.eventbus.EventBus
import android.Manifest
import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CursorAdapter
import android.widget.PopupWindow
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.annotation.BookmarksFragment
import app.annotation.RecentFilesFragment
import app.callbacks.SignerActionHandler
import app.callbacks2.FileImportAllTask
import app.callbacks2.FileToPdfCoroutine
import app.coroutines.CoroutineLauncher
import com.zhihu.matisse.internal.ui.widget.AlbumsSpinner
import app.docs.FeedbackController
import app.document.CombineWorkerTask
import app.event2.MessageEvent
import app.dormeno.SignerMode
import app.pdf.model.DocumentBean
import app.pdf.ui2.EditModelUtil
import app.popup.PopupMenuHolder
import app.util3.ResourceUtils
import app.util3.updateSelectionCount
import app.util3.ViewUtils
import app.util3.saveBundle
import app.util3.showToast
import com.google.android.material.datepicker.MaterialDatePicker
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.AiActivity
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import com.ralvalor.pdfeditorandriod.activity.CombinePDFActivity
import com.ralvalor.pdfeditorandriod.activity.FileImportActivity
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.activity.LanguageActivity
import com.ralvalor.pdfeditorandriod.databinding.ActivityFeedbackBinding
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBinding
import com.ralvalor.pdfeditorandriod.view.dialog.EditTextDialog
import com.zhihu.matisse.ui.MatisseActivity

/**
 * A single listener type stands in for many click handlers. The caller pairs kind with a target of
 * the matching class, because every branch casts target without checking and a mismatch throws
 * ClassCastException at click time.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as View.OnClickListener).onClick(view)
            // Looks up a declared method by that exact name that takes one View, makes it
            // accessible, and invokes it on target with the clicked view. This only works while
            // that method exists on MaterialDatePicker.
            1 -> MaterialDatePicker::class.java.getDeclaredMethod("lambda\$initHeaderToggle\$0", View::class.java).apply { isAccessible = true }.invoke(target, view)
            2 -> (target as View.OnClickListener).onClick(view)
            3 -> {
                val ai = target as AiActivity
                ai.finish()
            }
            4 -> {
                val cp = target as CombinePDFActivity
                val vm = cp.getViewModel()
                // An empty list shows a failure toast and starts no work.
                val files = cp.adapter.items
                if (files.isEmpty()) {
                    showToast(R.string.combine_pdf_failed)
                } else {
                    // The merge runs in viewModelScope, so it is cancelled when the ViewModel is
                    // cleared rather than when the activity is recreated.
                    vm.viewModelScope.launch { CombineWorkerTask(vm, files).run() }
                }
            }
            5 -> {
                val act = target as FileImportActivity
                // Only DocumentBean rows with supported set are imported. A null adapter or an
                // empty result does nothing.
                val files = act.adapter?.models?.filterIsInstance<DocumentBean>()?.filter { it.supported }
                if (!files.isNullOrEmpty()) {
                    // The flag is set before the import starts. A supported bean with a null uri
                    // throws at the !! on the next line.
                    act.launchedExternally = true
                    val uris = files.map { it.uri!! }
                    CoroutineLauncher.launch(act.lifecycleScope, null, { FileImportAllTask(act, uris).run() }, 3)
                }
            }
            6 -> {
                val activity = target as FileToPdfActivity
                CoroutineLauncher.launch(activity.lifecycleScope, null, { FileToPdfCoroutine(activity) }, 3)
            }
            7 -> {
                val act = target as LanguageActivity
                // The event is posted before finish so subscribers hear of it while this activity
                // is still alive.
                EventBus.getDefault().post(MessageEvent(type = "SettingsFinish"))
                act.finish()
            }
            8 -> {
                val fragment = target as BookmarksFragment
                // The bookmark slot is reset before the dialog opens. The cast below fails if the
                // fragment is hosted by any activity other than BookmarksActivity.
                saveBundle("bookMark_Add", null)
                val activity = fragment.requireActivity() as BookmarksActivity
                val dialog = EditTextDialog(activity)
                dialog.setup(
                    ResourceUtils.getString(R.string.add_a_bookmarks_name), "",
                    inputType = 1, maxLines = 6
                )
                // The entered text goes to SignerActionHandler, built with this fragment, when the
                // dialog completes.
                dialog.onCompleteListener = SignerActionHandler(13, fragment)::invoke
                dialog.show(activity)
            }
            9 -> {
                // header all select
                val fragment = target as RecentFilesFragment
                // Every row is set to the opposite of the header view's selected state. For
                // example, with 5 rows of which 2 are selected and the header not selected, all 5
                // become selected, but only the 3 that changed get a "select" payload update.
                fragment.fileAdapter.items.forEachIndexed { i, s ->
                    val wasSelected = s.select
                    s.select = !view.isSelected
                    if (wasSelected != s.select) fragment.fileAdapter.notifyItemChanged(i, "select")
                }
                // The count is taken again after the loop, so the header shows the new totals,
                // such as 5 of 5.
                val selectList = fragment.fileAdapter.items.filter { it.select }
                fragment.binding!!.header.bottom.updateSelectionCount(
                    selectList.size, fragment.fileAdapter.itemCount
                )
                EventBus.getDefault().post(MessageEvent(type = "SELECT_MODEL"))
            }
            10 -> {
                val holder = target as AlbumsSpinner
                val itemHeight =
                    view.resources.getDimensionPixelSize(R.dimen.album_item_height)
                val listPopup = holder.popupWindow as ListPopupWindow
                // The popup shows at most six rows before it scrolls. Ten albums give 6 ×
                // itemHeight, and four give 4 × itemHeight.
                listPopup.height =
                    if (((holder.adapter as CursorAdapter).count > 6)) itemHeight * 6
                    else itemHeight * (holder.adapter as CursorAdapter).count
                listPopup.show()
            }
            11 -> {
                val item = target as EditModelUtil
                // The click toggles between the font panel and the keyboard. While the panel is
                // showing, the click restores the label and indicators, dismisses the popup,
                // clears the flag and returns early.
                if (item.showing) {
                    // show keyboard
                    item.mDataBind.layoutFontControl.tvFont.setText(
                        item.currentMode?.fontInfo
                    )
                    ViewUtils.hide(item.mDataBind.layoutFontControl.vwLeft)
                    ViewUtils.show(item.mDataBind.layoutFontControl.vwRight)
                    item.popupMenuHolder?.dismiss()
                    item.showing = false
                    return
                }
                val context = item.activity
                val popupMenuHolder =
                    PopupMenuHolder().also { holder ->
                        holder.contentView = item.fontView
                        holder.layoutRes = -1
                        holder.clippingEnabled = false
                        holder.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
                        holder.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        holder.dimBackground = false
                        holder.width = item.mDataBind.root.getWidth()
                        holder.height = item.popupHeight

                        // build the popup window from the settings above
                        if (holder.contentView == null) {
                            // This branch inflates only when no content view was supplied. Here
                            // fontView is always assigned first.
                            holder.contentView = LayoutInflater.from(context).inflate(holder.layoutRes, null)
                        }
                        val activity = holder.contentView.context as Activity?
                        if (activity != null && holder.dimBackground) {
                            holder.window = activity.window
                            val attributes = holder.window.attributes
                            attributes.alpha = 0.7f
                            holder.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                            holder.window.attributes = attributes
                        }
                        // A fixed size is used only when both dimensions are nonzero. Otherwise
                        // the popup wraps its content and its size is measured below.
                        holder.popupWindow = if (holder.width != 0 && holder.height != 0) {
                            PopupWindow(holder.contentView, holder.width, holder.height)
                        } else {
                            PopupWindow(
                                holder.contentView,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                        val popupWindow = holder.popupWindow
                        popupWindow.isClippingEnabled = holder.clippingEnabled
                        if (holder.inputMethodMode != -1) {
                            popupWindow.inputMethodMode = holder.inputMethodMode
                        }
                        if (holder.softInputMode != -1) {
                            popupWindow.softInputMode = holder.softInputMode
                        }
                        popupWindow.isTouchable = true
                        // no fixed size given: take the measured content size
                        if (holder.width == 0 || holder.height == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, so the content reports its
                            // natural size, which then replaces the zero width or height.
                            holder.popupWindow.contentView.measure(0, 0)
                            holder.width = holder.popupWindow.contentView.measuredWidth
                            holder.height = holder.popupWindow.contentView.measuredHeight
                        }
                        // The holder itself receives the popup's dismiss callback.
                        holder.popupWindow.setOnDismissListener(holder)
                        holder.popupWindow.update()
                    }
                item.popupMenuHolder = popupMenuHolder
                // show panel
                item.mDataBind.layoutFontControl.tvFont.setText(R.string.show_keyboard)
                ViewUtils.show(item.mDataBind.layoutFontControl.vwLeft)
                ViewUtils.hide(item.mDataBind.layoutFontControl.vwRight)

                // The popup is anchored to the bottom of the root view with no offset.
                item.popupMenuHolder!!.popupWindow?.showAtLocation(
                    item.mDataBind.root, Gravity.BOTTOM, 0, 0
                )
                // After showing, the window is forced to the root's current width and popupHeight,
                // whatever size the holder recorded during setup.
                item.popupMenuHolder!!.popupWindow.update(
                    item.mDataBind.root.getWidth(),
                    item.popupHeight
                )
                item.showing = true
            }
            12 -> {
                val parent = target as SignerMode
                // cachedList acts as an undo stack. An empty list does nothing. Otherwise the last
                // entry is removed before it is invoked, so it is gone even if the cast or the
                // call fails, and runCatching swallows that failure.
                parent.cachedList.takeIf { it.isNotEmpty() }?.also { stack ->
                    kotlin.runCatching {
                        (stack.removeAt(stack.lastIndex) as () -> Any?).invoke()
                    }
                }
            }
            13 -> {
                val activity = target as MatisseActivity
                // From API 33 on, the image-media permission is requested. Older versions ask for
                // external storage read access.
                val permissions: Array<String> = if (Build.VERSION.SDK_INT >= 34) {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                } else if (Build.VERSION.SDK_INT == 33) {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }

                activity.permissionLauncher.launch(permissions)
            }
            14 -> {
                val controller = target as FeedbackController
                // As with the language screen, the event is posted before the hosting activity
                // finishes.
                EventBus.getDefault().post(MessageEvent(type = "SettingsFinish"))
                controller.activity.finish()
            }
            15 -> {
                val binding = target as ActivityFeedbackBinding
                // Each click flips the selected state, and the view's own selected drawables show
                // the change.
                binding.cvSelect.setSelected(!binding.cvSelect.isSelected)
            }
            else -> {
                // Every kind outside 0 to 15 falls through to here, so any other kind must be
                // paired with a FragmentHeaderBinding.
                val binding = target as FragmentHeaderBinding
                // Clears the search field in place through its editable text.
                binding.searchEdit.text.clear()
            }
        }
    }
}
