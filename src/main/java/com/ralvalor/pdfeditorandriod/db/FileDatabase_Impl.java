/*
 * Supplies FileDatabase's Room machinery. It builds the SQLite open helper around
 * FileDatabaseOpenDelegate, registers the seven tables with the invalidation tracker, and hands
 * out one lazily created DAO of each kind for each database instance. clearAllTables empties every
 * table in one transaction, then checkpoints the write-ahead log and compacts the file. The static
 * helpers at the end reach RoomDatabase's protected callback list, its SQLite handle and its
 * tracker setup from outside the class.
 */
package com.ralvalor.pdfeditorandriod.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.BookMarkDao;
import app.db.dao.FileDatabaseOpenDelegate;
import app.db.dao.FileRepository;
import app.db.dao.PdfInfoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * FileDatabase in the form Room 2.6.1 generates; the open delegate is FileDatabaseOpenDelegate.
 */
public final class FileDatabase_Impl extends FileDatabase {
    /**
     * These fields are volatile so that the double-checked creation in the DAO getters gives other
     * threads a fully built DAO.
     */
    private volatile FileRepository _fileRepository;
    private volatile BookMarkDao _bookMarkDao;
    private volatile PdfInfoDao _pdfInfoDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The string is the schema identity hash. RoomOpenHelper compares it with the hash stored
        // in the database file when opening, and a mismatch makes the open fail.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new FileDatabaseOpenDelegate(this), "c23abca762043f664746ad85c1f69a97");
        // The file name comes from the Room configuration. The callback does the create, upgrade
        // and open work for the file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers that Room registers on these table names are told when writes touch those
        // tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fileTable", "recent", "bookMark", "aiChatAnalyze", "aiSummery", "workerAction", "pdfInfo");
    }

    @Override
    public void clearAllTables() {
        // This throws when called on the main thread, unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deferring foreign-key checks until commit lets the deletes below run in this fixed
            // order even where rows in one table reference another.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `fileTable`");
            _db.execSQL("DELETE FROM `recent`");
            _db.execSQL("DELETE FROM `bookMark`");
            _db.execSQL("DELETE FROM `aiChatAnalyze`");
            _db.execSQL("DELETE FROM `aiSummery`");
            _db.execSQL("DELETE FROM `workerAction`");
            _db.execSQL("DELETE FROM `pdfInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after the transaction ends, whether or not it succeeded. It forces a full
            // WAL checkpoint so the deletions reach the main database file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when none is open. It
            // rebuilds the file to release the emptied pages.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // None of the three DAOs needs type converters.
        _typeConvertersMap.put(FileRepository.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BookMarkDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PdfInfoDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migration specs. Upgrades rely only on migrations added to the
        // builder.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // This returns an empty list, so Room adds no automatic migrations of its own.
        return new ArrayList<Migration>();
    }

    @Override
    public FileRepository fileDao() {
        // After the first creation this fast path returns without locking. The synchronized block
        // checks again so that two racing threads never build two repositories.
        if (_fileRepository != null) {
            return _fileRepository;
        }
        synchronized (this) {
            if (_fileRepository == null) {
                _fileRepository = new FileRepository(this);
            }
            return _fileRepository;
        }
    }

    @Override
    public BookMarkDao bookMarkDao() {
        if (_bookMarkDao != null) {
            return _bookMarkDao;
        }
        synchronized (this) {
            // This uses the same double-checked creation as fileDao; the lock is the database
            // instance.
            if (_bookMarkDao == null) {
                _bookMarkDao = new BookMarkDao(this);
            }
            return _bookMarkDao;
        }
    }

    @Override
    public PdfInfoDao pdfInfoDao() {
        if (_pdfInfoDao != null) {
            return _pdfInfoDao;
        }
        synchronized (this) {
            // This uses the same pattern again, so each getter returns one DAO for the life of
            // this database object.
            if (_pdfInfoDao == null) {
                _pdfInfoDao = new PdfInfoDao(this);
            }
            return _pdfInfoDao;
        }
    }

    // Accessors for the open delegate, which Room generates as an inner class of this one
    public static List<RoomDatabase.Callback> getDestructiveMigrationCallbacks(FileDatabase_Impl db) {
        // All three callback getters return the same mCallbacks list, with an unchecked cast.
        return (List<RoomDatabase.Callback>) db.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getCreateCallbacks(FileDatabase_Impl db) {
        return (List<RoomDatabase.Callback>) db.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getOpenCallbacks(FileDatabase_Impl db) {
        return (List<RoomDatabase.Callback>) db.mCallbacks;
    }

    public static void attachDatabase(FileDatabase_Impl db, SupportSQLiteDatabase _db) {
        // This stores the opened handle as this database's current SQLite connection.
        db.mDatabase = _db;
    }

    public static void initInvalidationTracker(FileDatabase_Impl db, SupportSQLiteDatabase _db) {
        // It starts the invalidation tracker on the just-opened connection.
        db.internalInitInvalidationTracker(_db);
    }
}
