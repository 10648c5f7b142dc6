/*
 * Turns one page's search results into SearchText objects, stores them under pageIndex in the
 * shared pageMap, and then publishes progress and the whole map to the EditorViewModel on the main
 * thread. A null or empty result list publishes the map unchanged, so progress still moves
 * forward. Both paths check that the scope is still active before they touch the map or the view
 * model.
 */
package app.document

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class BuildTextBlocksTask(
    val blocks: List<search.SearchResult>?,
    val viewModel: EditorViewModel,
    val pageIndex: Int,
    val pageCount: Int,
    val pageMap: MutableMap<Int, List<app.font.model.SearchText>>,
) {
    suspend fun run(scope: CoroutineScope) {
        if (blocks.isNullOrEmpty()) {
            if (scope.isActive) {
                withContext(Dispatchers.Main) {
                    PublishPageStateTask(viewModel, pageIndex, pageCount, pageMap).run()
                }
            }
            return
        }

        val texts = ArrayList<app.font.model.SearchText>(blocks.size)
        // 逐个SearchResult转换为SearchText
        for (block in blocks) {
            val text = app.font.model.SearchText(
                block.searchTarget,
                block.contentText,
                block.rect as ArrayList<android.graphics.RectF>,
                block.page
            )
            // Each SearchText also gets its block's width and height as a FloatSize.
            text.size = app.font.model.FloatSize(block.with.toFloat(), block.height.toFloat())
            texts.add(text)
        }

        if (scope.isActive) {
            val pageKey = pageIndex
            // The map stores a copy of texts, not the working list.
            pageMap[pageKey] = texts.toMutableList()
            withContext(Dispatchers.Main) {
                PublishPageMapTask(viewModel, pageKey, pageCount, pageMap).run()
            }
        }
    }
}
