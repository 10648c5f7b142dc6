/*
 * Runs SchemaMigration steps against a throwaway SQLite database that starts at version 1, with
 * nothing but a two-column fileTable. The first test chains every step in order and checks the
 * columns, defaults and index change they leave behind. The second runs the last step alone to
 * show that it depends on earlier steps.
 */
package app.db.dao

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Plain Application until LApplication is in the build
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class SchemaMigrationTest {

    /**
     * A null name gives an in-memory database, so each call starts empty. onUpgrade is left empty
     * because the helper never moves past version 1.
     */
    private fun open(): SupportSQLiteDatabase {
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE `fileTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)")
                }
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    private fun columns(db: SupportSQLiteDatabase, table: String): Set<String> =
        db.query("PRAGMA table_info(`$table`)").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("name")) else null }.toSet()
        }

    @Test
    fun stepsBuildTheSchemaInOrderAndKeepExistingRows() {
        val db = open()
        // This row exists before any step runs, so the checks below show how the steps treat
        // existing data.
        db.execSQL("INSERT INTO fileTable (name) VALUES ('a.pdf')")
        (0..4).forEach { SchemaMigration(it + 1, it + 2, it).migrate(db) }

        assertTrue(columns(db, "pdfInfo").contains("history_part"))
        assertTrue(columns(db, "aiSummery").contains("is_ocr"))
        // watch_an is added by a step, and the row inserted earlier reads 0 in it.
        db.query("SELECT watch_an FROM fileTable").use { c ->
            assertTrue(c.moveToFirst())
            assertEquals(0, c.getInt(0))
        }
        // step 2 drops the unique index, so a file may have two summaries
        db.execSQL("INSERT INTO aiSummery (content, file_id) VALUES ('one', 1)")
        db.execSQL("INSERT INTO aiSummery (content, file_id) VALUES ('two', 1)")
        db.query("SELECT count(*) FROM aiSummery WHERE file_id = 1").use { c ->
            c.moveToFirst(); assertEquals(2, c.getInt(0))
        }
    }

    @Test
    fun theLastStepNeedsThePdfInfoTable() {
        val db = open()
        // On the bare version-1 schema this step fails, and runCatching turns whatever it throws
        // into a value to check.
        val failure = runCatching { SchemaMigration(5, 6, 4).migrate(db) }.exceptionOrNull()
        assertFalse(failure == null)
    }
}
