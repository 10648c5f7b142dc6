package app.document

import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.repository.FileRepository

/** Reloads [resultLiveData] with the children of [file]. */
internal suspend fun FolderViewModel.loadFileSize(file: FileTable) {
    // Uses the id of the given file, not currentFile, so any folder can be listed.
    resultLiveData.value = FileRepository.queryChildren(file.id, dispatcher)
}
