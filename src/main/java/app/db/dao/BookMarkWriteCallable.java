/*
 * Writes one bookmark inside a Room transaction. Kind 0 inserts it through the DAO's insertion
 * adapter and returns whatever insertAndReturnId gives. Any other kind updates the row that has
 * the bookmark's id and returns kotlin.Unit.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.model.BookMark;

import java.util.concurrent.Callable;

public final class BookMarkWriteCallable implements Callable {
    public final int kind;

    public BookMarkWriteCallable(BookMarkDao bookmarkDao, BookMark bookMark, int i) {
        this.kind = i;
        this.dao = bookmarkDao;
        this.bookMark = bookMark;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                BookMarkDao bookMarkDao = this.dao;
                RoomDatabase roomDatabase = bookMarkDao.database;
                roomDatabase.beginTransaction();
                try {
                    Object insertAndReturnId = bookMarkDao.insertAdapter.insertAndReturnId(this.bookMark);
                    roomDatabase.setTransactionSuccessful();
                    return insertAndReturnId;
                } finally {
                    // Runs even when the insert throws. Because setTransactionSuccessful was then
                    // never reached, the insert is rolled back.
                    roomDatabase.endTransaction();
                }
            default:
                BookMarkDao bookMarkDao2 = this.dao;
                RoomDatabase roomDatabase2 = bookMarkDao2.database;
                roomDatabase2.beginTransaction();
                try {
                    // Updates the row whose id equals the bookmark's id. If no row matches,
                    // nothing changes and no error is raised.
                    bookMarkDao2.updateAdapter.handle(this.bookMark);
                    roomDatabase2.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }

    public final BookMarkDao dao;
    public final BookMark bookMark;
}
