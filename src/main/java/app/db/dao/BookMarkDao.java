/*
 * Holds the Room database and the three bookmark write adapters, each built on this DAO's
 * database: insertion with kind 1, delete with kind 0 and update with kind 0. BatchWriteCallable,
 * BookMarkWriteCallable and BookMarkQueryCallable read these fields directly instead of going
 * through methods.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import com.ralvalor.pdfeditorandriod.db.FileDatabase;

import app.converter.ListConverter;

public final class BookMarkDao {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter insertAdapter;
    public final BookMarkDeleteAdapter deleteAdapter;
    public final UpdateAdapter updateAdapter;
    public final ListConverter converter = new ListConverter();

    public RoomDatabase getDb() {
        return database;
    }

    public BookMarkDao(FileDatabase database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertionAdapter(this, database, 1);
        this.deleteAdapter = new BookMarkDeleteAdapter(database, 0);
        this.updateAdapter = new UpdateAdapter(this, database, 0);
    }
}
