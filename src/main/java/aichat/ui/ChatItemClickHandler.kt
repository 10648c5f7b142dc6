package aichat.ui

import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import kotlinx.coroutines.launch

/**
 * Mode 0 handles cancel, 1 handles OK, and 2 to 4 pass suggestion index 0 to 2.
 */
class ChatItemClickHandler(
    private val owner: AiChatPanel,
    private val adapter: l2.f,
    private val mode: Int
) : (l2.d_2, Int) -> Unit {
    /**
     * This constructor only reorders the arguments.
     */
    constructor(adapter: l2.f, owner: AiChatPanel, mode: Int) : this(owner, adapter, mode)

    override fun invoke(holder: l2.d_2, viewType: Int) {
        when (mode) {
            0 -> {
                // While adapter.w is set, cancel and OK only pass the position to adapter.e.
                if (adapter.w) adapter.e(holder.getLayoutPosition())
                else {
                    (holder.g() as ChatMessage).actionState = false
                    adapter.notifyItemChanged(holder.getLayoutPosition())
                    owner.binding.recyclerView.scrollToPosition(holder.getLayoutPosition())
                }
            }

            1 -> if (adapter.w) adapter.e(holder.getLayoutPosition())
            else owner.lifecycleOwner.launch(block = ActionClickJob(holder, owner, adapter))

            2 -> owner.onSuggestionClick(holder.getLayoutPosition(), 0, adapter.w)
            3 -> owner.onSuggestionClick(holder.getLayoutPosition(), 1, adapter.w)
            else -> owner.onSuggestionClick(holder.getLayoutPosition(), 2, adapter.w)
        }
    }
}
