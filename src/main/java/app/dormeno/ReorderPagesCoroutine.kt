package app.dormeno

import app.core.InstanceHolder
import app.font.charset.AnnotationDefaults
import app.pdf.model.FileGroup
import app.util3.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReorderPagesCoroutine(private val host: DormeNoMode, private val pages: ArrayList<FileGroup>) {

    suspend fun reorder() {

        AnnotationDefaults.autoSaveEnabled = true
        host.needsRefresh = true
        // Positions are taken in the given list order, before any sorting.
        val positions = ArrayList<Int>(pages.size)
        for (it in pages) {
            positions.add(it.pageIndex)
        }
        val doc = withContext(Dispatchers.Default) {
            PageSizeCoroutine(host, positions.toIntArray()).invoke()
        }
        // The extraction result is stored under the same list instance.
        host.changedPages.put(pages, doc)
        // Pages go highest first, so the lower indexes stay valid; each leaves the document before
        // its row leaves the grid.
        for (it in pages.sortedByDescending { it.pageIndex }) {
            LogUtils.debug("it.pageIndex " + it.pageIndex, null)
            withContext(Dispatchers.Default) {
                InstanceHolder.instance.deletePage(host.document, it.pageIndex)
            }
            host.adapter.remove(it)
        }
        // Buttons and indices are refreshed once, after every item is removed.
        host.updateButtons()
        host.reindexPages()
    }
}
