/*
 * Turns a file row backed by a content URI into a locally stored file, records it in the
 * repository, broadcasts a refresh and reloads the layout.
 */
package app.document

import org.greenrobot.eventbus.EventBus
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.docs.FileStorage
import app.event2.MessageEvent
import touch.PageLayout
import app.base2.AppContext
import app.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileInputStream

/** Copies the content URI of [file] into local storage and continues on the main thread; failures are ignored. */
internal suspend fun FileViewModel.importTableFile(file: FileTable, pdfInfo: PageLayout) {
    runCatching {
        // A null destination ends the import without touching the row or the layout.
        val destFile = FileStorage.resolveUniqueFile(file.uri!!, FileStorage.rootDir) ?: return
        val pfd = AppContext.get().contentResolver.openFileDescriptor(file.uri!!, "r")!!
        pfd.use {
            val fis = FileInputStream(pfd.fileDescriptor)
            fis.use { FileStorage.writeStreamSuspend(destFile, fis) }
        }
        if (!destFile.exists()) return
        file.path = destFile.path
        // Clearing uri makes later loadLayout calls for this row go straight to updateLayoutFor.
        file.uri = null
        FileRepository.insert(file)
        EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        // updateLayoutFor sets live data and launches in viewModelScope, so it is called on the
        // main thread.
        withContext(Dispatchers.Main) {
            isLoading = isImporting
            updateLayoutFor(pdfInfo, file)
        }
    }
}
