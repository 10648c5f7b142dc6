package app.document

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.db.dao.DBUtil
import app.db.dao.FileQueryCallable
import app.repository.FileRepository

/**
 * Counts the trashed files whose parent folder is not itself in the trash
 * and publishes the count on [viewModel].
 */
internal suspend fun trashCountLoader(viewModel: PdfFileViewModel) {
    val getSearchResults = viewModel.searchResults

    val dao = FileRepository.dao
    // A trashed file inside a trashed folder is not counted, so only top-level trash items are
    // counted. The query binds no arguments.
    val query = RoomSQLiteQuery.acquire(
        "SELECT COUNT(*) FROM FileTable WHERE FileTable.is_trash = 1 AND ( FileTable.parent_id IS NULL OR FileTable.parent_id NOT IN (SELECT FileTable.id FROM FileTable WHERE FileTable.is_trash = 1))",
        0
    )
    val signal = DBUtil.createCancellationSignal()
    // Runs outside a transaction; the signal lets coroutine cancellation cancel the query.
    val count = CoroutinesRoom.execute(dao.database, false, signal, FileQueryCallable(dao, query, 10))
    getSearchResults.value = count
}
