/*
 * Implements FileDao over Room: the constructor prepares insertion and deletion handlers and
 * shared delete statements per table, and the query methods build SQL, bind arguments and hand a
 * callable to CoroutinesRoom.execute, whose result or suspension they return. The callable classes
 * read these fields, such as DeleteCallable taking deleteFileStatement and FileTableCallable
 * taking fileInsertion or fileDeletion, so they are all set before any callable can run.
 */
package app.db.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.converter.ListConverter;
import com.ralvalor.pdfeditorandriod.db.FileDatabase;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction;
import kotlin.coroutines.Continuation;

import java.util.List;

// Room data access for FileTable, Recent and WorkerAction rows
public final class FileRepository implements FileDao {

    public final ListConverter fileCache;
    public final ListConverter recentCache;
    public final ListConverter workerActionCache;
    public final InsertionHandler fileInsertion;
    public final InsertionHandler recentInsertion;
    public final InsertionHandler workerActionInsertion;
    public final DeletionHandler fileDeletion;
    public final DeletionHandler recentDeletion;
    public final DeletionHandler workerActionDeletion;
    public final DeleteStatement deleteFileStatement;
    public final DeleteStatement deleteRecentStatement;
    public final RoomDatabase database;

    @Override
    public RoomDatabase getDb() {
        return database;
    }

    public FileRepository(FileDatabase database) {
        this.database = database;
        fileCache = new ListConverter();
        recentCache = new ListConverter();
        workerActionCache = new ListConverter();
        // Discriminators 0, 1 and 2 line up with the file, recent and worker-action fields, and
        // each table's callable picks its handler from the matching field.
        fileInsertion = new InsertionHandler(this, database, 0);
        recentInsertion = new InsertionHandler(this, database, 1);
        workerActionInsertion = new InsertionHandler(this, database, 2);
        new BookMarkDeleteAdapter(database, 1);
        fileDeletion = new DeletionHandler(this, database, 0);
        recentDeletion = new DeletionHandler(this, database, 1);
        workerActionDeletion = new DeletionHandler(this, database, 2);
        // Discriminator 0 builds the statement that deletes a FileTable row and its direct
        // children, and 1 builds the one that deletes Recent rows by file id; DeleteCallable
        // acquires both.
        deleteFileStatement = new DeleteStatement(database, 0);
        deleteRecentStatement = new DeleteStatement(database, 1);
    }

    public final Object listChildren(long parentId, Continuation<? super List<FileTable>> continuation) {
        String sql = "SELECT * FROM FileTable WHERE FileTable.parent_id = ?";
        // The second argument is the number of bound arguments, here one for parent_id.
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, 1);
        stmt.bindLong(1, parentId);
        // The signal lets Room cancel the running query if the calling coroutine is cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        FileQueryCallable callable = new FileQueryCallable(this, stmt, 15);
        // Passing false means no transaction is opened for this read.
        return CoroutinesRoom.execute(this.database, false, signal, callable, (Continuation) continuation);
    }

    public final Object getWorksQueryResultsByFile(List<Long> fileIds, Continuation<? super List<WorkerAction>> continuation) {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("SELECT * FROM WorkerAction WHERE WorkerAction.file_id In (");
        // One placeholder per id: for ids [4, 9, 12] the SQL ends with IN (?,?,?), and the loop
        // binds 4, 9 and 12 to indexes 1, 2 and 3. An empty list gives no placeholders and no
        // bindings.
        StringUtil.appendPlaceholders(sb, fileIds.size());
        sb.append(")");
        String sql = sb.toString();
        int placeholderCount = fileIds.size();
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, placeholderCount);
        int idx = 1;
        for (Long id : fileIds) {
            // Unboxing throws NullPointerException if the list holds a null id.
            long longId = id.longValue();
            stmt.bindLong(idx, longId);
            idx++;
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        FileQueryCallable callable = new FileQueryCallable(this, stmt, 5);
        return CoroutinesRoom.execute(this.database, false, signal, callable, (Continuation) continuation);
    }

    public final Object updateFileTable(FileTable fileTable, Continuation<? super kotlin.Unit> continuation) {
        FileTableCallable callable = new FileTableCallable(this, fileTable, 1);
        // true runs the update inside a transaction; discriminator 1 selects FileTableCallable's
        // update branch.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
