/*
 * Bookmark access over the Room bookmark DAO as suspend extensions. Reads bind one Long to a
 * one-parameter query and run it outside a transaction, with the callable's kind choosing a list
 * (0) or a single row (1). Writes run with the transaction flag set.
 */
package app.util3

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.db.dao.BatchWriteCallable
import app.db.dao.BookMarkDao
import app.db.dao.BookMarkQueryCallable
import app.db.dao.BookMarkWriteCallable
import app.model.BookMark
import com.ralvalor.pdfeditorandriod.db.FileDatabase

object DatabaseHolder {
    fun bookMarkDao(): BookMarkDao = FileDatabase.getInstance().bookMarkDao()
}

/**
 * Binding null makes "= ?" compare with SQL NULL, which matches no row.
 */
private suspend fun BookMarkDao.query(sql: String, arg: Long?, kind: Int): Any? {
    val query = RoomSQLiteQuery.acquire(sql, 1)
    if (arg == null) query.bindNull(1) else query.bindLong(1, arg)
    // false runs the read without a transaction, and null passes no cancellation signal.
    return CoroutinesRoom.execute(db, false, null, BookMarkQueryCallable(this, query, kind))
}

@Suppress("UNCHECKED_CAST")
suspend fun BookMarkDao.findByFileId(fileId: Long?): List<BookMark> =
    query("SELECT * FROM BookMark WHERE file_id = ?", fileId, 0) as List<BookMark>

suspend fun BookMarkDao.findById(id: Long): BookMark? = query("SELECT * FROM BookMark WHERE BookMark.id = ?", id, 1) as BookMark?

suspend fun BookMarkDao.insert(bookMark: BookMark): Long = CoroutinesRoom.execute(db, true, BookMarkWriteCallable(this, bookMark, 0)) as Long

/**
 * The callable's result is discarded, so the caller learns nothing about how many rows changed.
 */
suspend fun BookMarkDao.deleteAll(bookMarks: List<BookMark>) { CoroutinesRoom.execute(db, true, BatchWriteCallable(this, bookMarks, 0)) }

suspend fun BookMarkDao.updateAll(bookMarks: List<BookMark>) { CoroutinesRoom.execute(db, true, BatchWriteCallable(this, bookMarks, 1)) }
