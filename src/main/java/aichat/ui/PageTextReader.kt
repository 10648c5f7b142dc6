/*
 * Copies the full text of one PDF page into a shared string reference. It gets the page's
 * character count under a lock on the Pair2 class, creating and parsing the native text page when
 * needed. It then requests text ranges from PdfDocumentManager and appends them until the buffer
 * reaches that count. Cancellation or a zero count ends the work early.
 */
package aichat.ui

import app.common.Pair2
import app.core.PdfDocumentManager
import app.util3.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

class PageTextReader(
    private val scope: CoroutineScope,
    private val engine: PdfDocumentManager,
    private val loader: AiChatPanel,
    private val pageIndex: Int,
    private val textBuffer: Ref.ObjectRef<String>,
) {

    fun run() {
        val doc = loader.document
        var total = 0
        if (doc != null && pageIndex >= 0) {
            val current = engine.getPage(doc, pageIndex, true)
            val pageHandle = current.pageObject
            synchronized(Pair2::class.java) {
                if (pageHandle != 0L) {
                    // The text page handle is created once and kept on the page object for later
                    // calls.
                    if (current.currentPageObject == 0L) {
                        current.currentPageObject = engine.pdfCore.getPageTextPage(pageHandle)
                    }
                    val textPage = current.currentPageObject
                    // Because of the short-circuit, parsing only runs when the page is not yet
                    // parsed; a nonzero result counts as success, and otherwise total stays 0.
                    if (engine.pdfCore.isParsedPageText(textPage) != 0 ||
                        engine.pdfCore.parseTextPageText(textPage) != 0
                    ) {
                        total = engine.pdfCore.getCountCharsPageText(textPage)
                    }
                }
            }
        }
        if (!scope.isActive) {
            return
        }
        if (total == 0) {
            return
        }
        var start = 0
        var count = total
        // Read the page text in chunks until all characters are collected, with a bounded number of attempts
        var iterationGuard = 200
        // The guard counts from 200 down to 0 inclusive, so at most 201 fetches are made.
        while (iterationGuard >= 0) {
            val fetched = engine.getTextAbstract(
                loader.document,
                pageIndex,
                start,
                count
            )
            val combined = textBuffer.element + fetched
            textBuffer.element = combined
            val length = textBuffer.element.length
            LogUtils.debug(
                "page ${pageIndex}    $start   $count  $length ${textBuffer.element}",
                null
            )
            if (!scope.isActive) {
                return
            }
            val refLength = textBuffer.element.length
            if (refLength >= total) {
                break
            }
            // The next request starts where the buffer ends: with total 1200 and 800 characters
            // read, start becomes 800 and count 400.
            start = textBuffer.element.length
            count = total - start
            iterationGuard--
        }
    }
}
