/*
 * Runs one Room query for a file's chunks, filtered by file id and by the OCR flag, and returns
 * the rows as a list.
 */
package aichat.cache

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.db.AppDatabase
import app.db.dao.QueryCallable
import app.model.AiChatAnalyze

/** The stored page chunks (aiChatAnalyze) of a file, for the text or the OCR reading. */
object ChatCacheLoader {
    suspend fun load(fileId: Long, isOcr: Boolean): List<AiChatAnalyze> {
        val dao = AppDatabase.aiSummeryDim()
        // acquire is told 2 arguments, matching the two placeholders, which are bound by 1-based
        // index.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AiChatAnalyze WHERE file_id = ? AND is_ocr = ?", 2)
        query.bindLong(1, fileId)
        // is_ocr is compared as an integer, so true binds 1 and false binds 0.
        query.bindLong(2, if (isOcr) 1 else 0)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(dao.database, false, createCancellationSignal(), QueryCallable(dao, query, 0)) as List<AiChatAnalyze>
    }
}
