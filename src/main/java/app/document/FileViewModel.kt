/*
 * Holds the live data, flags and coroutine launches behind a single-file screen. loadLayout picks
 * the route: a file that still holds a content URI is first imported by importTableFile, which
 * then calls updateLayoutFor on the main thread. Any other file goes straight to updateLayoutFor,
 * which starts ReloadCoroutine, or only clears loadingLiveData when there is no file. openPdfView
 * and updateLayoutFor launch in viewModelScope, so their work is cancelled when the view model is
 * cleared. postStatus publishes the loading dialog state through scheduleHelper, separately from
 * loadingLiveData.
 */
package app.document

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.PdfInfo
import app.docs.BitmapIO
import app.action2.ToolAction
import app.loading.LoadingDialogEntity
import app.util3.BufferUtils
import app.base2.ViewModelRegistry
import app.callbacks.BindingAction
import kotlinx.coroutines.launch
import touch.PageLayout
import app.service.ServiceFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException

class FileViewModel : ViewModelRegistry() {
    val fileListLiveData = MutableLiveData<Any?>()
    val layoutLiveData = MutableLiveData<Any?>()
    val operationLiveData = MutableLiveData<Any?>()
    val serviceFactory = ServiceFactory()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Copied into isLoading by importTableFile just before the layout is reloaded.
     */
    var isImporting = false
    var isLoading = false
    var loadJob: Job? = null
    var refreshJob: Job? = null
    var pdfInfo: PdfInfo? = null
    var isSelectionMode = false

    /** Shows the loading state and loads [file]; a failure is logged and clears the loading state. */
    suspend fun loadFilesAsync(file: FileTable, activity: PdfActivity) {
        // A failure clears the loading state; cancellation of this coroutine is passed on.
        runCatching {
            postStatus(true)
            BitmapIO.loadFiles(
                BufferUtils.toSingletonList(file),
                BindingAction(10),
                ActionDispatcher(
                    0,
                    this,
                    activity
                )
            )
        }.onFailure {
            postStatus(false)
            if (it is CancellationException) throw it
            Log.w("FileViewModel", "Loading file failed", it)
        }
    }
    fun updateLayoutFor(layoutManager: PageLayout, file: FileTable?) {
        if (file == null) {
            // Setting value directly requires the main thread; with no file there is nothing to
            // reload.
            this.loadingLiveData.value = false
        } else {
            this.viewModelScope.launch {
                ReloadCoroutine(file, layoutManager, this@FileViewModel).run()
            }
        }
    }
    /** Files that still point to a content URI are imported first. */
    fun loadLayout(pdfLayoutManager: PageLayout, file: FileTable?) {
        // A null file also takes the else branch, where updateLayoutFor only clears the loading
        // flag.
        if (file?.uri != null) {
            this.viewModelScope.launch {
                importTableFile(
                    file,
                    pdfLayoutManager
                )
            }
        } else {
            updateLayoutFor(pdfLayoutManager, file)
        }
    }
    fun openPdfView(
        item: ToolAction,
        fileDb: FileTable,
        context: Context,
        pdfView: PDFView
    ) {

        viewModelScope.launch {
            openPdfCoroutine(fileDb, item, pdfView, context, this@FileViewModel)
        }

    }

    fun postStatus(z: Boolean) {
        // Sets the value directly, so callers must be on the main thread.
        this.scheduleHelper.loading.value = LoadingDialogEntity(z)
    }
}
