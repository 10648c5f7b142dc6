/*
 * Searches each page of a PDF for the query and hands the matches to an EditorViewModel one page
 * at a time, setting progress before and after the loop. For each page it makes sure the page and
 * its text layer are parsed. It then steps through the matches, maps each match's rectangles into
 * display space and merges them into line rectangles. The scope is checked between native calls,
 * so cancelling the scope stops the search soon after.
 */
package app.document

import android.graphics.RectF
import app.core.InstanceHolder
import app.font.model.DocumentInfo
import app.font.model.FloatSize
import app.font.model.SearchText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import pdf.geometry.PdfCoordinates
import touch.PageLayout

class PageTextSearcher(
    private val queryText: String,
    private val documentRef: DocumentInfo,
    private val pageSourceRef: PageLayout,
    private val sinkRef: EditorViewModel
) {

    /**
     * 텍스트 검색 시작
     */
    suspend fun run(scope: CoroutineScope) {

        // One map grows across all pages and is passed whole to each publish call, so a later
        // publish still holds every earlier page that had matches.
        val texts = mutableMapOf<Int, MutableList<SearchText>>()


        val query = queryText
        if (query.isEmpty()) {
            return
        }
        val pageCount = documentRef.pageCount
        if (documentRef.size == 0L || pageCount <= 0) {
            return
        }


        // Without a pdfCore the search ends before any progress is set.
        val pdfCore = InstanceHolder.instance.pdfCore ?: return

        withContext(Dispatchers.Main) {
            sinkRef.progressState.value = Pair(0, pageCount)
        }

        // pageCount 만큼 텍스트 검색
        for (pageIndex in 0 until pageCount) {
            if (!scope.isActive) return
            val pageSize = pageSourceRef.getPageSize(pageIndex)

            val viewPage = InstanceHolder.instance.getPage(documentRef, pageIndex, true)
            val pageObject = viewPage.pageObject

            // A zero page handle ends the whole search, not just this page, so the final progress
            // update is never reached.
            if (pageObject == 0L) return
            if (!scope.isActive) return
            if (pdfCore.isParsedPage(pageObject) == 0) {
                pdfCore.parseContentPage(pageObject)
            }
            if (!scope.isActive) return

            // The text page handle is cached on the view page, so a later search of the same page
            // reuses it instead of requesting it again.
            var textPageObject = viewPage.currentPageObject
            if (textPageObject == 0L) {
                textPageObject = pdfCore.getPageTextPage(pageObject)
                viewPage.currentPageObject = textPageObject
            }
            if (!scope.isActive) return

            if (pdfCore.isParsedPageText(textPageObject) == 0) {
                // A failed text parse also ends the whole search.
                if (pdfCore.parseTextPageText(textPageObject) == 0) return
            }
            if (!scope.isActive) return
            // Pages with no first match are skipped without a publish call.
            if (pdfCore.searchFindFirstPageText(
                    textPageObject,
                    query,
                    0,
                    0
                ) <= 0
            ) {
                continue
            }
            if (!scope.isActive) return

            val item = mutableListOf<SearchText>()
            texts[pageIndex] = item
            while (pdfCore.searchFindNextPageText(textPageObject) > 0) {
                if (!scope.isActive) return
                // This character index of the current match is where the context snippet below is
                // taken from.
                val find_charIndex = pdfCore.getCurFindOrderPageText(textPageObject)
                if (!scope.isActive) return
                val find_Count =
                    pdfCore.getMatchedTextRectCountPageText(textPageObject)
                // A match with no rectangles is dropped, and the loop moves on to the next match.
                if (find_Count <= 0) continue
                if (!scope.isActive) return
                val matrixArray = InstanceHolder.instance.createDisplayMatrix(
                    documentRef, pageIndex, pageSize.width.toInt(), pageSize.height.toInt()
                )

                if (!scope.isActive) return
                val pageTextContext = pdfCore.getTextAbstractPageText(
                    textPageObject,
                    find_charIndex,
                    50
                )

                if (!scope.isActive) return

                val rects: MutableList<RectF> = ArrayList<RectF>()
                val allLineRects = ArrayList<RectF>()
                for (k in 0 until find_Count) {
                    if (!scope.isActive) return
                    val rectArray = FloatArray(4)
                    val resultArray = FloatArray(4)
                    pdfCore.getMatchedTextRectPageText(textPageObject, k, rectArray)
                    if (!scope.isActive) return

                    // The source values go in as indices 0, 2, 1, 3, and the result is read back
                    // as left 0, top 3, right 1, bottom 2.
                    pdfCore.transformRectByMatrix(
                        matrixArray,
                        rectArray[0],
                        rectArray[2],
                        rectArray[1],
                        rectArray[3],
                        resultArray
                    )
                    if (!scope.isActive) return

                    rects.add(RectF(resultArray[0], resultArray[3], resultArray[1], resultArray[2]))
                }
                // Only the merged line rectangles go into the result; the per-rect list is not
                // kept.
                PdfCoordinates.mergeRectLines(rects, allLineRects)
                val searchText = SearchText(
                    query,
                    pageTextContext,
                    allLineRects,
                    pageIndex
                )
                searchText.size = FloatSize(pageSize.width, pageSize.height)
                item.add(searchText)
            }
            // Each page is handed over on the main thread before the next is searched, so pages
            // arrive one at a time, in order.
            withContext(Dispatchers.Main) { PublishPageMapTask(sinkRef, pageIndex, pageCount, texts).run() }
        }

        withContext(Dispatchers.Main) {
            // Final progress is pageCount minus one, so 5 pages gives (4, 5); maxOf keeps the
            // value from going below zero.
            sinkRef.progressState.value = Pair(maxOf(0, pageCount - 1), pageCount)
        }
    }
}
