package app.db.dao;

import androidx.room.RoomDatabase;

import com.ralvalor.pdfeditorandriod.db.table.WorkerAction;
import kotlin.Unit;

import java.util.concurrent.Callable;

// CoroutinesRoom.execute body for WorkerAction operations: 0 inserts, anything else updates
public final class WorkerActionCallable implements Callable {

    public final int discriminator;
    public final FileRepository repository;
    public final WorkerAction workerAction;

    public WorkerActionCallable(FileRepository repository, WorkerAction workerAction, int discriminator) {
        this.discriminator = discriminator;
        this.repository = repository;
        this.workerAction = workerAction;
    }

    @Override
    public final Object call() {
        // 0 inserts through workerActionInsertion and returns the boxed row id; every other value
        // updates through workerActionDeletion and returns Unit.INSTANCE.
        switch (this.discriminator) {
            case 0: { // insert and return new row id
                RoomDatabase roomDatabase = this.repository.database;
                InsertionHandler insertionHandler = this.repository.workerActionInsertion;
                roomDatabase.beginTransaction();
                try {
                    // Boxed because call returns Object; the success mark follows only when the
                    // insert returns without throwing.
                    Long id = Long.valueOf(insertionHandler.insertAndReturnId(this.workerAction));
                    roomDatabase.setTransactionSuccessful();
                    return id;
                } finally {
                    // Always ends the transaction; without the success mark the insert is rolled
                    // back.
                    roomDatabase.endTransaction();
                }
            }
            default: // update the row
                RoomDatabase roomDatabase = this.repository.database;
                DeletionHandler deletionHandler = this.repository.workerActionDeletion;
                roomDatabase.beginTransaction();
                try {
                    // If handle throws, the success mark is skipped and endTransaction rolls the
                    // update back.
                    deletionHandler.handle(this.workerAction);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }
}
