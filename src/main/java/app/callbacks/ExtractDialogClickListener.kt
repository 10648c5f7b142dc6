/*
 * Handles the extract dialog's buttons: type 0 only closes the dialog, while any other type first
 * runs the extract callback, if set.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.ExtractDialog

/**
 * 提取对话框按钮点击监听，处理取消/确认。
 * 通过 type 类型区分：
 *   0 = 取消
 *   其他 = 确认
 */
class ExtractDialogClickListener(
    val dialog: ExtractDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // The callback runs while the dialog is still showing, and a null listener still
                // leads to the dismiss.
                dialog.onExtractListener?.invoke()
                dialog.dismiss()
            }
        }
    }
}
