/*
 * Runs one shared delete statement for a single file id inside its own transaction and returns
 * Unit.INSTANCE as a callable body. Kind 0 uses the repository's file-and-children statement, and
 * every other kind uses its recent-entries statement.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

// Runs one of the shared delete statements for a file id
public final class DeleteCallable implements Callable {

    public final long fileId;
    public final int kind;      // 0 = delete the file and its children, otherwise delete its recent entries
    public final FileRepository repository;

    public DeleteCallable(FileRepository repository, long fileId, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.fileId = fileId;
    }

    @Override
    public final Object call() {
        // Any kind other than 0, negative values included, falls to the recent-entries branch.
        switch (this.kind) {
            case 0: {
                // the id is bound for both the row itself and its children
                RoomDatabase db = this.repository.database;
                SharedSQLiteStatement deleteHelper = this.repository.deleteFileStatement;
                SupportSQLiteStatement stmt = deleteHelper.acquire();
                stmt.bindLong(1, this.fileId);
                stmt.bindLong(2, this.fileId);
                // The outer finally releases the statement back to its SharedSQLiteStatement even
                // if the transaction throws, so a later acquire can reuse it.
                try {
                    db.beginTransaction();
                    try {
                        // The count of deleted rows is discarded, so deleting an id that matches
                        // no rows is not an error.
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        // If setTransactionSuccessful did not run, endTransaction rolls the delete
                        // back and the exception propagates to the caller.
                        db.endTransaction();
                    }
                } finally {
                    deleteHelper.release(stmt);
                }
                return Unit.INSTANCE;
            }
            default: {
                RoomDatabase db2 = this.repository.database;
                SharedSQLiteStatement deleteHelper2 = this.repository.deleteRecentStatement;
                SupportSQLiteStatement stmt2 = deleteHelper2.acquire();
                // This branch has only one placeholder: rows in Recent whose file_id equals the
                // id.
                stmt2.bindLong(1, this.fileId);
                try {
                    db2.beginTransaction();
                    try {
                        stmt2.executeUpdateDelete();
                        db2.setTransactionSuccessful();
                    } finally {
                        db2.endTransaction();
                    }
                } finally {
                    deleteHelper2.release(stmt2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
