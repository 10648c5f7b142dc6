/*
 * Saves a temporary PDF as a new file with a unique name. The name comes from the temp file or
 * from a default, and the file goes under the first source file's path or the storage root. It
 * first tries to move the temp file and otherwise copies it through the content resolver. On
 * success it inserts a database row, notifies listeners, hands the row to `onDone` and opens it.
 * The temp source is deleted only when the copy path was used.
 */
package app.action2

import org.greenrobot.eventbus.EventBus
import app.event2.MessageEvent
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.core.net.toFile
import app.base2.AppContext
import app.docs.FileStorage
import app.docs.MoveFileLambda
import app.repository.FileRepository
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scanner.CoroutineAction
import java.io.File
import java.io.FileInputStream

class SaveCopyCoroutine(
    private val sourceFiles: List<FileTable>?,
    private val fileHelper: FileActionItem,
    private val tmpUri: Uri,

    private val appContext: Context,
    private val onDone: ((FileTable?) -> Unit)?
) {
    suspend fun run()  {
        // With no source file or a null path, the storage root is used.
        var parentFolder = sourceFiles?.firstOrNull()?.path ?: FileStorage.rootDir

        // --- Determine base name ---
        var baseName = "${ResourceUtils.getString(R.string.default_document_name)} ${FileActionItem.defaultFolderName()}"

        // When not granted, try deriving from tmpUri actual filename
        if (!(fileHelper.state as CoroutineAction).granted) {
            // `toFile` throws for non-file URIs, and `runCatching` then keeps the default name;
            // "scan.pdf" becomes "scan" and "a.pdf.pdf" becomes "a.pdf".
            runCatching {
                val actualName = tmpUri.toFile().name
                if (actualName.endsWith(".pdf")) {
                    baseName = actualName.substring(0, actualName.lastIndexOf(".pdf"))
                }
            }.onFailure { it.printStackTrace() }
        }

        // A temp file named just ".pdf" yields an empty base, so the default name is restored
        // here.
        if (baseName.isEmpty()) {
            baseName = "${ResourceUtils.getString(R.string.default_document_name)} ${FileActionItem.defaultFolderName()}"
        }

        // --- Find unique destination ---
        var destFile: File? = null
        // If "Doc.pdf" exists and "Doc(1).pdf" does not, the result is "Doc(1).pdf".
        var candidate = File(parentFolder, "$baseName.pdf")
        var index = 1
        while (true) {
            if (!candidate.exists()) { destFile = candidate; break }
            candidate = File(parentFolder, "$baseName($index).pdf")
            index += 1
            // Once "Doc(999).pdf" is set, `index` reaches 1000 and the loop exits before checking
            // it. Only names up to "(998)" are tried, and if all are taken the method returns
            // without calling `onDone`.
            if (index >= 1000) break
        }
        if (destFile == null) return

        // --- Move/copy temp file ---
        var moved = false
        try {
            val src = tmpUri.toFile()
            if (src.exists()) {
                // The move runs on the IO dispatcher; `moved` stays false if it throws, which
                // sends control to the copy below.
                withContext(Dispatchers.IO) { MoveFileLambda(src, destFile, null).invokeSuspend(Unit) }

                moved = true
            }
        } catch (_: Throwable) { /* continue to fallback */ }

        if (!moved) {
            // Fallback: stream copy
            val pfd = appContext.contentResolver.openFileDescriptor(tmpUri, "r") ?: return
            val input = FileInputStream(pfd.fileDescriptor)
            FileStorage.writeStreamSuspend(destFile , input)

        }

        if (!destFile.exists()) {
            // A destination that still does not exist is reported to the caller as null.
            onDone?.invoke(null)
        } else {
            // --- Insert DB record ---
            val savedFile = FileTable(
                path = destFile.path,
                parentId = sourceFiles?.firstOrNull()?.id,
            )
            val insertedId = FileRepository.insert(savedFile)
            // The row is read back by its new id so that `onDone` and `openFile` get the stored
            // record.
            val dbFile = FileRepository.getById(insertedId)
            EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
            onDone?.invoke(dbFile)
            dbFile?.let { it.type?.openFile(it) }
            EventBus.getDefault().post(MessageEvent(type = "UNSELECT_MODEL"))
        }

        // --- Cleanup temp source ---
        if (!moved) {
            // Document URIs are deleted through `DocumentsContract` and others as plain files; any
            // error is ignored.
            try {
                if (DocumentsContract.isDocumentUri(AppContext.get() , tmpUri)) {
                    DocumentsContract.deleteDocument(AppContext.get().contentResolver, tmpUri)
                } else {
                    tmpUri.toFile().delete()
                }
            } catch (_: Throwable) {}
        }
    }
}
