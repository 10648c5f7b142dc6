package app.document

import java.util.TreeMap

class PublishPageStateTask(
    val viewModel: DocumentEditor,
    val pageIndex: Int,
    val pageCount: Int,
    val pageMap: Map<Int, List<app.font.model.SearchText>>,
) {
    /**
     * Sets LiveData values directly, so call on the main thread. The TreeMap copy orders pages by
     * index.
     */
    suspend fun run() {
        viewModel.state.value = Pair(pageIndex, pageCount)
        viewModel.result.value = TreeMap<Int, List<app.font.model.SearchText>>(pageMap)
    }

}
