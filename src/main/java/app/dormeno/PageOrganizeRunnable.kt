/*
 * Reinserts removed pages in two phases. Mode 0, built by the owner-first constructor, takes the
 * organizer handle stored in owner.changedPages for the selection list and, under SdkLock, inserts
 * each page into the native document and its entries list. It then posts mode 1 to the UI thread
 * through a view, and mode 1 adds the same items back to the adapter and reindexes.
 */
package app.dormeno

import app.core.InstanceHolder
import app.font.charset.AnnotationDefaults
import app.font.model.DocumentState
import app.sync.SdkLock
import app.pdf.model.FileGroup

class PageOrganizeRunnable private constructor(
    val index: Int,
    val selectItems: List<FileGroup>,
    val owner: DormeNoMode
) : Runnable {

    constructor(selectItems: ArrayList<FileGroup>, owner: DormeNoMode) : this(1, selectItems, owner)

    constructor(owner: DormeNoMode, selectItems: ArrayList<FileGroup>) : this(0, selectItems, owner)


    override fun run() {
        when (index) {
            0 -> {
                owner.run {
                    // remove both reads and deletes the stored handle, so a second run for the
                    // same list gets null and the !! below throws.
                    val organizer = changedPages.remove(selectItems) as Long?
                    selectItems.forEachIndexed { i, page ->
                        val manager = InstanceHolder.instance
                        val document = mDataBind.pdfView.pdfFile.document
                        val pageIndex = page.pageIndex
                        val organizerHandle: Long = organizer!!
                        // The i-th selected page is taken from source position i of the organizer
                        // and placed at its own pageIndex.
                        val indices = intArrayOf(i)
                        synchronized(SdkLock::class.java) {
                            if (document != null && pageIndex >= 0) {
                                val docPtr = document.size
                                // document.size is the value passed as the native document
                                // pointer, and zero means there is none.
                                if (docPtr != 0L) {
                                    val pageOrganizer = manager.pdfCore.getPageOrganizer(docPtr)
                                    if (pageOrganizer != 0L) {
                                        manager.pdfCore.insertPagesFromPageOrganizer(pageOrganizer, pageIndex, organizerHandle, indices, 1)
                                        val newPage = DocumentState()
                                        newPage.pageObject = manager.pdfCore.getPageDocument(docPtr, pageIndex)
                                        val pages = document.entries
                                        // Example: with 3 entries and pageIndex 5, three
                                        // placeholders fill slots 3 to 5 and slot 5 gets the new
                                        // page; otherwise the page is inserted and later entries
                                        // shift up.
                                        val size = pages.size
                                        // Pad the page list when inserting past its end
                                        if (size <= pageIndex) {
                                            val missing = pageIndex - size + 1
                                            for (k in 0 until missing) {
                                                pages.add(DocumentState())
                                            }
                                            pages.set(pageIndex, newPage)
                                        } else {
                                            pages.add(pageIndex, newPage)
                                        }
                                        // pageCount goes up once per inserted page, and the new
                                        // page object is mapped to its index.
                                        document.pageCount++
                                        AnnotationDefaults.customColors[newPage.pageObject] = pageIndex
                                    }
                                }
                            }
                        }
                    }
                    // The adapter is changed only from the posted mode-1 run, and this cast
                    // requires the list to be an ArrayList.
                    dormeNoBinding.vwDelete.post(PageOrganizeRunnable(selectItems as ArrayList<FileGroup>, owner))
                }
            }
            else -> {
                val selectItems=selectItems
                val owner=owner
                for (roo in selectItems) {
                    // Items are inserted in list order at their pageIndex, so ascending order
                    // keeps the earlier positions stable.
                    owner.adapter.add(roo.pageIndex, roo)
                }
                owner.updateButtons()
                owner.reindexPages()
            }
        }


    }
}
