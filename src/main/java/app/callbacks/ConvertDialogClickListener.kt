/*
 * Click handler for the convert dialog. Index 0 only dismisses it. Any other index passes the
 * checked items to the dialog's listener and then dismisses.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.ConvertDialog

class ConvertDialogClickListener(val dialog: ConvertDialog, val caseIndex: Int) : View.OnClickListener {

  @Override
  override fun onClick(v: View?) {
    when (caseIndex) {
      0 -> {
        dialog.dismiss()
      }
      else -> {
        val adapter = dialog.adapter!!
        val checked = adapter.getCheckedModels<Any?>()
        // An empty selection skips the listener, but the dialog still closes.
        if (!checked.isEmpty()) {
          val listener = dialog.listener
          listener?.invoke(checked.toList())
        }
        dialog.dismiss()
      }
    }
  }
}
