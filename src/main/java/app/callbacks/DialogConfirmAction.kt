/*
 * Runs the confirmed action for a dialog, chosen by caseIndex, and casts host, item and setup to
 * the types that case expects. Cases 0 and 1 delete a signature or stamp file in the dialog's
 * lifecycle scope, and ItemRemoveAction removes its row. Case 2 starts a restore from trash in the
 * current activity scope. Any other index clears and hides a container. Each case returns Unit.
 */
package app.callbacks

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.launch
import app.activity.ActivityHolder
import com.drake.brv.BindingAdapter
import app.action2.FileTableAction
import app.action2.RestoreFromTrashJob
import app.util3.ViewUtils
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.view.dialog.SignerBottomDialog
import com.ralvalor.pdfeditorandriod.view.dialog.StampBottomDialog
import java.io.File

class DialogConfirmAction(val host: Any?, val item: Any?, val caseIndex: Int, val setup: Any?) : Function0<Any?> {

  @Override
  override fun invoke(): Any? {
    val unit = kotlin.Unit
    return when (caseIndex) {
      0 -> {
        val dialog: DialogXBottomSheetDialog<*> = host as SignerBottomDialog
        val scope = item as BindingAdapter.BindingViewHolder
        val adapter = setup as BindingAdapter
        val file = scope.getModel<Any?>() as File
        val remove = ItemRemoveAction(adapter, scope, 0)
        // The row removal is passed to FileDeleteCoroutine as a callback and is not run here.
        dialog.lifecycleScope.launch(block = FileDeleteCoroutine(file, remove::invoke))
        unit
      }
      1 -> {
        val scope = item as BindingAdapter.BindingViewHolder
        val dialog: DialogXBottomSheetDialog<*> = host as StampBottomDialog
        val adapter = setup as BindingAdapter
        val file = scope.getModel<Any?>() as File
        val remove = ItemRemoveAction(adapter, scope, 1)
        dialog.lifecycleScope.launch(block = FileDeleteCoroutine(file, remove::invoke))
        unit
      }
      2 -> {
        val t = item as FileTableAction
        // With no current scope, the restore is skipped without any signal.
        ActivityHolder.currentScope()?.let { scope ->
          val hostList = host as List<*>?
          val callback = setup as Function1<Any?, Any?>?
          scope.launch(block = RestoreFromTrashJob(hostList, t, callback))
        }
        unit
      }
      else -> {
        val container = host as ViewGroup
        container.removeAllViews()
        val detach = item as View?
        ViewUtils.hide(container)
        ViewUtils.hide(detach)
        val onComplete = setup as Function1<Any?, Any?>?
        onComplete?.invoke(null)
        unit
      }
    }
  }
}
