/*
 * Runs a batch delete or batch update of bookmark rows inside one Room transaction. The operation
 * is picked by kind: 0 deletes through the DAO's delete adapter, and any other value updates
 * through its update adapter. Both paths return kotlin.Unit, so callers get no row count.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class BatchWriteCallable implements Callable {
    public final int kind;

    public BatchWriteCallable(BookMarkDao bookmarkDao, List list, int i) {
        this.kind = i;
        this.dao = bookmarkDao;
        this.items = list;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                BookMarkDao bookMarkDao = this.dao;
                RoomDatabase roomDatabase = bookMarkDao.database;
                roomDatabase.beginTransaction();
                try {
                    // handleMultiple binds each list element in turn to the adapter's statement.
                    // If any element throws, setTransactionSuccessful is skipped and
                    // endTransaction in the finally rolls back the whole batch, not just the
                    // failing row.
                    bookMarkDao.deleteAdapter.handleMultiple(this.items);
                    roomDatabase.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                BookMarkDao bookMarkDao2 = this.dao;
                RoomDatabase roomDatabase2 = bookMarkDao2.database;
                roomDatabase2.beginTransaction();
                try {
                    bookMarkDao2.updateAdapter.handleMultiple(this.items);
                    roomDatabase2.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }

    public final BookMarkDao dao;
    public final List items;
}
