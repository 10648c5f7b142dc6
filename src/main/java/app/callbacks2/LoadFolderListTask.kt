package app.callbacks2

import androidx.room.withTransaction
import app.repository.FileRepository
import app.util3.DaoProvider
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable

class LoadFolderListTask(private val activity: SelectFolderActivity) {

    suspend fun load() {
        val dao = DaoProvider.fileDao(FileRepository)
        // Every file item is read in one Room transaction, then the whole list replaces the
        // adapter's.
        val allFileItems: List<FileTable> = dao.db.withTransaction { dao.allFileItem() }
        activity.folderAdapter.submitList(allFileItems)
    }
}
