/*
 * Used when a page yields no results: it still advances progress to (pageIndex, pageCount) and
 * republishes pageMap as a page-ordered TreeMap copy.
 */
package app.document

import java.util.TreeMap

class PublishPageStateTask(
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
