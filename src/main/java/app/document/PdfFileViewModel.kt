/*
 * Keeps file list, search and action results for a screen, with each public method launching its
 * work in the view model's scope and returning at once. The loaders receive the view model itself,
 * and the LiveData fields carry what they produce.
 */
package app.document

import android.net.Uri
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action2.ToolAction
import app.base2.ViewModelRegistry
import app.pdf.model.PopUpSortBean
import app.service.ServiceFactory
import kotlinx.coroutines.launch

class PdfFileViewModel : ViewModelRegistry() {

    val eventBus = ServiceFactory()

    val loadedFiles = MutableLiveData<Any?>()

    val searchResults = MutableLiveData<Any?>()

    val actionResult = MutableLiveData<Any?>()

    fun searchFiles(folderPath: String?, sort: PopUpSortBean?) {
        viewModelScope.launch {
            dateFilteredLoader(this@PdfFileViewModel, folderPath, sort)
        }
    }

    fun loadRecent() {
        viewModelScope.launch {
            trashCountLoader(this@PdfFileViewModel)
        }
    }

    fun exportFiles(action: ToolAction, files: List<*>?, context: Context) {
        viewModelScope.launch {
            scanFiles(action, files, context, this@PdfFileViewModel)
        }
    }

    fun insertFile(uri: Uri) {
        // The two-argument call goes to a top-level insertFile, not back to this one-argument
        // method.
        viewModelScope.launch { insertFile(uri, this@PdfFileViewModel) }
    }

    fun importMultiple(uris: List<Uri>) {
        // The launch's own scope is passed in so the import runs under the same cancellation.
        viewModelScope.launch { MultiImportCoroutine(this@PdfFileViewModel, uris).run(this) }
    }

    fun importImage(uri: Uri) {
        viewModelScope.launch { ImageImporter(uri, this@PdfFileViewModel).run() }
    }
}
