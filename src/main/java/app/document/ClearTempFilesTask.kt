package app.document

import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearTempFilesTask(
  val file: FileTable
) {
    /**
     * Clears temp files on the IO dispatcher, away from the calling thread.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) { ClearTempFilesCoroutine(file) }
    }
}
