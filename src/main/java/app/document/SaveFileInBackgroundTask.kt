/*
 * Runs the repository's importTableFile for the record and PageLayout on the IO dispatcher, and
 * suspends the caller until it returns.
 */
package app.document

import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.Dispatchers
import touch.PageLayout
import kotlinx.coroutines.withContext

class SaveFileInBackgroundTask(
    val file: FileTable,
    val config: PageLayout,
    val repository: FileViewModel,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            repository.importTableFile(file, config)
        }
    }
}
