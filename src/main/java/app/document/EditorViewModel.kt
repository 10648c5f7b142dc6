/*
 * Holds the PDF editor's shared state and runs text search over the open document. startSearch
 * cancels any running search and launches a SearchCoroutine on the IO dispatcher. That coroutine
 * then calls back into loadPage for text search or runSearch for scanned-page search. Both paths
 * clear progressState on the main thread first, then suspend until their page workers finish.
 * Results and status go out through the LiveData fields. Flag bits live in the global EditorFlags,
 * and each change is mirrored to flagsState.
 */
package app.document

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.ViewModelRegistry
import app.font.model.DocumentInfo
import app.pdf.edit.ThumbnailHolder
import app.util3.EditorFlags
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import touch.LruMap
import touch.PageLayout

class EditorViewModel : ViewModelRegistry() {

    var job: Job? = null
    var pdfView: PDFView? = null
    var currentTable: FileTable? = null
    var annotation: AnnotationInfo? = null
    var modified: Boolean = false

    val flagsState: MutableLiveData<Int> = MutableLiveData()
    // Page bitmaps for the scanned-page search, up to an eighth of the heap (divided before the
    // Int conversion, so a heap over 2 GB still gives a positive size).
    val cache = LruMap((Runtime.getRuntime().maxMemory() / 8).toInt())
    /**
     * SearchCoroutine holds this lock for a whole search, so a newly launched search waits until
     * the previous one releases it.
     */
    val mutex = Mutex(false)
    val resultsState: MutableLiveData<Map<Any, Any>> = MutableLiveData()
    val selectionState: MutableLiveData<Any?> = MutableLiveData()
    val progressState: MutableLiveData<Any?> = MutableLiveData()
    val messageState: MutableLiveData<Any?> = MutableLiveData()
    val annotationState: MutableLiveData<Any?> = MutableLiveData()
    val pendingResults: LinkedHashMap<Any, Any> = LinkedHashMap()

    /**
     * Sets bits in the global EditorFlags and republishes the whole value. For example, flags 1
     * with addFlag(2) becomes 3. Setting a LiveData value requires the main thread.
     */
    fun addFlag(flag: Int) {
        EditorFlags.flags = EditorFlags.flags or flag
        flagsState.value = EditorFlags.flags
    }

    /**
     * Clears only the given bits. For example, flags 3 with removeFlag(2) becomes 1.
     */
    fun removeFlag(flag: Int) {
        EditorFlags.flags = EditorFlags.flags and flag.inv()
        flagsState.value = EditorFlags.flags
    }

    /**
     * Returns the editor to an empty state on the main thread. The view is dropped only when
     * clearAnnotation is true. resultsState receives a fresh empty map rather than null.
     */
    fun reset(clearAnnotation: Boolean) {
        job?.cancel()
        pendingResults.clear()
        if (clearAnnotation) {
            pdfView = null
        }
        currentTable = null
        annotation = null
        annotationState.value = null
        modified = false
        selectionState.value = null
        removeFlag(2)
        progressState.value = null
        resultsState.value = LinkedHashMap<Any, Any>()
        cache.evictAll()
        // The thumbnail holder is shared, so its search texts and highlight rect must be cleared
        // here too.
        ThumbnailHolder.sharedThumbnailHolder.run { searchTexts.clear(); rect = null }
    }

    fun startSearch(query: String) {
        val pdf = pdfView
        // Returns without searching if there is no view or no loaded document.
        val fileInfo = pdf?.pdfFile?.document ?: return
        val layout = pdf.pdfFile ?: return
        runCatching {
            if (job != null) {
                job!!.cancel()
            }
        }
        // The job is stored so that the next search or reset can cancel it.
        job = viewModelScope.launch(Dispatchers.IO) {
                SearchCoroutine(layout, fileInfo, this@EditorViewModel, query).run()
            }
    }

    companion object {
        /**
         * Returns true only when every bit of flag is set. For example, flags 1 with hasFlag(3)
         * gives false.
         */
        fun hasFlag(flag: Int): Boolean {
            return (EditorFlags.flags and flag) == flag
        }

        suspend fun runBatch(
            pageIndex: Int,
            pageCount: Int,
            vm: EditorViewModel,
            matches: List<search.SearchResult>?,
            results: MutableMap<Int, List<app.font.model.SearchText>>
        ) {
            // coroutineScope makes this call suspend until every child coroutine started by the
            // task has finished.
            coroutineScope {
                BuildTextBlocksTask(matches, vm, pageIndex, pageCount, results).run(this)
            }
        }

        suspend fun loadPage(
            layout: PageLayout,
            file: DocumentInfo,
            vm: EditorViewModel,
            query: String
        ) {
            // LiveData values must be set on the main thread, so the switch happens before the
            // work starts.
            withContext(Dispatchers.Main) {
                vm.progressState.value = null
            }
            coroutineScope {
                PageTextSearcher(query, file, layout, vm).run(this)
            }
        }

        suspend fun runSearch(
            file: DocumentInfo,
            vm: EditorViewModel,
            query: String
        ) {
            withContext(Dispatchers.Main) {
                vm.progressState.value = null
            }
            coroutineScope {
                renderPageBitmaps(this, file, vm, query)
            }
        }
    }
}
