/*
 * Reads and inserts PdfInfo rows through Room's coroutine executor. findByFileId binds the file id
 * into a pooled query and runs it outside a transaction with a cancellation signal. insert runs a
 * kind 0 PdfInfoWriteCallable as a write. The adapters built in the constructor are used by
 * PdfInfoWriteCallable.
 */
package app.db.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.task.PdfInfoQueryCallable;

import com.ralvalor.pdfeditorandriod.db.FileDatabase;
import com.ralvalor.pdfeditorandriod.db.table.PdfInfo;
import kotlin.coroutines.Continuation;

import app.converter.ListConverter;

public final class PdfInfoDao {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter insertAdapter;
    public final UpdateAdapter updateAdapter;
    public final ListConverter converter = new ListConverter();

    public PdfInfoDao(FileDatabase database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertionAdapter(this, database, 2);
        this.updateAdapter = new UpdateAdapter(this, database, 1);
    }

    public final Object findByFileId(long fileId, Continuation continuation) {
        // The second argument is the number of placeholders and must equal the count of ? marks in
        // the SQL, here 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PdfInfo WHERE PdfInfo.file_id = ?", 1);
        query.bindLong(1, fileId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        PdfInfoQueryCallable callable = new PdfInfoQueryCallable(6, this, query);
        // false means the read runs without a transaction. The signal lets Room cancel the query
        // if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    public final Object insert(PdfInfo pdfInfo, Continuation continuation) {
        // true marks the call as a write run in a transaction. Kind 0 makes the callable insert
        // the row and return what insertAndReturnId gives.
        return CoroutinesRoom.execute(database, true, new PdfInfoWriteCallable(this, pdfInfo, 0), continuation);
    }
}
