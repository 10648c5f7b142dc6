/*
 * Updates one stored row per entity for Room. createQuery picks the UPDATE text by kind, and bind
 * fills its SET columns through InsertionHandler's per-table bindings, then binds the entity's id
 * once more at the WHERE placeholder. UPDATE OR ABORT makes a constraint failure abort the
 * statement.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralvalor.pdfeditorandriod.db.FileDatabase;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.db.table.Recent;
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction;

/**
 * Room's deletion-or-update adapter used for updates: rewrites a whole row by id, kind 0 in
 * fileTable, 1 in recent, any other kind in workerAction. An id with no row changes nothing.
 */
public final class DeletionHandler extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final FileRepository dao;

    public DeletionHandler(FileRepository dao, FileDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // The entity is cast to the table class for this kind, so an entity from another table
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                InsertionHandler.FileBinding.bind(stmt, (FileTable) entity);
                // fileTable has ten SET placeholders, so the WHERE id goes at position 11. The id
                // is bound twice, since it is also the SET `id` at position 10.
                stmt.bindLong(11, ((FileTable) entity).getId());
                return;
            case 1:
                InsertionHandler.RecentBinding.bind(stmt, (Recent) entity);
                // recent has four SET placeholders, so its WHERE id goes at position 5.
                stmt.bindLong(5, ((Recent) entity).getId());
                return;
            default:
                InsertionHandler.WorkerBinding.bind(stmt, (WorkerAction) entity);
                // workerAction has seven SET placeholders, so its WHERE id goes at position 8.
                stmt.bindLong(8, ((WorkerAction) entity).getId());
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE OR ABORT `fileTable` SET `path` = ?,`uri` = ?,`is_starred` = ?,`is_trash` = ?,`trash_path` = ?,`is_folder` = ?,`watch_an` = ?,`time` = ?,`parent_id` = ?,`id` = ? WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `recent` SET `file_id` = ?,`update_date` = ?,`create_date` = ?,`id` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `workerAction` SET `type` = ?,`pdfPath` = ?,`action` = ?,`state` = ?,`progress` = ?,`file_id` = ?,`id` = ? WHERE `id` = ?";
        }
    }
}
