/*
 * Binds an AiSummery to a Room insert that adds a new aiSummery row or replaces the row with the
 * same id.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.AiSummery;

public final class AiSummeryInsertAdapter extends EntityInsertionAdapter<AiSummery> {
    public AiSummeryInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next autoincrement id; any
        // other id replaces the row holding that id.
        return "INSERT OR REPLACE INTO `aiSummery` (`content`,`file_id`,`is_ocr`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement statement, AiSummery summary) {
        statement.bindString(1, summary.content);
        Long fileId = summary.fileId;
        // A null fileId becomes SQL NULL, which the nullable file_id column allows.
        if (fileId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, fileId.longValue());
        }
        statement.bindLong(3, summary.isOcr ? 1L : 0L);
        statement.bindLong(4, summary.id);
    }
}
