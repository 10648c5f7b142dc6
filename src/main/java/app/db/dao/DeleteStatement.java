package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

// Shared delete statements: 0 for a file and its children, otherwise for a file's recent entries
public final class DeleteStatement extends SharedSQLiteStatement {

    public final int discriminator;

    public DeleteStatement(RoomDatabase db, int discriminator) {
        super(db);
        this.discriminator = discriminator;
    }

    @Override
    public final String createQuery() {
        switch (this.discriminator) {
            case 0: // file row and its children
                // DeleteCallable binds the same id to both placeholders.
                return "DELETE FROM FileTable WHERE FileTable.id = ? OR FileTable.parent_id IN (?)";
            default: // recent entries of a file
                return "DELETE FROM Recent WHERE Recent.file_id = ?";
        }
    }
}
