package app.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

// Room's DBUtil and CursorUtil are Kotlin file facades, which Kotlin code can't name: these forward to them.
object DBUtil {
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        androidx.room.util.query(db, query, maybeCopy, signal)

    fun createCancellationSignal(): CancellationSignal? = androidx.room.util.createCancellationSignal()
}

object CursorUtil {
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(c, name)
}
