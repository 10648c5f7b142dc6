/*
 * Runs the action attached to a clicked chat message and stores its Boolean result on the message.
 * It then redraws that row and scrolls the list to it.
 */
package aichat.ui

import com.drake.brv.BindingAdapter
import com.ralvalor.pdfeditorandriod.aichat.action.ActionKt.getAction
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage

class ActionClickJob(private val holder: BindingAdapter.BindingViewHolder, private val owner: AiChatPanel, private val adapter: BindingAdapter) {

    suspend fun run() {
        val type = holder.getModel() as ChatMessage
        val name = type.actionBean?.name
        val clickAction = getAction(name)
        val execute = clickAction?.execute(
            holder.context,
            owner.pdfView, owner.document, owner.fileTable, type.actionBean!!
        )
        // A missing or non-Boolean result, including when no action matches the name, leaves
        // actionState null.
        type.actionState = execute as? Boolean
        val pos = holder.layoutPosition
        adapter.notifyItemChanged(pos)
        owner.dataBinding.rvContent.scrollToPosition(holder.layoutPosition)
    }
}
