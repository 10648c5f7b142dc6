/*
 * Runs one page edit for a DormeNoMode host, chosen by mode. Mode 0 deletes the document page
 * behind an adapter row, then posts mode 2 to the view. Mode 1 inserts a blank page right after
 * pageIndex and posts a PageRefreshRunnable for it. Any other mode removes the row at pageIndex
 * and then reindexes the pages and refreshes the buttons.
 */
package app.dormeno

import app.core.InstanceHolder
import app.sync.SdkLock
import app.font.charset.AnnotationDefaults
import app.font.model.DocumentState
import app.pdf.model.FileGroup
import java.util.concurrent.ThreadLocalRandom

class PageOrganizeTask(
        private val host: DormeNoMode,
        private val pageIndex: Int,
        private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val model = host.adapter.getItem(pageIndex) as FileGroup?
                if (model != null) {
                    // model.pageIndex is the document page, while pageIndex here is the adapter
                    // row. The follow-up task removes that row, and View.post runs it on the UI
                    // thread.
                    InstanceHolder.instance.deletePage(host.document, model.pageIndex)
                    host.dormeNoBinding.vwAdd.post(PageOrganizeTask(host, pageIndex, 2))
                }
            }
            1 -> {
                AnnotationDefaults.autoSaveEnabled = true
                host.needsRefresh = true
                val core = InstanceHolder.instance
                val pageSize = core.getPageSize(host.document, pageIndex)
                // The smaller and larger sides go to the blank insert whatever the orientation, so
                // a 595×842 or an 842×595 page both give min 595 and max 842.
                val min = Math.min(pageSize.width, pageSize.height)
                val max = Math.max(pageSize.width, pageSize.height)
                val doc = host.document
                // The new page goes right after the source page, so pageIndex 3 gives insertIndex
                // 4.
                val insertIndex = this.pageIndex + 1
                // The native insert and the pages list change together under the SdkLock class
                // monitor.
                synchronized(SdkLock::class.java) {
                    if (doc != null && insertIndex >= 0) {
                        val handle = doc.size
                        if (handle != 0L) {
                            val pageOrganizer = core.pdfCore.getPageOrganizer(handle)
                            if (pageOrganizer != 0L) {
                                core.pdfCore.insertBlankAtPageOrganizer(pageOrganizer, insertIndex, min, max)
                                val page = DocumentState()
                                page.pageObject = core.pdfCore.getPageDocument(handle, insertIndex)
                                val pages = doc.entries
                                val count = pages.size
                                // With 3 entries and insertIndex 5, three blanks grow the list to
                                // 6 and the last is replaced by the page. Otherwise the page is
                                // inserted and the later entries shift up.
                                if (count <= insertIndex) {
                                    // pad the list with blank entries up to the insert position
                                    val missing = insertIndex - count + 1
                                    for (i in 0 until missing) {
                                        pages.add(DocumentState())
                                    }
                                    pages[insertIndex] = page
                                } else {
                                    pages.add(insertIndex, page)
                                }
                                // The count grows only when the native insert ran, which needs a
                                // non-zero handle and organizer.
                                doc.pageCount++
                                AnnotationDefaults.customColors.put(page.pageObject, insertIndex)
                            }
                        }
                    }
                }
                // The new group gets a random id and the inserted index, and it is handed to the
                // UI thread with mode 1.
                val group = FileGroup(ThreadLocalRandom.current().nextInt(), insertIndex)
                host.dormeNoBinding.vwAdd.post(PageRefreshRunnable(host, group, 1))
            }
            else -> {
                host.adapter.removeAt(pageIndex)
                host.reindexPages()
                host.updateButtons()
            }
        }
    }
}
