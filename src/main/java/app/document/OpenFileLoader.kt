/*
 * Turns a URI into a stored file and shows it on the view model. A local URI is first described on
 * the IO dispatcher. A PDF is then imported to get an id and loaded from the repository, while a
 * document goes to the view model's loader. Any other URI is inserted directly, and the stored row
 * is published.
 */
package app.document

import app.event2.MessageEvent
import android.net.Uri
import org.greenrobot.eventbus.EventBus
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.file.FileTypes
import com.ralvalor.pdfeditorandriod.utils.file.DocFile
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the file behind [itemUri], publishes the stored file and its PDF info on [viewModel]
 * and posts a "REFRESH_ALL" event.
 */
internal suspend fun openFileLoader(
    isLocalUri: Boolean,
    itemUri: Uri,
    viewModel: FileViewModel,
    activity: PdfActivity,
) {
    if (isLocalUri) {
        val fileTable = FileTable(uri = itemUri)
        withContext(Dispatchers.IO) { FileTypes.fillFileInfo(itemUri, fileTable) }

        val fileType = fileTable.type
        if (fileType is PdfFile) {
            // The importer reports the new id through this reference rather than a return value,
            // so the id stays null unless the import sets it.
            val fileId: Ref.ObjectRef<Long?> = Ref.ObjectRef()
            withContext(Dispatchers.IO) { UriFileImporter(itemUri, fileId).run() }

            // Without an id there is nothing to show and no refresh is posted
            val id = fileId.element ?: return
            val storedFile = FileRepository.getById(id)
            if (storedFile != null) {
                viewModel.pdfInfo = FileRepository.getPdfInfo(storedFile.id)
                viewModel.isLoading = true
                // Set last, so that observers of the live data find pdfInfo already filled.
                viewModel.fileListLiveData.value = storedFile
            }
        } else if (fileType is DocFile) {
            // The document is passed on without being stored first.
            viewModel.loadFilesAsync(fileTable, activity)
        }
    } else {
        val fileTable = FileTable(
            uri = itemUri,
        )
        // The URI is inserted without reading file info, and the row is read back by the returned
        // id.
        val fileId: Long = FileRepository.insert(fileTable)
        val importedFile = FileRepository.getById(fileId)
        importedFile?.let {
            viewModel.pdfInfo = FileRepository.getPdfInfo(it.id)
            viewModel.fileListLiveData.value = it
        }
    }
    // Also reached after the document branch, and when a stored lookup returns null.
    EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
}
