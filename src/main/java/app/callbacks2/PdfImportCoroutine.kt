package app.callbacks2

import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.FileInputStream
import app.base2.AppContext
import app.repository.FileRepository
import app.docs.FileStorage

/**
 * Copies the content at currentFile.uri into local storage and repoints the record at that copy.
 * Throws if currentFile or its uri is null.
 */
suspend fun pdfImportCoroutine(activity: PdfActivity) {
    val docDir = FileStorage.resolveUniqueFile(activity.currentFile!!.uri!!, FileStorage.rootDir) ?: return
    val contentResolver = AppContext.get().contentResolver
    val descriptor = contentResolver.openFileDescriptor(activity.currentFile!!.uri!!, "r")!!
    descriptor.use { FileStorage.writeStreamSuspend(docDir, FileInputStream(descriptor.fileDescriptor)) }
    // If the copy produced no file, the record keeps its uri and is not saved.
    if (!docDir.exists()) return
    val fileTable = activity.currentFile!!
    fileTable.path = docDir.path
    // Clearing uri makes the saved row refer only to the local path.
    fileTable.uri = null
    val id = FileRepository.insert(fileTable)
    // Reloaded by id so the activity holds the row as stored.
    activity.currentFile = FileRepository.getById(id) as FileTable?
}
