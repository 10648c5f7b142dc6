/*
 * Moves the folder picker up one level, listing the parent's subfolders, or the root folders when
 * the current folder has no parent, and refreshes the toolbar after either.
 */
package app.callbacks2

import androidx.room.withTransaction
import app.repository.FileRepository
import app.util3.FileOperations
import com.ralvalor.pdfeditorandriod.activity.SelectFolderActivity

internal class SelectFolderLoader(private val activity: SelectFolderActivity) {

    suspend fun load() {
        val parentId = activity.currentFolder.parentId
        if (parentId == null) {
            activity.currentFolder = activity.rootFolder
            val store = FileRepository.dao
            // The query runs inside a Room transaction.
            activity.folderAdapter.submitList(store.database.withTransaction { FileOperations.getRootFolders(store) })
            activity.updateToolbar()
            return
        }
        val dir = FileRepository.getById(parentId)
        // If the parent row is gone, the list is cleared while currentFolder stays unchanged.
        if (dir == null) {
            activity.folderAdapter.submitList(null)
        } else {
            activity.currentFolder = dir
            val store = FileRepository.dao
            activity.folderAdapter.submitList(store.database.withTransaction { FileOperations.getChildFolders(store, parentId) })
        }
        activity.updateToolbar()
    }
}
