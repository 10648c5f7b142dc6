/*
 * Supplies the DELETE statement and its single id binding for Room's delete adapter. One class
 * serves two tables, chosen by kind: 0 for bookMark rows and any other value for workerAction
 * rows.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.BookMark;

import com.ralvalor.pdfeditorandriod.db.table.WorkerAction;

public final class BookMarkDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public BookMarkDeleteAdapter(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                // Fills placeholder 1, the only one in the query below. The object must be a
                // BookMark, or the cast throws ClassCastException.
                supportSQLiteStatement.bindLong(1, ((BookMark) obj).id);
                return;
            default:
                supportSQLiteStatement.bindLong(1, ((WorkerAction) obj).getId());
                return;
        }
    }

    @Override
    public final String createQuery() {
        // The kind here must match the one bind uses, because the placeholder is filled from the
        // entity type that kind selects.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `bookMark` WHERE `id` = ?";
            default:
                return "DELETE FROM `workerAction` WHERE `id` = ?";
        }
    }
}
