package app.db.dao;

import androidx.room.RoomDatabase;

import com.ralvalor.pdfeditorandriod.db.FileDatabase;

import config.ConfigFlagProvider;

/**
 * The delete and update adapters both use kind 0, which selects their bookMark branches.
 */
public final class BookMarkDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final BookMarkDeleteAdapter deleteAdapter;
    public final UpdateAdapter updateAdapter;
    public final ConfigFlagProvider converter = new ConfigFlagProvider(23);

    public BookMarkDao(FileDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(this, database, 1);
        this.deleteAdapter = new BookMarkDeleteAdapter(database, 0);
        this.updateAdapter = new UpdateAdapter(this, database, 0);
    }
}
