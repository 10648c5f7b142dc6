package app.dormeno

import app.pdf.model.FileGroup

class PageRefreshRunnable(
    val owner: DormeNoMode,
    private val page: FileGroup,
    val index: Int
) : Runnable {
    /**
     * index 0 only redraws the row. Any other value inserts the item, reindexes, scrolls to it
     * and refreshes the buttons.
     */
    override fun run() {
        when (index) {
            0 -> {
                owner.adapter.notifyItemChanged(page.pageIndex)
            }
            else -> {
                owner.adapter.run {
                    val pageIndex = page.pageIndex
                    add(pageIndex, page)
                    owner.reindexPages()

                    owner.mDataBind.rvView.scrollToPosition(page.pageIndex)
                    owner.updateButtons()
                }
            }
        }

    }
}
