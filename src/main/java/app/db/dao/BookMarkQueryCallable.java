/*
 * Runs a prepared bookmark SELECT and maps the rows to BookMark objects. Kind 0 returns an
 * ArrayList of every row; any other kind returns the first row, or null if there are none. Column
 * positions are looked up by name once, before any row is read, so the query may list the columns
 * in any order but must include all eight. The cursor is closed and the query released in finally,
 * so each callable can run its query only once.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.BookMark;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class BookMarkQueryCallable implements Callable {
    public final int kind;

    public BookMarkQueryCallable(BookMarkDao bookmarkDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = bookmarkDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                BookMarkDao bookMarkDao = this.dao;
                final RoomDatabase database = bookMarkDao.database;
                RoomSQLiteQuery query = this.query;
                // The copy flag is false and no cancellation signal is passed, so the read runs
                // directly on the database and cannot be cancelled midway.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Throws IllegalArgumentException if the result lacks the column. For example,
                    // a projection that leaves out sort fails here, before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "file_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "update_date");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "create_date");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Sizes the list to the row count. An empty result gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (true) {
                        Cursor item = cursor;
                        if (!item.moveToNext()) {
                            break;
                        }
                        // parent_id and file_id become null when the column is SQL NULL, instead
                        // of reading as 0. The dates are read as epoch milliseconds, the form
                        // UpdateAdapter writes, so a stored 0 becomes Date(0).
                        arrayList.add(new BookMark(item.getInt(columnIndexOrThrow), item.getString(columnIndexOrThrow2), item.isNull(columnIndexOrThrow3) ? null : Long.valueOf(item.getLong(columnIndexOrThrow3)), item.getLong(columnIndexOrThrow4), item.isNull(columnIndexOrThrow5) ? null : Long.valueOf(item.getLong(columnIndexOrThrow5)), new Date(item.getLong(columnIndexOrThrow6)), new Date(item.getLong(columnIndexOrThrow7)), item.getLong(columnIndexOrThrow8)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the query is released. Both steps run on success
                    // and on failure, including a failed column lookup above.
                    cursor.close();
                    query.release();
                }
            default:
                BookMarkDao bookMarkDao2 = this.dao;
                final RoomDatabase database2 = bookMarkDao2.database;
                RoomSQLiteQuery query2 = this.query;
                Cursor cursor2 = DBUtil.query(database2, query2, false, null);
                try {
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor2, "page");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor2, "title");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor2, "parent_id");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor2, "sort");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor2, "file_id");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor2, "update_date");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor2, "create_date");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    // Reads only the first row and ignores any later rows. A result with no rows
                    // yields null.
                    return cursor2.moveToFirst() ? new BookMark(cursor2.getInt(columnIndexOrThrow9), cursor2.getString(columnIndexOrThrow10), cursor2.isNull(columnIndexOrThrow11) ? null : Long.valueOf(cursor2.getLong(columnIndexOrThrow11)), cursor2.getLong(columnIndexOrThrow12), cursor2.isNull(columnIndexOrThrow13) ? null : Long.valueOf(cursor2.getLong(columnIndexOrThrow13)), new Date(cursor2.getLong(columnIndexOrThrow14)), new Date(cursor2.getLong(columnIndexOrThrow15)), cursor2.getLong(columnIndexOrThrow16)) : null;
                } finally {
                    cursor2.close();
                    query2.release();
                }
        }
    }

    public final BookMarkDao dao;
    public final RoomSQLiteQuery query;
}
