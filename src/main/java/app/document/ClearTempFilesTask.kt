/*
 * On the IO dispatcher, deletes the autoSave copy named after the record id, such as 7.pdf under
 * diskDownDir/autoSave, and ignores a missing file or any thrown exception.
 */
package app.document

import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.docs.FileStorage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearTempFilesTask(
  val file: FileTable
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            runCatching { File(FileStorage.diskDownDir + File.separator + "autoSave", file.id.toString() + ".pdf").delete() }
        }
    }
}
