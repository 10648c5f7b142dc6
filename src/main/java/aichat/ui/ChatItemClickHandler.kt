/*
 * Handles taps on the buttons inside chat rows. In toggle mode, cancel and OK only switch the
 * row's checked state. Otherwise cancel clears the message's action state and OK launches
 * ActionClickJob in the owner's lifecycleScope. Suggestion taps send the row position and a fixed
 * index to onMessageClick.
 */
package aichat.ui

import com.drake.brv.BindingAdapter

import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import kotlinx.coroutines.launch

class ChatItemClickHandler(
    private val owner: AiChatPanel,
    private val adapter: BindingAdapter,
    private val mode: Int
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    /**
     * Takes the same arguments in a different order so that call sites can pass the adapter first.
     */
    constructor(adapter: BindingAdapter, owner: AiChatPanel, mode: Int) : this(owner, adapter, mode)

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        when (mode) {
            0 -> {
                // While adapter.toggleMode is set, cancel and OK only pass the position to adapter.e.
                if (adapter.toggleMode) adapter.checkedSwitch(holder.getLayoutPosition())
                else {
                    (holder.getModel<Any?>() as ChatMessage).actionState = false
                    // The row is refreshed after actionState changes so the new state is drawn,
                    // then scrolled into view.
                    adapter.notifyItemChanged(holder.getLayoutPosition())
                    owner.dataBinding.rvContent.scrollToPosition(holder.getLayoutPosition())
                }
            }

            1 -> if (adapter.toggleMode) adapter.checkedSwitch(holder.getLayoutPosition())
            else owner.lifecycleScope.launch { ActionClickJob(holder, owner, adapter).run() }

            // Mode 2 sends index 0, mode 3 sends index 1, and any other mode sends index 2,
            // together with the current toggle state.
            2 -> owner.onMessageClick(holder.getLayoutPosition(), 0, adapter.toggleMode)
            3 -> owner.onMessageClick(holder.getLayoutPosition(), 1, adapter.toggleMode)
            else -> owner.onMessageClick(holder.getLayoutPosition(), 2, adapter.toggleMode)
        }
    }
}
