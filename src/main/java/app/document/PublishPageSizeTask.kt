/*
 * Updates progress with the page index and count, then replaces resultsState with a new
 * page-sorted TreeMap built from pageMap's current entries.
 */
package app.document

import java.util.TreeMap

class PublishPageSizeTask(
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
