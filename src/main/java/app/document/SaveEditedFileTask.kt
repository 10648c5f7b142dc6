/*
 * Saves the edited PDFView document as a file in fontsDir/otherDocs named after fileRef's current
 * name. It picks the save call by the same two AnnotationDefaults flags as the auto-save task. On
 * success, fileRef points at a copy of file with the new path and no uri. run returns the
 * runCatching Result when a save was attempted, and Unit when neither flag is set.
 */
package app.document

import app.base2.AppContext
import app.core.InstanceHolder
import com.ralvalor.pdf.view.PDFView
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.font.charset.AnnotationDefaults
import app.docs.FileStorage
import app.util3.LogUtils
import java.io.File
import kotlin.jvm.internal.Ref

class SaveEditedFileTask(
    val fileRef: Ref.ObjectRef<FileTable>,
    val view: PDFView,
    val file: FileTable
) {
    // Only the save call is guarded; its failure is returned as a Result
    suspend fun run(): Any = if (AnnotationDefaults.autoSaveEnabled) {
        LogUtils.debug("IsEdited", null)
        val dir = FileStorage.fontsDir + File.separator + "otherDocs"
        AppContext.ensureDirectory(dir)
        // The name must be non-null, or !! throws before the backup step.
        val newFile = File(dir, fileRef.element.name!!)
        // Any earlier copy with the same name is set aside first and put back if the save fails.
        val backup = File(dir, newFile.name + ".bak")
        if (newFile.exists()) newFile.renameTo(backup)
        var saved = false
        runCatching {
            if (InstanceHolder.instance.saveWithRenameToPathOrUri(view.pdfFile.document.size, newFile.path, null)) {
                saved = true
                fileRef.element = file.copy(uri = null, path = newFile.path)
                LogUtils.debug("saveFile.path    " + fileRef.element.path, null)
            }
        }.also { settleBackup(backup, newFile, saved) }
    } else if (AnnotationDefaults.debugMode && !AnnotationDefaults.autoSaveEnabled) {
        LogUtils.debug("isAnnotation·", null)
        val dir = FileStorage.fontsDir + File.separator + "otherDocs"
        AppContext.ensureDirectory(dir)
        val newFile = File(dir, fileRef.element.name!!)
        val backup = File(dir, newFile.name + ".bak")
        if (newFile.exists()) newFile.renameTo(backup)
        var saved = false
        runCatching {
            if (InstanceHolder.instance.saveToPathOrUri(view.pdfFile.document.size, newFile.path, null)) {
                saved = true
                fileRef.element = file.copy(uri = null, path = newFile.path)
                LogUtils.debug("saveFile.path    " + fileRef.element.path, null)
            }
        }.also { settleBackup(backup, newFile, saved) }
    } else {
        LogUtils.debug("saveFile.path   noChange ", null)
        Unit
    }

    /**
     * Settles the .bak copy made before a save. With no copy there is nothing to do. After a
     * successful save the copy is deleted; otherwise the newly written target is deleted and the
     * copy is renamed back into place.
     */
    private fun settleBackup(backup: File, target: File, saved: Boolean) {
        if (!backup.exists()) return
        if (saved) {
            backup.delete()
        } else {
            target.delete()
            backup.renameTo(target)
        }
    }
}
