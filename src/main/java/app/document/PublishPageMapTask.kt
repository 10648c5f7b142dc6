/*
 * Sets progress to (pageIndex, pageCount) and publishes pageMap copied into a TreeMap, which
 * orders results by ascending page key. Writes to pageMap made later don't reach observers.
 */
package app.document

import java.util.TreeMap

class PublishPageMapTask(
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
