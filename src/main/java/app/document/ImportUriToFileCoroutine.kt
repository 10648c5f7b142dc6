package app.document

import android.net.Uri
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.docs.FileStorage
import app.base2.AppContext
import app.repository.FileRepository
import java.io.FileInputStream

/** Copies the content of [uri] into the current folder and stores it as a new file row. */
internal suspend fun FolderViewModel.importUriToFile(uri: Uri) {
    // Returns without importing when no unique destination resolves; throws if no current folder
    // or path is set.
    val destFile = FileStorage.resolveUniqueFile(uri, currentFile!!.path!!) ?: return
    val pfd = AppContext.get().contentResolver.openFileDescriptor(uri, "r")!!
    pfd.use {
        FileInputStream(pfd.fileDescriptor).use { fis -> FileStorage.writeStreamSuspend(destFile, fis) }
    }
    // A row is inserted only if the copy left a file.
    if (destFile.exists()) {
        FileRepository.insert(
            FileTable(path = destFile.path, parentId = currentFile!!.id)
        )
    }
}
