/*
 * Loads the top-level folders in one database transaction and gives them to the folder adapter.
 * Unlike the by-id loader, it needs no parent folder.
 */
package app.callbacks2

import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope
import app.repository.FileRepository
import app.util3.FileOperations
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable

class LoadFolderListTask(private val activity: SelectFolderActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = FileRepository.dao
        val allFileItems: List<FileTable> = dao.db.withTransaction { FileOperations.getRootFolders(dao) }
        activity.folderAdapter.submitList(allFileItems)
    }
}
