/*
 * Inserts a bookmark, or updates the stored row with the same id, as a suspending BookMarkDao
 * extension. An update copies page, title and parentId onto the stored row, stamps updateDate and
 * returns the stored id.
 */
package app.util3

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.db.dao.BookMarkDao
import app.db.dao.BookMarkQueryCallable
import app.db.dao.BookMarkWriteCallable
import app.model.BookMark
import java.util.Date

object BookMarkDaoUtils {
  suspend fun BookMarkDao.upsertBookMark(bookMark: BookMark): Long {
    // Look up the stored bookmark with the same id
    val query = RoomSQLiteQuery.acquire("SELECT * FROM BookMark WHERE BookMark.id = ?", 1)
    query.bindLong(1, bookMark.id)
    val signal = createCancellationSignal()
    // The read runs outside a transaction. A null result means no row has this id, so the branch
    // below inserts.
    val id = CoroutinesRoom.execute(db, false, signal, BookMarkQueryCallable(this, query, 1)) as BookMark?
    return if (id == null) {
      CoroutinesRoom.execute(db, true, BookMarkWriteCallable(this, bookMark, 0)) as Long
    } else {
      id.page = bookMark.page
      id.title = bookMark.title
      id.parentId = bookMark.parentId
      id.updateDate = Date()
      CoroutinesRoom.execute(db, true, BookMarkWriteCallable(this, id, 1))
      id.id
    }
  }
}
