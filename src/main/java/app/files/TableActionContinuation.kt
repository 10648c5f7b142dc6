/*
 * Wraps one FileTable as a suspend function object; invoking it writes that row through
 * FileRepository.update and ignores the scope.
 */
package app.files

import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.CoroutineScope

class TableActionContinuation(private val table: FileTable): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FileRepository.update(table)
    }
}
