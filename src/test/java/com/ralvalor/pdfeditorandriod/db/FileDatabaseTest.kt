/*
 * Checks the Room FileDatabase under Robolectric. The first test writes to an in-memory database
 * through FileTableCallable and RecentCallable run by CoroutinesRoom.execute. It reads back
 * through FileQueryCallable with raw SQL for the trash, starred and recent lists. The second test
 * creates a version 5 database file with a plain SQLite helper, then opens it with Room and the
 * app's migrations to check that the upgrade to version 6 validates and keeps data.
 */
package com.ralvalor.pdfeditorandriod.db

import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.db.dao.FileQueryCallable
import app.db.dao.FileTableCallable
import app.db.dao.RecentCallable
import app.db.dao.SchemaMigration
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.db.table.Recent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Plain Application until LApplication is in the build
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class FileDatabaseTest {

    /**
     * The query is acquired with 0 bind arguments, since the SQL has no placeholders. The id is
     * handed to FileQueryCallable unchanged, and the result is cast to the row list.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun list(db: FileDatabase, sql: String, id: Int) =
        CoroutinesRoom.execute(db, false, null, FileQueryCallable(db.fileDao(), RoomSQLiteQuery.acquire(sql, 0), id)) as List<FileTable>

    @Test
    fun filesFoldersTrashFavouritesAndRecent() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), FileDatabase::class.java).build()
        val dao = db.fileDao()
        // Returns the new row's id, which later rows use as parentId and as the key for updates.
        suspend fun insert(file: FileTable) = CoroutinesRoom.execute(db, true, FileTableCallable(dao, file, 0)) as Long
        val folder = insert(FileTable(path = "/docs/Work", isFolder = true))
        insert(FileTable(path = "/docs/Work/a.pdf", parentId = folder))
        val b = insert(FileTable(path = "/docs/b.pdf"))

        // single() also asserts that the folder has exactly one child.
        val child = dao.listChildren(folder).single()
        assertEquals("/docs/Work/a.pdf", child.path)
        // to trash and back; a folder moved to trash lists alone, not its children
        dao.updateFileTable(dao.listChildren(folder).single().copy(isTrash = true))
        // Built with the folder's id, so the update rewrites that row rather than adding one.
        val root = FileTable(path = "/docs/Work", isFolder = true, id = folder, isTrash = true)
        dao.updateFileTable(root)
        val trash = "SELECT * FROM FileTable WHERE FileTable.is_trash = 1 AND ( FileTable.parent_id IS NULL OR FileTable.parent_id NOT IN (SELECT FileTable.id FROM FileTable WHERE FileTable.is_trash = 1))"
        // The folder has a null parent_id, so it is listed. a.pdf is trashed too, but its
        // parent_id points to a trashed row, so it is left out.
        assertEquals(listOf("/docs/Work"), list(db, trash, 9).map { it.path })
        dao.updateFileTable(root.copy(isTrash = false))
        // With both rows restored, the trash query finds nothing.
        dao.updateFileTable(child.copy(isTrash = false))
        assertEquals(emptyList<String>(), list(db, trash, 9).map { it.path })

        // The update matches on the id b, so only that row is starred.
        dao.updateFileTable(FileTable(path = "/docs/b.pdf", id = b, isStarred = true))
        assertEquals(listOf(b), list(db, "SELECT * FROM FileTable WHERE FileTable.is_trash = 0  AND FileTable.is_starred = 1", 8).map { it.id })

        // Adds a Recent row pointing at file b. The recent query joins on it, so only files that
        // have one are listed.
        CoroutinesRoom.execute(db, true, RecentCallable(dao, Recent(b), 0))
        // The Recent row's update_date fills the time column, and the newest entries come first.
        val recent = "SELECT FileTable.id,FileTable.uri,FileTable.path,FileTable.watch_an,FileTable.parent_id,Recent.update_date as time,FileTable.is_folder,FileTable.is_starred,FileTable.is_trash FROM FileTable JOIN Recent ON FileTable.id =  Recent.file_id WHERE FileTable.is_trash = 0  AND FileTable.is_folder = 0 ORDER BY Recent.update_date DESC"
        assertEquals(listOf("/docs/b.pdf"), list(db, recent, 7).map { it.path })
        db.close()
    }

    @Test
    fun aVersion5DatabaseMigratesTo6AndValidates() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Version 5 is stamped when the helper first creates the file. onCreate builds the
        // earliest tables, then SchemaMigration steps move them from version 1 up to 5.
        val v5 = object : SupportSQLiteOpenHelper.Callback(5) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE `fileTable` (`path` TEXT, `uri` TEXT, `is_starred` INTEGER NOT NULL, `is_trash` INTEGER NOT NULL, `trash_path` TEXT, `is_folder` INTEGER NOT NULL, `time` INTEGER NOT NULL, `parent_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE UNIQUE INDEX `index_fileTable_uri` ON `fileTable` (`uri`)")
                db.execSQL("CREATE UNIQUE INDEX `index_fileTable_path` ON `fileTable` (`path`)")
                db.execSQL("CREATE TABLE `recent` (`file_id` INTEGER, `update_date` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE UNIQUE INDEX `index_recent_file_id` ON `recent` (`file_id`)")
                db.execSQL("CREATE TABLE `bookMark` (`page` INTEGER NOT NULL, `title` TEXT NOT NULL, `parent_id` INTEGER, `sort` INTEGER NOT NULL, `file_id` INTEGER, `update_date` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                (0..3).forEach { SchemaMigration(it + 1, it + 2, it).migrate(db) }
                // A row written at version 5, to check that the data survives the upgrade.
                db.execSQL("INSERT INTO fileTable (path, is_starred, is_trash, is_folder, time) VALUES ('/docs/a.pdf', 0, 0, 0, 0)")
            }
            // Left empty because the file is new, so only onCreate runs.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // The same file name that Room opens below.
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).name("documents.db").callback(v5).build()
        // Getting writableDatabase runs onCreate. Closing the helper releases the file before Room
        // opens it.
        FrameworkSQLiteOpenHelperFactory().create(config).apply { writableDatabase; close() }

        val db = Room.databaseBuilder(context, FileDatabase::class.java, "documents.db")
            .addMigrations(FileDatabase.FIRST_MIGRATION, FileDatabase.SECOND_MIGRATION, FileDatabase.THIRD_MIGRATION, FileDatabase.FOURTH_MIGRATION, FileDatabase.FIFTH_MIGRATION)
            .allowMainThreadQueries().build()
        // Opening runs the 5 to 6 step and Room's schema check, which throws on a mismatch
        db.openHelper.writableDatabase.query("SELECT path FROM fileTable").use {
            // The row written at version 5 is still there after the migration.
            it.moveToFirst(); assertEquals("/docs/a.pdf", it.getString(0))
        }
        // The file is at version 6 after Room opens it.
        assertEquals(6, db.openHelper.writableDatabase.version)
        db.close()
    }
}
