/*
 * Publishes progress as (pageIndex, pageCount) and a TreeMap copy of pageMap, so observers see
 * results ordered by page number, apart from later writes to pageMap.
 */
package app.document

import java.util.TreeMap

class PublishPageInfoTask(
    val viewModel: EditorViewModel,
    val pageIndex: Int,
    val pageCount: Int,
    val pageMap: Map<Int, List<app.font.model.SearchText>>,
) {
    suspend fun run() {
        viewModel.progressState.value = Pair(pageIndex, pageCount)
        viewModel.resultsState.value = TreeMap<Int, List<app.font.model.SearchText>>(pageMap) as Map<Any, Any>
    }
}
