/*
 * Every click animates the sheet's panels and never dismisses it here. The flag is true only for
 * type 0.
 */
package app.callbacks

import android.view.View
import com.ralvalor.pdfeditorandriod.view.dialog.MoreBottomDialog

/**
 * 更多底部弹窗按钮点击监听。
 * 通过 type 类型区分：
 *   0 = animatePanels(true)
 *   其他 = animatePanels(false)
 */
class MoreBottomClickListener(
    val dialog: MoreBottomDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> dialog.animatePanels(true)
            else -> dialog.animatePanels(false)
        }
    }
}
