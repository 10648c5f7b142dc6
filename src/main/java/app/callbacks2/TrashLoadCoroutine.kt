package app.callbacks2

import androidx.room.withTransaction
import app.db.dao.FileCountLambda
import app.util3.fileDao
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import repository.FileRepository

suspend fun TrashActivity.loadTrash(){
    val dao = fileDao(FileRepository)
    // The query runs in one Room transaction, and its result replaces the whole trash list.
    trashAdapter.submitList(
        dao.db.withTransaction(FileCountLambda(dao, 1))
    )
}
