/*
 * Loads the child folders of the activity's current folder in one database transaction and gives
 * them to the folder adapter.
 */
package app.callbacks2

import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope
import app.repository.FileRepository
import app.util3.FileOperations
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity

class LoadFolderListByIdTask(private val activity: SelectFolderActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The parent id is read once, before the query starts.
        val parentId = activity.currentFolder.id
        val dao = FileRepository.dao
        val list = dao.db.withTransaction { FileOperations.getChildFolders(dao, parentId) }
        activity.folderAdapter.submitList(list)
    }
}
