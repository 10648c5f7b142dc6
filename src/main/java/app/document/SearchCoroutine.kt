/*
 * Runs one search for EditorViewModel under its mutex, so searches never overlap. An empty query
 * only clears results and progress. Otherwise the AnnotationHolder setting picks between
 * scanned-page bitmap search and text search.
 */
package app.document

import app.font.model.DocumentInfo
import app.pdf.edit.AnnotationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import touch.PageLayout

class SearchCoroutine(
    private val layout: PageLayout,
    private val file: DocumentInfo,
    private val vm: EditorViewModel,
    private val query: String
) {

    suspend fun run() {
        // The lock is taken before the try, so unlock runs only after the lock was actually
        // acquired.
        vm.mutex.lock()
        try {
            if (query.isEmpty()) {
                withContext(Dispatchers.Main) {
                    vm.resultsState.value = LinkedHashMap()
                    vm.progressState.value = null
                }
            } else {
                val ann = AnnotationHolder.bitmapSearchEnabled
                if (ann) {
                    EditorViewModel.runSearch(file, vm, query)
                } else {
                    EditorViewModel.loadPage(layout, file, vm, query)
                }
            }
        } finally {
            // Releasing the lock in finally lets the next search proceed even if this one was
            // cancelled or failed.
            vm.mutex.unlock()
        }
    }
}
