/*
 * Refreshes one chat row and scrolls the list to it, meant to be posted as a Runnable; all four
 * mode branches do exactly the same thing.
 */
package aichat.ui

class ScrollRunnable(private val owner: AiChatPanel, private val position: Int, private val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // If the adapter is null the refresh is skipped, but the scroll still runs.
                owner.adapter?.notifyItemChanged(position)
                owner.dataBinding.rvContent.scrollToPosition(position)
            }
            1 -> {
                owner.adapter?.notifyItemChanged(position)
                owner.dataBinding.rvContent.scrollToPosition(position)
            }
            2 -> {
                owner.adapter?.notifyItemChanged(position)
                owner.dataBinding.rvContent.scrollToPosition(position)
            }
            else -> {
                owner.adapter?.notifyItemChanged(position)
                owner.dataBinding.rvContent.scrollToPosition(position)
            }
        }
    }
}
