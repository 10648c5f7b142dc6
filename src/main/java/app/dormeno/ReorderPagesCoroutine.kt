package app.dormeno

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
        // Pages are re-added in FragmentCallback(0) order, each only after its ClickListener step
        // finishes on Dispatchers.Default.
        for (it in pages.sortedWith(FragmentCallback(0))) {
            LogUtils.debug("it.pageIndex " + it.pageIndex, null)
            // invoked coroutine inside coroutine scope
            withContext(Dispatchers.Default) {
                ClickListener(host, it).invoke()
            }
            host.adapter.add(it)
        }
        // Buttons and indices are refreshed once, after every item is added.
        host.updateButtons()
        host.reindexPages()
    }
}
