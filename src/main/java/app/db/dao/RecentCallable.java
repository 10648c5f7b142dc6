package app.db.dao;

import androidx.room.RoomDatabase;

import com.ralvalor.pdfeditorandriod.db.table.Recent;
import kotlin.Unit;

import java.util.concurrent.Callable;

// CoroutinesRoom.execute body for Recent operations: 0 inserts, anything else updates
public final class RecentCallable implements Callable {

    public final int discriminator;
    public final FileRepository repository;
    public final Recent recent;

    public RecentCallable(FileRepository repository, Recent recent, int discriminator) {
        this.discriminator = discriminator;
        this.repository = repository;
        this.recent = recent;
    }

    @Override
    public final Object call() {
        // 0 inserts and returns the boxed row id; every other value updates and returns
        // Unit.INSTANCE.
        switch (this.discriminator) {
            case 0: // insert and return new row id
                RoomDatabase roomDatabase = this.repository.database;
                InsertionHandler insertionHandler = this.repository.recentInsertion;
                roomDatabase.beginTransaction();
                try {
                    // Boxed because call returns Object; the transaction is marked successful only
                    // after the insert returns without throwing.
                    Long id = Long.valueOf(insertionHandler.insertAndReturnId(this.recent));
                    roomDatabase.setTransactionSuccessful();
                    return id;
                } finally {
                    // Runs even when the insert throws, so the transaction is closed and rolled
                    // back instead of left open.
                    roomDatabase.endTransaction();
                }
            default: // update the row
                RoomDatabase roomDatabase2 = this.repository.database;
                DeletionHandler deletionHandler = this.repository.recentDeletion;
                roomDatabase2.beginTransaction();
                try {
                    // If handle throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls the update back.
                    deletionHandler.handle(this.recent);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
