package aichat.ui

import app.config.AppConfig
import app.core.PdfDocumentManager
import app.data.AiAnalyzeRepository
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
        val entries = AiAnalyzeRepository.loadAiEntries(loader.fileInfo.id, AppConfig.useChat)
        // The highest stored pageId marks how far earlier runs got; with no stored entries reading
        // starts at page 0.
        val latest = entries.maxByOrNull { it.pageId }
        // With pageCount 10, a stored pageId of 9 means every page is done, so only the ready
        // notice is sent.
        if (latest != null && latest.pageId >= pageCount - 1) {
            if (notify) {
                withContext(Dispatchers.Main) { PagesReadyNotifier(loader).run(this) }
            }
            return
        }
        // Resume from the last page that already has stored text
        for (page in (latest?.pageId ?: 0) until pageCount) {
            if (!scope.isActive) {
                return
            }
            val text = if (AppConfig.useChat) {
                loader.fetchChatMessages(engine, page)
            } else {
                loader.fetchMessageText(engine, page)
            }
            if (!text.isNullOrEmpty()) {
                // Saving runs as a child of scope, so the loop moves to the next page without
                // waiting for the write.
                scope.launch(Dispatchers.IO) { SavePagesJob(text, loader, page).run(this) }
            }
        }
        if (notify) {
            withContext(Dispatchers.Main) { PagesLoadedNotifier(loader).run(this) }
        }
    }

}
