/*
 * Writes the open PDFView document back to the record's path or uri when one of two
 * AnnotationDefaults flags is set. After a save that reports success it clears both flags, deletes
 * the record's copy under the autoSave folder, updates the stored record and posts REFRESH_ALL.
 * The repository's isImporting flag is set for the length of the run.
 */
package app.document

import app.core.InstanceHolder
import app.event2.MessageEvent
import app.repository.FileRepository
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import org.greenrobot.eventbus.EventBus
import app.font.charset.AnnotationDefaults
import app.docs.FileStorage
import java.io.File

class AutoSaveDocumentTask(
    private val repository: FileViewModel,
    private val file: FileTable,
    private val view: PDFView
) {
    suspend fun run() {
        repository.isImporting = true
        // A thrown exception turns into false through getOrDefault, so the cleanup below is
        // skipped and both flags stay set.
        val saveSuccess = runCatching {
            // If neither flag is set, nothing is written and the result is true, so the cleanup
            // still runs.
            when {
                AnnotationDefaults.autoSaveEnabled -> {
                    InstanceHolder.instance.saveWithRenameToPathOrUri(
                        view.pdfFile.document.size, file.path, file.uri
                    )
                }

                // This branch is reached only when auto-save is off and debugMode is on.
                AnnotationDefaults.debugMode && !AnnotationDefaults.autoSaveEnabled -> {
                    InstanceHolder.instance.saveToPathOrUri(
                        view.pdfFile.document.size, file.path, file.uri
                    )
                }

                else -> true
            }
        }.getOrDefault(false)

        if (saveSuccess) {
            AnnotationDefaults.autoSaveEnabled = false
            AnnotationDefaults.debugMode = false
            val dir = FileStorage.diskDownDir + File.separator + "autoSave"
            // The copy is named by record id, for example 42.pdf for id 42.
            java.io.File(dir, file.id.toString() + ".pdf").let { if (it.exists()) it.delete() }
            FileRepository.update(file, true)
            EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
        }
        repository.isImporting = false
    }
}
