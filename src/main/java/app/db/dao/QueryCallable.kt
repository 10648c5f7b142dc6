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
 * Mode 0 maps every aiChatAnalyze row to a list. Any other mode maps the first aiSummery row, or
 * returns null.
 */
class QueryCallable(val database: PageLoader, val query: RoomSQLiteQuery, val mode: Int) : Callable<Any?> {
    override fun call(): Any? {
        when (mode) {
            0 -> {
                val database2 = this.database.db as RoomDatabase
                val query2 = this.query
                val cursor: Cursor = DBUtil.query(database2, query2, false, null)
                return try {
                    // Indices are looked up by name once, so a missing column throws before any
                    // row is read.
                    val i = CursorUtil.getColumnIndexOrThrow(cursor, "page_id")
                    val i1 = CursorUtil.getColumnIndexOrThrow(cursor, "text")
                    val i2 = CursorUtil.getColumnIndexOrThrow(cursor, "text_index")
                    val i3 = CursorUtil.getColumnIndexOrThrow(cursor, "text_length")
                    val i4 = CursorUtil.getColumnIndexOrThrow(cursor, "usage")
                    val i5 = CursorUtil.getColumnIndexOrThrow(cursor, "embedding")
                    val i6 = CursorUtil.getColumnIndexOrThrow(cursor, "file_id")
                    val i7 = CursorUtil.getColumnIndexOrThrow(cursor, "is_ocr")
                    val i8 = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    // cursor.count only presizes the list.
                    val arrayList = java.util.ArrayList<AiChatAnalyze>(cursor.count)
                    while (cursor.moveToNext()) {
                        val inta = cursor.getInt(i)
                        val text = cursor.getString(i1)
                        val intb = cursor.getInt(i2)
                        val intc = cursor.getInt(i3)
                        val intd = cursor.getInt(i4)
                        val value = if (cursor.isNull(i5)) null else cursor.getString(i5)
                        // The embedding column holds a JSON array of doubles.
                        val it: List<Double>? = if (value == null) {
                            null
                        } else {
                            val gson = GsonProvider.gson
                            val type = object : TypeToken<List<Double>>() {}.type
                            gson.fromJson(value, TypeToken.get(type)) as List<Double>?
                        }
                        // A NULL column or a JSON null embedding aborts the whole query with
                        // IllegalStateException rather than skipping the row.
                        if (it == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
                        }
                        // file_id is nullable, so it is boxed only when present.
                        val value2 = if (cursor.isNull(i6)) null else java.lang.Long.valueOf(cursor.getLong(i6))
                        // Booleans are stored as integers, and any non-zero value reads as true.
                        val it2 = cursor.getInt(i7) != 0
                        val id = cursor.getLong(i8)
                        arrayList.add(AiChatAnalyze(inta, text, intb, intc, intd, it, value2, it2, id))
                    }
                    arrayList
                } finally {
                    // The cursor and query are released in finally whether mapping succeeds or
                    // throws. The query must not be used again afterwards.
                    cursor.close()
                    query.release()
                }
            }
            else -> {
                val database3 = this.database.db as RoomDatabase
                val query3 = this.query
                val cursor2: Cursor = DBUtil.query(database3, query3, false, null)
                return try {
                    val i9 = CursorUtil.getColumnIndexOrThrow(cursor2, "content")
                    val i10 = CursorUtil.getColumnIndexOrThrow(cursor2, "file_id")
                    val i11 = CursorUtil.getColumnIndexOrThrow(cursor2, "is_ocr")
                    val i12 = CursorUtil.getColumnIndexOrThrow(cursor2, "id")
                    // Only the first row is mapped and any others are ignored. An empty result
                    // yields null.
                    val abool = if (cursor2.moveToFirst()) {
                        val text2 = cursor2.getString(i9)
                        val value3 = if (cursor2.isNull(i10)) null else java.lang.Long.valueOf(cursor2.getLong(i10))
                        val it3 = cursor2.getInt(i11) != 0
                        val id2 = cursor2.getLong(i12)
                        AiSummery(text2, value3, it3, id2)
                    } else null
                    abool
                } finally {
                    cursor2.close()
                    query.release()
                }
            }
        }
    }
}
