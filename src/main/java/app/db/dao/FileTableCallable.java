package app.db.dao;

import androidx.room.RoomDatabase;

import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import kotlin.Unit;

import java.util.concurrent.Callable;

// CoroutinesRoom.execute body for FileTable operations: 0 inserts, anything else updates
public final class FileTableCallable implements Callable {

    public final int discriminator;
    public final FileRepository repository;
    public final FileTable fileTable;

    public FileTableCallable(FileRepository repository, FileTable fileTable, int discriminator) {
        this.discriminator = discriminator;
        this.repository = repository;
        this.fileTable = fileTable;
    }

    @Override
    public final Object call() {
        // Each branch opens and closes its own transaction on the repository's database.
        switch (this.discriminator) {
            case 0: { // insert and return new row id
                RoomDatabase roomDatabase = this.repository.database;
                roomDatabase.beginTransaction();
                try {
                    Long id = this.repository.fileInsertion.insertAndReturnId(this.fileTable);
                    // Marked successful only after the insert returns; if it throws,
                    // endTransaction runs without the mark and the insert is rolled back.
                    roomDatabase.setTransactionSuccessful();
                    return id;
                } finally {
                    // Always ends the transaction, so an exception never leaves the database
                    // inside an open transaction.
                    roomDatabase.endTransaction();
                }
            }
            default: // update the row
                RoomDatabase roomDatabase = this.repository.database;
                DeletionHandler deletionHandler = this.repository.fileDeletion;
                roomDatabase.beginTransaction();
                try {
                    deletionHandler.handle(this.fileTable);
                    // An exception from handle skips this mark, so the update is rolled back and
                    // the exception reaches the caller.
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }
}
