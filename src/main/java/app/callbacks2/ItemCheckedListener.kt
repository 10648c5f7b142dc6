/*
 * Sets the checked flag of one list row and refreshes the screen that owns the list. Mode picks
 * either a file-to-PDF activity or an AI chat panel, and owner must have the matching type or the
 * cast throws.
 */
package app.callbacks2

import aichat.ui.AiChatPanel
import app.pdf.model.PicToPdfBean
import com.drake.brv.BindingAdapter
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.databinding.ActivityPicToPdfBinding

/** 列表项勾选/取消勾选回调 Lambda */
class ItemCheckedListener(
    val adapter: BindingAdapter,
    val owner: Any,
    /** 0: FileToPdf, 其他: AiChat */
    val mode: Int
) : (Int, Boolean, Boolean) -> Unit {
    /**
     * The third Boolean argument is never read.
     */
    override fun invoke(rawPos: Int, isChecked: Boolean, ignored: Boolean) {
        when (mode) {
            0 -> {
                val a = owner as FileToPdfActivity
                val bean = adapter.getModel<PicToPdfBean>(rawPos)
                bean.checked = isChecked
                // Passes "onChecked" as the payload so the row's bind code can tell this change
                // apart from a full rebind.
                adapter.notifyItemChanged(rawPos, "onChecked")
                val queue = adapter.checkedPosition
                // The toolbar's right icon and the move text are selected while at least one row
                // is checked; with zero checked, both are cleared.
                a.mToolbar.baseIvRight.isSelected = queue.size > 0
                (a.mDataBind as ActivityPicToPdfBinding).moveText.isSelected = queue.size > 0
            }
            else -> {
                val panel = owner as AiChatPanel
                val msg = adapter.getModel<ChatMessage>(rawPos)
                msg.checked = isChecked
                adapter.notifyItemChanged(rawPos, "onChecked")
                panel.updateCopyAllButton()
                panel.updateSelectAllCheckbox()
            }
        }
    }
}
