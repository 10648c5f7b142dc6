/*
 * Holds the Room database with two insert adapters built once in the constructor, a
 * MultiEntityInsertionAdapter of kind 0 and an AiSummeryInsertAdapter, plus a ListConverter. getDb
 * returns the same database the adapters write to.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import com.ralvalor.pdfeditorandriod.db.FileDatabase;

import app.converter.ListConverter;

/**
 * The AI tables' DAO: page chunks (aiChatAnalyze) and summaries (aiSummery).
 */
public final class PageLoader {
    public final RoomDatabase database;
    public final ListConverter converter = new ListConverter();
    public final MultiEntityInsertionAdapter insertAdapter;
    public final AiSummeryInsertAdapter summeryInsertAdapter;

    public PageLoader(FileDatabase database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertionAdapter(this, database, 0);
        this.summeryInsertAdapter = new AiSummeryInsertAdapter(database);
    }

    public RoomDatabase getDb() {
        return database;
    }
}
