package app.db.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.cache.Cache;
import app.entities.CacheEntities;
import app.files.FileCache;
import com.ralvalor.pdfeditorandriod.db.FileDatabase;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

// Room data access for FileTable, Recent and WorkerAction rows
public final class FileRepository {

    public final FileCache fileCache;
    public final CacheEntities recentCache;
    public final Cache workerActionCache;
    public final InsertionHandler fileInsertion;
    public final InsertionHandler recentInsertion;
    public final InsertionHandler workerActionInsertion;
    public final DeletionHandler fileDeletion;
    public final DeletionHandler recentDeletion;
    public final DeletionHandler workerActionDeletion;
    public final DeleteStatement deleteFileStatement;
    public final DeleteStatement deleteRecentStatement;
    public final RoomDatabase database;

    public FileRepository(FileDatabase database) {
        this.database = database;
        fileCache = new FileCache(23);
        recentCache = new CacheEntities(23);
        workerActionCache = new Cache(23);
        // 0, 1 and 2 must stay paired with the file, recent and worker-action fields, since the
        // callables pass FileTable, Recent and WorkerAction rows to them.
        fileInsertion = new InsertionHandler(this, database, 0);
        recentInsertion = new InsertionHandler(this, database, 1);
        workerActionInsertion = new InsertionHandler(this, database, 2);
        new CacheWarmer(database, 1);
        fileDeletion = new DeletionHandler(this, database, 0);
        recentDeletion = new DeletionHandler(this, database, 1);
        workerActionDeletion = new DeletionHandler(this, database, 2);
        // 0 builds the file-and-children delete and 1 the recent delete, matching the branches of
        // DeleteStatement.createQuery.
        deleteFileStatement = new DeleteStatement(database, 0);
        deleteRecentStatement = new DeleteStatement(database, 1);
    }

    public final Object queryChildren(long parentId, ContinuationImpl continuation) {
        String sql = "SELECT * FROM FileTable WHERE FileTable.parent_id = ?";
        // Pooled query sized for one argument, so index 1 is the only one bound.
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, 1);
        stmt.bindLong(1, parentId);
        // Lets the running query be cancelled when the calling coroutine is cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        FileQueryCallable callable = new FileQueryCallable(this, stmt, 15);
        // false: the read is not wrapped in a transaction.
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    public final Object queryWorkerActionsByFileIds(ArrayList fileIds, ContinuationImpl continuation) {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("SELECT * FROM WorkerAction WHERE WorkerAction.file_id In (");
        // One placeholder per id: for ids 4, 9 and 12 the SQL ends "In (?,?,?)" and they are bound
        // at indexes 1 to 3. An empty list gives "In ()", which matches no rows.
        StringUtil.appendPlaceholders(sb, fileIds.size());
        sb.append(")");
        String sql = sb.toString();
        int placeholderCount = fileIds.size();
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, placeholderCount);
        int idx = 1;
        // A null element throws NullPointerException at longValue; the list must keep its size
        // between building the SQL and binding.
        for (Long id : (ArrayList<Long>) fileIds) {
            long longId = id.longValue();
            stmt.bindLong(idx, longId);
            idx++;
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        FileQueryCallable callable = new FileQueryCallable(this, stmt, 5);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    public final Object deleteFileTable(FileTable fileTable, Continuation continuation) {
        FileTableCallable callable = new FileTableCallable(this, fileTable, 1);
        // true runs the delete inside a transaction; discriminator 1 selects FileTableCallable's
        // delete branch.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
