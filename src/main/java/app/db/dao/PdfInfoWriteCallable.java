/*
 * Writes one PdfInfo inside a Room transaction. Kind 0 inserts it through the DAO's insertion
 * adapter and returns insertAndReturnId's result. Any other kind updates the row matching its id
 * through the kind 1 UpdateAdapter and returns kotlin.Unit.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import com.ralvalor.pdfeditorandriod.db.table.PdfInfo;

import java.util.concurrent.Callable;

public final class PdfInfoWriteCallable implements Callable {
    public final int kind;

    public PdfInfoWriteCallable(PdfInfoDao pdfInfoDao, PdfInfo pdfInfo, int i) {
        this.kind = i;
        this.dao = pdfInfoDao;
        this.info = pdfInfo;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                PdfInfoDao pdfInfoDao = this.dao;
                RoomDatabase roomDatabase = pdfInfoDao.database;
                roomDatabase.beginTransaction();
                try {
                    Object insertAndReturnId = pdfInfoDao.insertAdapter.insertAndReturnId(this.info);
                    roomDatabase.setTransactionSuccessful();
                    return insertAndReturnId;
                } finally {
                    // Runs even if the insert throws. Since setTransactionSuccessful was then
                    // skipped, the insert is rolled back.
                    roomDatabase.endTransaction();
                }
            default:
                PdfInfoDao pdfInfoDao2 = this.dao;
                RoomDatabase roomDatabase2 = pdfInfoDao2.database;
                roomDatabase2.beginTransaction();
                try {
                    // Updates the row with the same id as the given PdfInfo. If no row matches,
                    // nothing changes and no exception is raised.
                    pdfInfoDao2.updateAdapter.handle(this.info);
                    roomDatabase2.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }

    public final PdfInfoDao dao;
    public final PdfInfo info;
}
