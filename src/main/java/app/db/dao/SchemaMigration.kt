/*
 * A Room Migration whose SQL is chosen by step, not by the from/to versions it passes to
 * Migration. Step 0 creates aiChatAnalyze and aiSummery, step 1 creates workerAction and step 3
 * creates pdfInfo. Each of these tables links to fileTable by a file_id foreign key that cascades
 * on update and delete. Step 2 adds the watch_an and is_ocr columns and drops the unique aiSummery
 * index, and every other step adds history_part to pdfInfo. Step 2 alters tables made in step 0,
 * and the last branch alters pdfInfo from step 3, so the steps have to run in ascending order.
 */
package app.db.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room picks a migration by its from/to pair, but only step decides the SQL, so each instance must
 * be built with the step that fits its versions.
 */
class SchemaMigration(from: Int, to: Int, val step: Int) : Migration(from, to) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (step) {
            0 -> {
                // IF NOT EXISTS turns this into a no-op when the table is already present. It does
                // not reshape an existing table whose columns differ.
                database.execSQL("CREATE TABLE IF NOT EXISTS `aiChatAnalyze` (`page_id` INTEGER NOT NULL, `text` TEXT NOT NULL, `text_index` INTEGER NOT NULL, `text_length` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `embedding` TEXT NOT NULL, `file_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                database.execSQL("CREATE TABLE IF NOT EXISTS `aiSummery` (`content` TEXT NOT NULL, `file_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // This unique index allows at most one summary row per file until step 2 drops it.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_aiSummery_file_id` ON `aiSummery` (`file_id`)")
            }
            1 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS `workerAction` (`type` TEXT, `pdfPath` TEXT NOT NULL, `action` INTEGER NOT NULL, `state` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `file_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_workerAction_file_id` ON `workerAction` (`file_id`)")
            }
            2 -> {
                // SQLite needs a non-null default to add a NOT NULL column. DEFAULT 0 fills
                // existing rows, and 0 reads as false wherever a flag is read with != 0, as is_ocr
                // is in QueryCallable.
                database.execSQL("ALTER TABLE 'fileTable' ADD COLUMN 'watch_an' INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE 'aiChatAnalyze' ADD COLUMN 'is_ocr' INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE 'aiSummery' ADD COLUMN 'is_ocr' INTEGER NOT NULL DEFAULT 0")
                // After this, several aiSummery rows may share a file_id, and QueryCallable's
                // summary mode maps only the first one returned.
                database.execSQL("DROP INDEX IF EXISTS 'index_aiSummery_file_id'")
            }
            3 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS `pdfInfo` (`pdf_version` TEXT, `pdf_nub_pages` INTEGER, `pdf_page_size_w` REAL, `pdf_page_size_h` REAL, `pdf_author` TEXT, `file_id` INTEGER NOT NULL, `history` INTEGER NOT NULL, `history_x` REAL, `history_y` REAL, `history_zoom` REAL NOT NULL, `history_with` INTEGER NOT NULL, `history_height` INTEGER NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `fileTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pdfInfo_file_id` ON `pdfInfo` (`file_id`)")
            }
            else -> {
                // Any step outside 0 to 3, negative values included, lands here.
                database.execSQL("ALTER TABLE 'pdfInfo' ADD COLUMN 'history_part' INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
