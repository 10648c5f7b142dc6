package app.callbacks2

import androidx.room.withTransaction
import app.data.FileRepository
import app.db.dao.FileCountLambda
import app.db.dao.FileIdLambda
import app.util3.FileStoreProvider
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity

/**
 * Moves the folder view one level up from currentFolder.
 */
internal class SelectFolderLoader(private val activity: SelectFolderActivity) {

    suspend fun load() {
        val parentId = activity.currentFolder.parentId
        // A null parentId means the current folder is top level, so the root folder's contents are
        // shown instead.
        if (parentId == null) {
            activity.currentFolder = activity.rootFolder
            val store = FileStoreProvider.fileStore(FileRepository.instance)
            activity.folderAdapter.submitList(store.database.withTransaction(FileCountLambda(store, 0)))
            activity.updateToolbar()
            return
        }
        val dir = FileRepository.instance.findById(parentId)
        // If the parent row is gone, the list is cleared and currentFolder stays unchanged.
        if (dir == null) {
            activity.folderAdapter.submitList(null)
        } else {
            activity.currentFolder = dir
            val store = FileStoreProvider.fileStore(FileRepository.instance)
            activity.folderAdapter.submitList(store.database.withTransaction(FileIdLambda(store, parentId, 0)))
        }
        activity.updateToolbar()
    }
}
