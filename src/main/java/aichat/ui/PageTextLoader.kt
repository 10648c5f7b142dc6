/*
 * Stores the text of every page of the open document for the chat panel, skipping pages already
 * cached for the current OCR mode. Each page's text is saved in its own background job, and the
 * panel's suggestions are refreshed at the end when notify is set.
 */
package aichat.ui

import aichat.cache.ChatCacheLoader
import app.core.PdfDocumentManager
import app.pdf.edit.AnnotationHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PageTextLoader(
    private val loader: AiChatPanel,
    private val pageCount: Int,
    private val notify: Boolean,
    private val engine: PdfDocumentManager,
) {

    suspend fun run(scope: CoroutineScope) {
        val entries = ChatCacheLoader.load(loader.fileTable.id, AnnotationHolder.state.ocrMode)
        val latest = entries.maxByOrNull { it.pageId }
        // With pageCount 10, a stored pageId of 9 or more means every page is cached, so only the
        // suggestions are refreshed.
        if (latest != null && latest.pageId >= pageCount - 1) {
            if (notify) {
                withContext(Dispatchers.Main) { loader.showSuggestions(false) }
            }
            return
        }
        // Resume from the last page that already has stored text
        for (page in (latest?.pageId ?: 0) until pageCount) {
            if (!scope.isActive) {
                // Returning here on cancellation also skips showSuggestions.
                return
            }
            val text = if (AnnotationHolder.state.ocrMode) {
                loader.loadPageData(engine, page)
            } else {
                loader.loadPageText(engine, page)
            }
            if (!text.isNullOrEmpty()) {
                // Saving runs in separate IO coroutines that are not awaited, so it can still be
                // running when the loop ends.
                scope.launch(Dispatchers.IO) { SavePagesJob(text, loader, page).run() }
            }
        }
        if (notify) {
            withContext(Dispatchers.Main) { loader.showSuggestions(false) }
        }
    }

}
