/*
 * Maps the image-import dialog's buttons to choices. For types 0 and 1 the listener is called
 * before the dismiss, and a null listener still lets the dialog close.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.ImportImagesDialog

/**
 * 导入图片对话框按钮点击监听。
 */
class ImportImagesClickListener(
    val dialog: ImportImagesDialog,
    val type: Int // 0、1 传给回调后关闭，其他值仅关闭
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                dialog.onSelectListener?.invoke(0)
                dialog.dismiss()
            }
            1 -> {
                dialog.onSelectListener?.invoke(1)
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
