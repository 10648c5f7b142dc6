/*
 * Tells Room how to build, drop, open and check the SQLite schema of FileDatabase_Impl: seven
 * tables, fileTable plus six tables whose file_id points at it. createAllTables makes a fresh
 * schema and stamps its identity hash, and dropAllTables removes the tables before notifying
 * destructive-migration callbacks. onOpen turns on foreign keys before the invalidation tracker
 * and open callbacks run. onValidateSchema rebuilds the expected layout of each table in code and
 * compares it with what SQLite reports, so the CREATE statements and those expectations must
 * change together.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ralvalor.pdfeditorandriod.db.FileDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Room's RoomOpenHelper calls these hooks; the create, open and destructive-migration callback
 * lists all come from the shared FileDatabase_Impl through its static accessors.
 */
public final class FileDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database whose callbacks and invalidation tracker these hooks feed; set once in the
     * constructor.
     */
    public final FileDatabase_Impl database;

    public FileDatabaseOpenDelegate(FileDatabase_Impl database) {
        // 6 is the schema version this delegate reports to Room.
        super(6);
        this.database = database;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets each statement run without error when the object already exists. In
        // fileTable, path and uri may be NULL, and parent_id has no foreign key, so SQLite does
        // not keep it pointing at a real row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fileTable` (`path` TEXT, `uri` TEXT, `is_starred` INTEGER NOT NULL, `is_trash` INTEGER NOT NULL, `trash_path` TEXT, `is_folder` INTEGER NOT NULL, `watch_an` INTEGER NOT NULL, `time` INTEGER NOT NULL, `parent_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique indexes reject two rows with the same uri or path; SQLite treats NULLs as
        // distinct, so any number of rows may leave uri or path NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fileTable_uri` ON `fileTable` (`uri`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fileTable_path` ON `fileTable` (`path`)");
        // Each child table references fileTable(id) with ON UPDATE and ON DELETE CASCADE, so
        // deleting a fileTable row also deletes its recent, bookMark, aiChatAnalyze, aiSummery,
        // workerAction and pdfInfo rows, but only once foreign_keys is on (see onOpen).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent` (`file_id` INTEGER, `update_date` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The unique file_id keeps at most one recent row per file; bookMark, aiChatAnalyze and
        // aiSummery have no such index and may hold many rows per file.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_file_id` ON `recent` (`file_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookMark` (`page` INTEGER NOT NULL, `title` TEXT NOT NULL, `parent_id` INTEGER, `sort` INTEGER NOT NULL, `file_id` INTEGER, `update_date` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `aiChatAnalyze` (`page_id` INTEGER NOT NULL, `text` TEXT NOT NULL, `text_index` INTEGER NOT NULL, `text_length` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `embedding` TEXT NOT NULL, `file_id` INTEGER, `is_ocr` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `aiSummery` (`content` TEXT NOT NULL, `file_id` INTEGER, `is_ocr` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workerAction` (`type` TEXT, `pdfPath` TEXT NOT NULL, `action` INTEGER NOT NULL, `state` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `file_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // One workerAction row per file_id; a second plain insert for the same file fails on the
        // unique constraint.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_workerAction_file_id` ON `workerAction` (`file_id`)");
        // pdfInfo is the only child table whose file_id is NOT NULL, so every row must carry a
        // file; the unique index after it allows one row per file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pdfInfo` (`pdf_version` TEXT, `pdf_nub_pages` INTEGER, `pdf_page_size_w` REAL, `pdf_page_size_h` REAL, `pdf_author` TEXT, `file_id` INTEGER NOT NULL, `history` INTEGER NOT NULL, `history_part` INTEGER NOT NULL, `history_x` REAL, `history_y` REAL, `history_zoom` REAL NOT NULL, `history_with` INTEGER NOT NULL, `history_height` INTEGER NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pdfInfo_file_id` ON `pdfInfo` (`file_id`)");
        // room_master_table stores the identity hash of this schema, which Room compares on later
        // opens to detect a schema that changed without a version change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running creation again
        // overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c23abca762043f664746ad85c1f69a97')");
    }

    /**
     * Drops every table createAllTables makes, leaving room_master_table in place.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `fileTable`");
        _db.execSQL("DROP TABLE IF EXISTS `recent`");
        _db.execSQL("DROP TABLE IF EXISTS `bookMark`");
        _db.execSQL("DROP TABLE IF EXISTS `aiChatAnalyze`");
        _db.execSQL("DROP TABLE IF EXISTS `aiSummery`");
        _db.execSQL("DROP TABLE IF EXISTS `workerAction`");
        _db.execSQL("DROP TABLE IF EXISTS `pdfInfo`");
        // Destructive-migration callbacks run only after all seven DROPs, so they see those tables
        // already gone; a null list is skipped.
        List list = FileDatabase_Impl.getDestructiveMigrationCallbacks(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) it.next();
                callback.onDestructiveMigration(_db);
            }
        }
    }

    /**
     * Create callbacks run in list order with the new database; a null list is skipped.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onCreate(SupportSQLiteDatabase _db) {
        List list = FileDatabase_Impl.getCreateCallbacks(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) it.next();
                callback.onCreate(_db);
            }
        }
    }

    /**
     * Order matters here: the connection is attached, foreign keys are switched on, the tracker is
     * set up, and only then do open callbacks run.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onOpen(SupportSQLiteDatabase _db) {
        FileDatabase_Impl.attachDatabase(this.database, _db);
        _db.execSQL("PRAGMA foreign_keys = ON");
        FileDatabase_Impl.initInvalidationTracker(this.database, _db);
        List list = FileDatabase_Impl.getOpenCallbacks(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) it.next();
                callback.onOpen(_db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any triggers Room uses to keep FTS tables in sync, before a migration changes
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    /**
     * Checks the seven tables in the same order as createAllTables and stops at the first
     * mismatch, returning a failed result whose message names that table and its entity class and
     * prints the expected and found layouts; only when every table matches does it return a valid
     * result with no message.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity equals the column count (10 here). Each Column takes name, affinity, NOT NULL
        // flag, primary-key position (0 for none), default value and a created-from value of 1,
        // and these must mirror the CREATE TABLE text.
        HashMap<String, TableInfo.Column> _columnsFileTable = new HashMap<>(10);
        _columnsFileTable.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsFileTable.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
        _columnsFileTable.put("is_starred", new TableInfo.Column("is_starred", "INTEGER", true, 0, null, 1));
        _columnsFileTable.put("is_trash", new TableInfo.Column("is_trash", "INTEGER", true, 0, null, 1));
        _columnsFileTable.put("trash_path", new TableInfo.Column("trash_path", "TEXT", false, 0, null, 1));
        _columnsFileTable.put("is_folder", new TableInfo.Column("is_folder", "INTEGER", true, 0, null, 1));
        _columnsFileTable.put("watch_an", new TableInfo.Column("watch_an", "INTEGER", true, 0, null, 1));
        _columnsFileTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsFileTable.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, 1));
        // id is the only column with a primary-key position, 1, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL.
        _columnsFileTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // fileTable declares no foreign keys, so an empty set is expected; parent_id is a plain
        // nullable column.
        HashSet<TableInfo.ForeignKey> _foreignKeysFileTable = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesFileTable = new HashSet<>(2);
        // Indexes are compared by name, uniqueness, columns and sort order; both fileTable indexes
        // are unique on one ascending column.
        _indicesFileTable.add(new TableInfo.Index("index_fileTable_uri", true, Arrays.asList("uri"), Arrays.asList("ASC")));
        _indicesFileTable.add(new TableInfo.Index("index_fileTable_path", true, Arrays.asList("path"), Arrays.asList("ASC")));
        TableInfo _infoFileTable = new TableInfo("fileTable", _columnsFileTable, _foreignKeysFileTable, _indicesFileTable);
        // TableInfo.read pulls the real layout from SQLite, and equals compares it with the
        // expected one. Example: a fileTable lacking index_fileTable_path reads back with one
        // index instead of two, so this returns invalid and no later table is checked.
        TableInfo _existingFileTable = TableInfo.read(_db, "fileTable");
        if (!_infoFileTable.equals(_existingFileTable)) {
            return new RoomOpenHelper.ValidationResult(false, "fileTable(com.ralvalor.pdfeditorandriod.db.table.FileTable).\n Expected:\n" + _infoFileTable + "\n Found:\n" + _existingFileTable);
        }
        HashMap<String, TableInfo.Column> _columnsRecent = new HashMap<>(4);
        _columnsRecent.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, 1));
        _columnsRecent.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, 1));
        _columnsRecent.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        _columnsRecent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysRecent = new HashSet<>(1);
        // ForeignKey arguments are the referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns; here both actions are CASCADE on file_id to
        // fileTable.id.
        _foreignKeysRecent.add(new TableInfo.ForeignKey("fileTable", "CASCADE", "CASCADE", Arrays.asList("file_id"), Arrays.asList("id")));
        HashSet<TableInfo.Index> _indicesRecent = new HashSet<>(1);
        // The unique index on file_id must exist for recent to pass, mirroring
        // index_recent_file_id.
        _indicesRecent.add(new TableInfo.Index("index_recent_file_id", true, Arrays.asList("file_id"), Arrays.asList("ASC")));
        TableInfo _infoRecent = new TableInfo("recent", _columnsRecent, _foreignKeysRecent, _indicesRecent);
        TableInfo _existingRecent = TableInfo.read(_db, "recent");
        if (!_infoRecent.equals(_existingRecent)) {
            return new RoomOpenHelper.ValidationResult(false, "recent(com.ralvalor.pdfeditorandriod.db.table.Recent).\n Expected:\n" + _infoRecent + "\n Found:\n" + _existingRecent);
        }
        HashMap<String, TableInfo.Column> _columnsBookMark = new HashMap<>(8);
        _columnsBookMark.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
        _columnsBookMark.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsBookMark.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, 1));
        _columnsBookMark.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsBookMark.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, 1));
        _columnsBookMark.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, 1));
        _columnsBookMark.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        _columnsBookMark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysBookMark = new HashSet<>(1);
        _foreignKeysBookMark.add(new TableInfo.ForeignKey("fileTable", "CASCADE", "CASCADE", Arrays.asList("file_id"), Arrays.asList("id")));
        // An empty index set is expected, so a bookMark table that gained any index would fail
        // validation.
        HashSet<TableInfo.Index> _indicesBookMark = new HashSet<>(0);
        TableInfo _infoBookMark = new TableInfo("bookMark", _columnsBookMark, _foreignKeysBookMark, _indicesBookMark);
        TableInfo _existingBookMark = TableInfo.read(_db, "bookMark");
        if (!_infoBookMark.equals(_existingBookMark)) {
            return new RoomOpenHelper.ValidationResult(false, "bookMark(com.ralvalor.pdfeditorandriod.db.table.BookMark).\n Expected:\n" + _infoBookMark + "\n Found:\n" + _existingBookMark);
        }
        HashMap<String, TableInfo.Column> _columnsAiChatAnalyze = new HashMap<>(9);
        _columnsAiChatAnalyze.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 0, null, 1));
        _columnsAiChatAnalyze.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsAiChatAnalyze.put("text_index", new TableInfo.Column("text_index", "INTEGER", true, 0, null, 1));
        _columnsAiChatAnalyze.put("text_length", new TableInfo.Column("text_length", "INTEGER", true, 0, null, 1));
        _columnsAiChatAnalyze.put("usage", new TableInfo.Column("usage", "INTEGER", true, 0, null, 1));
        _columnsAiChatAnalyze.put("embedding", new TableInfo.Column("embedding", "TEXT", true, 0, null, 1));
        _columnsAiChatAnalyze.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, 1));
        _columnsAiChatAnalyze.put("is_ocr", new TableInfo.Column("is_ocr", "INTEGER", true, 0, null, 1));
        _columnsAiChatAnalyze.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysAiChatAnalyze = new HashSet<>(1);
        _foreignKeysAiChatAnalyze.add(new TableInfo.ForeignKey("fileTable", "CASCADE", "CASCADE", Arrays.asList("file_id"), Arrays.asList("id")));
        HashSet<TableInfo.Index> _indicesAiChatAnalyze = new HashSet<>(0);
        TableInfo _infoAiChatAnalyze = new TableInfo("aiChatAnalyze", _columnsAiChatAnalyze, _foreignKeysAiChatAnalyze, _indicesAiChatAnalyze);
        TableInfo _existingAiChatAnalyze = TableInfo.read(_db, "aiChatAnalyze");
        if (!_infoAiChatAnalyze.equals(_existingAiChatAnalyze)) {
            return new RoomOpenHelper.ValidationResult(false, "aiChatAnalyze(com.ralvalor.pdfeditorandriod.db.table.AiChatAnalyze).\n Expected:\n" + _infoAiChatAnalyze + "\n Found:\n" + _existingAiChatAnalyze);
        }
        // These four columns match what AiSummeryInsertAdapter binds: content, file_id, is_ocr and
        // id.
        HashMap<String, TableInfo.Column> _columnsAiSummery = new HashMap<>(4);
        _columnsAiSummery.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsAiSummery.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, 1));
        _columnsAiSummery.put("is_ocr", new TableInfo.Column("is_ocr", "INTEGER", true, 0, null, 1));
        // Because id is INTEGER PRIMARY KEY, an insert that binds NULL for it, as the adapter's
        // nullif does for 0, gets a fresh rowid.
        _columnsAiSummery.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysAiSummery = new HashSet<>(1);
        _foreignKeysAiSummery.add(new TableInfo.ForeignKey("fileTable", "CASCADE", "CASCADE", Arrays.asList("file_id"), Arrays.asList("id")));
        HashSet<TableInfo.Index> _indicesAiSummery = new HashSet<>(0);
        TableInfo _infoAiSummery = new TableInfo("aiSummery", _columnsAiSummery, _foreignKeysAiSummery, _indicesAiSummery);
        TableInfo _existingAiSummery = TableInfo.read(_db, "aiSummery");
        if (!_infoAiSummery.equals(_existingAiSummery)) {
            return new RoomOpenHelper.ValidationResult(false, "aiSummery(com.ralvalor.pdfeditorandriod.db.table.AiSummery).\n Expected:\n" + _infoAiSummery + "\n Found:\n" + _existingAiSummery);
        }
        HashMap<String, TableInfo.Column> _columnsWorkerAction = new HashMap<>(7);
        _columnsWorkerAction.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        // pdfPath is NOT NULL while type may be NULL, in both the table and this expectation.
        _columnsWorkerAction.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", true, 0, null, 1));
        _columnsWorkerAction.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, 1));
        _columnsWorkerAction.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsWorkerAction.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsWorkerAction.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, 1));
        _columnsWorkerAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysWorkerAction = new HashSet<>(1);
        _foreignKeysWorkerAction.add(new TableInfo.ForeignKey("fileTable", "CASCADE", "CASCADE", Arrays.asList("file_id"), Arrays.asList("id")));
        HashSet<TableInfo.Index> _indicesWorkerAction = new HashSet<>(1);
        // Expecting the unique file_id index means validation checks the one-row-per-file rule as
        // well as the columns.
        _indicesWorkerAction.add(new TableInfo.Index("index_workerAction_file_id", true, Arrays.asList("file_id"), Arrays.asList("ASC")));
        TableInfo _infoWorkerAction = new TableInfo("workerAction", _columnsWorkerAction, _foreignKeysWorkerAction, _indicesWorkerAction);
        TableInfo _existingWorkerAction = TableInfo.read(_db, "workerAction");
        if (!_infoWorkerAction.equals(_existingWorkerAction)) {
            return new RoomOpenHelper.ValidationResult(false, "workerAction(com.ralvalor.pdfeditorandriod.db.table.WorkerAction).\n Expected:\n" + _infoWorkerAction + "\n Found:\n" + _existingWorkerAction);
        }
        // Fifteen columns, capacity 15; the page-size and history_x/history_y columns are nullable
        // REAL, while history_zoom is a NOT NULL REAL.
        HashMap<String, TableInfo.Column> _columnsPdfInfo = new HashMap<>(15);
        _columnsPdfInfo.put("pdf_version", new TableInfo.Column("pdf_version", "TEXT", false, 0, null, 1));
        _columnsPdfInfo.put("pdf_nub_pages", new TableInfo.Column("pdf_nub_pages", "INTEGER", false, 0, null, 1));
        _columnsPdfInfo.put("pdf_page_size_w", new TableInfo.Column("pdf_page_size_w", "REAL", false, 0, null, 1));
        _columnsPdfInfo.put("pdf_page_size_h", new TableInfo.Column("pdf_page_size_h", "REAL", false, 0, null, 1));
        _columnsPdfInfo.put("pdf_author", new TableInfo.Column("pdf_author", "TEXT", false, 0, null, 1));
        // file_id is NOT NULL here, unlike in the other five child tables, matching its NOT NULL
        // in createAllTables.
        _columnsPdfInfo.put("file_id", new TableInfo.Column("file_id", "INTEGER", true, 0, null, 1));
        _columnsPdfInfo.put("history", new TableInfo.Column("history", "INTEGER", true, 0, null, 1));
        _columnsPdfInfo.put("history_part", new TableInfo.Column("history_part", "INTEGER", true, 0, null, 1));
        _columnsPdfInfo.put("history_x", new TableInfo.Column("history_x", "REAL", false, 0, null, 1));
        _columnsPdfInfo.put("history_y", new TableInfo.Column("history_y", "REAL", false, 0, null, 1));
        _columnsPdfInfo.put("history_zoom", new TableInfo.Column("history_zoom", "REAL", true, 0, null, 1));
        _columnsPdfInfo.put("history_with", new TableInfo.Column("history_with", "INTEGER", true, 0, null, 1));
        _columnsPdfInfo.put("history_height", new TableInfo.Column("history_height", "INTEGER", true, 0, null, 1));
        _columnsPdfInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsPdfInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysPdfInfo = new HashSet<>(1);
        _foreignKeysPdfInfo.add(new TableInfo.ForeignKey("fileTable", "CASCADE", "CASCADE", Arrays.asList("file_id"), Arrays.asList("id")));
        HashSet<TableInfo.Index> _indicesPdfInfo = new HashSet<>(1);
        _indicesPdfInfo.add(new TableInfo.Index("index_pdfInfo_file_id", true, Arrays.asList("file_id"), Arrays.asList("ASC")));
        TableInfo _infoPdfInfo = new TableInfo("pdfInfo", _columnsPdfInfo, _foreignKeysPdfInfo, _indicesPdfInfo);
        TableInfo _existingPdfInfo = TableInfo.read(_db, "pdfInfo");
        if (!_infoPdfInfo.equals(_existingPdfInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "pdfInfo(com.ralvalor.pdfeditorandriod.db.table.PdfInfo).\n Expected:\n" + _infoPdfInfo + "\n Found:\n" + _existingPdfInfo);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
