/*
 * Dismisses the text dialog on every click, then calls onConfirm for type 0 or onCancel for any
 * other type. A null callback leaves only the dismiss.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog

/**
 * 文本对话框按钮点击监听，先关闭对话框再回调。
 * 通过 type 类型区分：
 *   0 = Confirm
 *   其他 = Cancel
 */
class TextDialogClickListener(
    val dialog: TextDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
                dialog.onConfirm?.invoke()
            }
            else -> {
                dialog.dismiss()
                dialog.onCancel?.invoke()
            }
        }
    }
}
