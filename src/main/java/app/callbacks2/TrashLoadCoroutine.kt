/*
 * Loads the trash files inside a Room transaction and hands the list to the trash adapter.
 */
package app.callbacks2

import androidx.room.withTransaction
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import app.repository.FileRepository
import app.util3.FileOperations

suspend fun TrashActivity.loadTrash(){
    val dao = FileRepository.dao
    trashAdapter.submitList(
        dao.db.withTransaction { FileOperations.getTrashFiles(dao) }
    )
}
