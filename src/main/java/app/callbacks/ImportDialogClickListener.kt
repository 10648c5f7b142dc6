/*
 * Closes the import dialog on every click, then reports the choice to onSelectListener: false for
 * type 0 and true otherwise. The second argument is always null.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.ImportDialog

/**
 * 导入对话框按钮点击监听，先关闭对话框再回调选择结果。
 * 通过 type 类型区分：
 *   0 = 取消
 *   其他 = 全部导入
 */
class ImportDialogClickListener(
    val dialog: ImportDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
                // Dismiss comes first, so the listener runs after the dialog has begun closing.
                dialog.onSelectListener?.invoke(false, null)
            }
            else -> {
                dialog.dismiss()
                dialog.onSelectListener?.invoke(true, null)
            }
        }
    }
}
