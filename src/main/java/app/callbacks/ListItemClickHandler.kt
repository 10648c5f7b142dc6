/*
 * Handles item clicks for several lists. Each instance holds a host object, its BindingAdapter and
 * a caseIndex, and invoke casts the host to the type that case expects. Cases 0 and 1 open a
 * confirmation TextDialog whose confirm action is DialogConfirmAction with the same index, which
 * deletes the file. Case 2 selects a search result, case 3 switches the signature mode, case 4
 * opens a bookmark's page, and any other index reports a picked locale. The two constructors
 * differ only in parameter order and in the host's declared type.
 */
package app.callbacks

import android.content.ComponentCallbacks2
import android.content.Intent
import android.graphics.RectF
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.provider.ProviderFactory
import app.annotation.BookmarksFragment
import app.callbacks2.SignatureMode
import app.docs.LanguagePicker
import app.activity.ActivityHolder
import app.model.BookMark
import app.pdf.model.BookmarkParentItem
import app.pdf.model.PdfSearchBean
import app.pdf.edit.ThumbnailHolder
import com.drake.brv.BindingAdapter
import app.util3.LogUtils
import app.util3.ResourceUtils as RUtils
import app.util3.ViewUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfSearchBinding
import com.ralvalor.pdfeditorandriod.view.dialog.SignerBottomDialog
import com.ralvalor.pdfeditorandriod.view.dialog.StampBottomDialog
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import java.io.File

// Item click callback for several lists; caseIndex selects which one this instance handles.
class ListItemClickHandler : Function2<Any?, Any?, Any?> {
  val caseIndex: Int
  val entry: Any?
  val dispatcher: BindingAdapter

  constructor(callbacks: ComponentCallbacks2, dispatcher: BindingAdapter, caseIndex: Int) {
    this.caseIndex = caseIndex
    this.entry = callbacks
    this.dispatcher = dispatcher
  }

  @Override
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val u = kotlin.Unit
    val p = entry
    val adapter = dispatcher
    // p1 must be a BindingAdapter.BindingViewHolder and p2 an Int, or these casts throw.
    val scope = p1 as BindingAdapter.BindingViewHolder
    // index is not used again; every position comes from scope.modelPosition instead.
    val index = p2 as Int

    when (caseIndex) {
      0 -> {
        // The cast throws ClassCastException for any other host type. The result is not stored; p
        // is smart-cast from here on.
        p as SignerBottomDialog
        val textDialog = TextDialog()
        textDialog.setTexts(
          RUtils.getString(R.string.delete_file),
          RUtils.getString(R.string.sign_signature_delete),
          RUtils.getString(R.string.delete_ok),
          RUtils.getString(R.string.delete_cancel)
        )
        val action = DialogConfirmAction(p, scope, 0, adapter)
        val cancel = ProviderFactory(8)
        textDialog.onConfirm = action
        textDialog.onCancel = cancel
        // Throws NullPointerException when no activity is current.
        val activity = ActivityHolder.currentActivity()!!
        textDialog.show(activity.supportFragmentManager, "sign_signature_delete")
        return u
      }
      1 -> {
        p as StampBottomDialog
        val file = scope.getModel<Any?>() as File
        val list = StampBottomDialog.statusStampFiles
        // Files listed in statusStampFiles are not offered for deletion. The dialog is shown only
        // while an activity is current.
        val shouldShow = !list.contains(file) && ActivityHolder.currentActivity() != null
        if (shouldShow) {
          val txt = TextDialog()
          txt.setTexts(
            RUtils.getString(R.string.delete_file),
            RUtils.getString(R.string.sign_stamp_delete),
            RUtils.getString(R.string.delete_ok),
            RUtils.getString(R.string.delete_cancel)
          )
          val action = DialogConfirmAction(p, scope, 1, adapter)
          val cancel = ProviderFactory(1)
          txt.onConfirm = action
          txt.onCancel = cancel
          val activity = ActivityHolder.currentActivity()!!
          txt.show(activity.supportFragmentManager, "sign_stamp_delete")
        }
        return u
      }
      2 -> {
        p as PdfSearchActivity
        val bean = scope.getModel<Any?>() as PdfSearchBean
        // Only results with type 1 respond to a click; other types do nothing.
        if (bean.type == 1) {
          val holder = ThumbnailHolder.sharedThumbnailHolder
          val txt = bean.searchText
          // The first highlight rectangle is kept for the thumbnail. It is null when the search
          // text, its rects or the first entry is missing.
          val rect = if (txt == null || txt.rects == null) {
            null
          } else {
            val rects = txt.rects
            rects.firstOrNull() as RectF?
          }
          holder.rect = rect
          val vm = p.searchViewModel
          vm.selectionState.setValue(txt)
          vm.addFlag(2)
          // -1 equals Activity.RESULT_OK.
          p.setResult(-1, Intent())
          // When mllBaseLineLeft is visible, the activity closes with the result. Otherwise it
          // stays open and the selection moves in the list.
          if (ViewUtils.isVisible(p.mllBaseLineLeft)) {
            p.searchFinished = true
            p.finish()
          } else {
            // Mark only the clicked result as selected.
            val list = adapter.models
            list?.let { l ->
              var idx = 0
              // For example, clicking row 2 sets row 2 selected and clears any other selected row.
              // Only the clicked row and deselected rows are notified.
              for (it in l) {
                val i = idx++
                if (i == scope.modelPosition) {
                  bean.isSelect = true
                  adapter.notifyItemChanged(i)
                } else {
                  val b = it as PdfSearchBean
                  if (b.isSelect) {
                    b.isSelect = false
                    adapter.notifyItemChanged(i)
                  }
                }
              }
            }
          }
          val binding = (p.mDataBind as ActivityPdfSearchBinding).searchEdit
          val controller = ViewCompat.getWindowInsetsController(binding)
          // The soft keyboard is hidden in both paths.
          controller?.hide(WindowInsetsCompat.Type.ime())
        }
        return u
      }
      3 -> {
        p as SignerActivity
        scope.modelPosition
        // The clicked row is checked before the mode switch. tools is indexed by the same
        // position.
        adapter.setChecked(scope.modelPosition, true)
        val mode = p.tools[scope.modelPosition] as SignatureMode
        p.switchMode(scope.itemView, mode)
        return u
      }
      4 -> {
        p as BookmarksFragment
        LogUtils.log("cl_root", null)
        // Clicks are ignored while the adapter is in toggle mode.
        if (adapter.toggleMode) {
          return u
        }
        val parentItem = scope.getModel<Any?>()
        // Rows hold either a BookmarkParentItem wrapping a BookMark or a BookMark itself.
        val bookmark: BookMark = if (parentItem is BookmarkParentItem) {
          parentItem.bookMark as BookMark
        } else {
          parentItem as BookMark
        }
        // The page is set on the view model first, so it is set even when the activity then
        // finishes.
        p.viewModel.annotationState.setValue(bookmark.page)
        val act = p.activity
        val actHost = if (act is BookmarksActivity) act else null
        // The activity finishes only when it is a BookmarksActivity with mllBaseLineLeft visible.
        if (actHost != null && ViewUtils.isVisible(actHost.mllBaseLineLeft)) {
          val finishActivity = p.activity
          finishActivity?.finish()
        }
        return u
      }
      else -> {
        p as LanguagePicker
        adapter.setChecked(scope.modelPosition, true)
        val cb = p.listener
        // The listener receives the position and the row's model as a Locale.
        cb?.invoke(scope.modelPosition, scope.getModel<java.util.Locale>())
        return u
      }
    }
  }

  constructor(dispatcher: BindingAdapter, entry: Any?, caseIndex: Int) {
    this.caseIndex = caseIndex
    this.dispatcher = dispatcher
    this.entry = entry
  }
}
