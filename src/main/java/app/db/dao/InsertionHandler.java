/*
 * Inserts entities for Room. createQuery picks the INSERT text by kind, and bind hands the entity
 * to the matching nested binding class, whose column positions must agree with that text. The
 * bindText and bindLong helpers turn a null into SQL NULL, and DeletionHandler reuses the three
 * bindings for its UPDATE statements.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralvalor.pdfeditorandriod.db.FileDatabase;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.db.table.Recent;
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction;

import app.converter.ListConverter;
import com.google.gson.Gson;

/**
 * Inserts one row: kind 0 into fileTable, 1 into recent, any other kind into workerAction. An id
 * of 0 lets SQLite assign it; a row that breaks a unique index aborts the insert.
 */
public final class InsertionHandler extends EntityInsertionAdapter {
    public final int kind;
    public final FileRepository dao;

    public InsertionHandler(FileRepository dao, FileDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // The cast follows kind, so an entity from another table throws ClassCastException.
        switch (this.kind) {
            case 0:
                FileBinding.bind(stmt, (FileTable) entity);
                return;
            case 1:
                RecentBinding.bind(stmt, (Recent) entity);
                return;
            default:
                WorkerBinding.bind(stmt, (WorkerAction) entity);
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) turns a bound 0 into NULL and passes any other id through
                // unchanged, so an id of 7 is inserted as 7.
                return "INSERT OR ABORT INTO `fileTable` (`path`,`uri`,`is_starred`,`is_trash`,`trash_path`,`is_folder`,`watch_an`,`time`,`parent_id`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 1:
                return "INSERT OR ABORT INTO `recent` (`file_id`,`update_date`,`create_date`,`id`) VALUES (?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR ABORT INTO `workerAction` (`type`,`pdfPath`,`action`,`state`,`progress`,`file_id`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
        }
    }

    // Binds the columns in createQuery's order, the id last; shared with DeletionHandler, whose
    // UPDATE binds the id once more for its WHERE.
    static final class FileBinding {
        static void bind(SupportSQLiteStatement stmt, FileTable file) {
            bindText(stmt, 1, file.getPath());
            // The uri is stored as its string form, and a null uri stays NULL.
            bindText(stmt, 2, file.getUri() == null ? null : file.getUri().toString());
            // Booleans are stored as 1 or 0.
            stmt.bindLong(3, file.isStarred() ? 1L : 0L);
            stmt.bindLong(4, file.isTrash() ? 1L : 0L);
            bindText(stmt, 5, file.getTrashPath());
            stmt.bindLong(6, file.isFolder() ? 1L : 0L);
            stmt.bindLong(7, file.getWatchAnimation() ? 1L : 0L);
            stmt.bindLong(8, ListConverter.toMillis(file.getTime()));
            // A null parent id is stored as NULL, not as 0.
            bindLong(stmt, 9, file.getParentId());
            stmt.bindLong(10, file.getId());
        }
    }

    static final class RecentBinding {
        static void bind(SupportSQLiteStatement stmt, Recent recent) {
            bindLong(stmt, 1, recent.getFileId());
            stmt.bindLong(2, ListConverter.toMillis(recent.getUpdateDate()));
            stmt.bindLong(3, ListConverter.toMillis(recent.getCreateDate()));
            stmt.bindLong(4, recent.getId());
        }
    }

    static final class WorkerBinding {
        static void bind(SupportSQLiteStatement stmt, WorkerAction work) {
            bindText(stmt, 1, work.getType());
            // pdfPath is stored as Gson JSON text. Gson writes a null value as the text null, so
            // this column never gets SQL NULL.
            stmt.bindString(2, new Gson().toJson(work.getPdfPath()));
            stmt.bindLong(3, work.getAction());
            stmt.bindLong(4, work.getState());
            stmt.bindLong(5, work.getProgress());
            // A null file id is stored as NULL.
            bindLong(stmt, 6, work.getFileId());
            stmt.bindLong(7, work.getId());
        }
    }

    /**
     * Strings that may be null go through here, so a null binds NULL instead of reaching
     * bindString.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Nullable Longs go through here: null binds NULL, and any other value is unboxed.
     */
    static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }
}
