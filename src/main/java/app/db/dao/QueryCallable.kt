/*
 * Runs a Room query against the database held by the given PageLoader and maps the cursor into
 * model objects, with mode choosing the mapping. Mode 0 reads every row into a list of
 * AiChatAnalyze and parses the embedding column from JSON with the shared Gson. Any other mode
 * reads only the first row into an AiSummery, or returns null when the result is empty. Both paths
 * close the cursor and release the query in finally, so a query object is used up after one call.
 */
package app.db.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.google.gson.reflect.TypeToken
import app.model.AiChatAnalyze
import app.model.AiSummery
import app.log.GsonProvider
import java.util.concurrent.Callable

/**
 * The result is typed Any?, so callers cast it to a List of AiChatAnalyze for mode 0 and to a
 * nullable AiSummery for other modes.
 */
class QueryCallable(val database: PageLoader, val query: RoomSQLiteQuery, val mode: Int) : Callable<Any?> {
    override fun call(): Any? {
        when (mode) {
            0 -> {
                val database2 = this.database.db as RoomDatabase
                val cursor: Cursor = DBUtil.query(database2, query, false, null)
                return try {
                    // All column indexes are looked up before any row is read. If a lookup fails,
                    // the finally block still closes the cursor and releases the query.
                    val pageIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "page_id")
                    val textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text")
                    val textIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text_index")
                    val textLengthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text_length")
                    val usageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "usage")
                    val embeddingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "embedding")
                    val fileIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "file_id")
                    val isOcrColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_ocr")
                    val idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    // The list is presized to the cursor's row count, so a typical query never
                    // needs it to grow.
                    val arrayList = java.util.ArrayList<AiChatAnalyze>(cursor.count)
                    while (cursor.moveToNext()) {
                        val pageId = cursor.getInt(pageIdColumn)
                        val text = cursor.getString(textColumn)
                        val textIndex = cursor.getInt(textIndexColumn)
                        val textLength = cursor.getInt(textLengthColumn)
                        val usage = cursor.getInt(usageColumn)
                        // A SQL NULL in the embedding column becomes null here and later aborts
                        // the whole query.
                        val embeddingJson = if (cursor.isNull(embeddingColumn)) null else cursor.getString(embeddingColumn)
                        // The embedding column holds a JSON array of doubles.
                        val embedding: List<Double>? = if (embeddingJson == null) {
                            null
                        } else {
                            val gson = GsonProvider.gson
                            val type = object : TypeToken<List<Double>>() {}.type
                            // The TypeToken hands Gson the generic List<Double> type, so the
                            // elements parse as doubles. A JSON literal null also parses to null.
                            gson.fromJson(embeddingJson, TypeToken.get(type)) as List<Double>?
                        }
                        // This throws from inside try, so no partial list is returned. The finally
                        // block still closes the cursor and releases the query.
                        if (embedding == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
                        }
                        val fileId = if (cursor.isNull(fileIdColumn)) null else java.lang.Long.valueOf(cursor.getLong(fileIdColumn))
                        // is_ocr is stored as an INTEGER, and any non-zero value reads as true.
                        val isOcr = cursor.getInt(isOcrColumn) != 0
                        val id = cursor.getLong(idColumn)
                        arrayList.add(AiChatAnalyze(pageId, text, textIndex, textLength, usage, embedding, fileId, isOcr, id))
                    }
                    arrayList
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            else -> {
                val database3 = this.database.db as RoomDatabase
                val cursor2: Cursor = DBUtil.query(database3, query, false, null)
                return try {
                    val contentColumn = CursorUtil.getColumnIndexOrThrow(cursor2, "content")
                    val fileIdColumn = CursorUtil.getColumnIndexOrThrow(cursor2, "file_id")
                    val isOcrColumn = CursorUtil.getColumnIndexOrThrow(cursor2, "is_ocr")
                    val idColumn = CursorUtil.getColumnIndexOrThrow(cursor2, "id")
                    // Only the first row is mapped. Extra rows are ignored, and an empty result
                    // gives null.
                    if (cursor2.moveToFirst()) {
                        val content = cursor2.getString(contentColumn)
                        val fileId = if (cursor2.isNull(fileIdColumn)) null else java.lang.Long.valueOf(cursor2.getLong(fileIdColumn))
                        val isOcr = cursor2.getInt(isOcrColumn) != 0
                        val id = cursor2.getLong(idColumn)
                        AiSummery(content, fileId, isOcr, id)
                    } else null
                } finally {
                    cursor2.close()
                    query.release()
                }
            }
        }
    }
}
