package app.callbacks2

import androidx.room.withTransaction
import app.repository.FileRepository
import app.util3.DaoProvider
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity

class LoadFolderListByIdTask(private val activity: SelectFolderActivity) {

    suspend fun load() {
        // The id is read once, so a later folder change does not alter this query.
        val parentId = activity.currentFolder.id
        val dao = DaoProvider.fileDao(FileRepository)
        val list = dao.db.withTransaction { dao.listByParentId(parentId) }
        activity.folderAdapter.submitList(list)
    }
}
