/*
 * Exercises FileStorage's static helpers against the app's storage directories after AppContext is
 * initialised. The tests cover naming an imported file, copying a folder tree to trash and
 * deleting it, zipping a folder, and formatting byte counts. NameProvider stands in for a document
 * provider, so that name resolution reads a display name from a content uri.
 */
package app.docs

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.test.core.app.ApplicationProvider
import app.base2.AppContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

// Plain Application until LApplication is in the build
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FileStorageTest {

    /** Serves one display name for every uri, as a document provider does for a shared file. */
    class NameProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns a one-row cursor with the same display name, whatever the uri,
         * projection or selection; the remaining overrides do nothing.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("report.v2.pdf")) }
        override fun getType(uri: Uri) = "application/pdf"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Before
    fun setUp() = AppContext.init(ApplicationProvider.getApplicationContext())

    @Test
    fun importedNamesGetAFreeNumberedNameInTheTargetFolder() {
        Robolectric.setupContentProvider(NameProvider::class.java, "names")
        val uri = Uri.parse("content://names/doc/1")
        val dir = File(FileStorage.rootDir, "Work")
        assertEquals(File(dir, "report.v2.pdf"), FileStorage.resolveUniqueFile(uri, dir.path))
        File(dir, "report.v2.pdf").writeText("a")
        File(dir, "report.v2(1).pdf").writeText("b")
        // The numbered suffix goes before the last extension only. With "report.v2.pdf" and
        // "report.v2(1).pdf" taken, the next free name is "report.v2(2).pdf", and "v2" is left
        // untouched.
        assertEquals(File(dir, "report.v2(2).pdf"), FileStorage.resolveUniqueFile(uri, dir.path))
    }

    @Test
    fun aFolderCopiedToTrashKeepsItsTreeAndDeleteForeverRemovesIt() = runBlocking {
        val folder = File(FileStorage.rootDir, "Work").apply { mkdirs() }
        File(folder, "sub").mkdirs()
        File(folder, "sub/a.pdf").writeText("%PDF")
        val trashed = File(FileStorage.trashDir, "Work")
        // Copying and then deleting the source is how a folder is moved to trash here. The nested
        // file must keep its contents, and deleting the trashed copy must leave the trash
        // directory itself in place.
        FileStorage.copyTree(folder, trashed)
        FileStorage.deleteTree(folder)
        assertFalse(folder.exists())
        assertEquals("%PDF", File(trashed, "sub/a.pdf").readText())
        FileStorage.deleteTree(trashed)
        assertFalse(trashed.exists())
        assertTrue(File(FileStorage.trashDir).isDirectory)
    }

    @Test
    fun aZippedFolderKeepsNonAsciiNames() {
        val folder = File(FileStorage.rootDir, "Résumés").apply { mkdirs() }
        File(folder, "café.pdf").writeText("%PDF")
        val zip = File(FileStorage.rootDir, "share.zip")
        // With an empty prefix, the folder's own name becomes the top path segment. The single
        // entry "Résumés/café.pdf" shows that no separate directory entry is written and that the
        // accented names survive.
        ZipOutputStream(zip.outputStream()).use { FileStorage.addToZip("", folder, it) }
        assertEquals(listOf("Résumés/café.pdf"), ZipFile(zip).use { z -> z.entries().toList().map { it.name } })
    }

    @Test
    fun sizesAreShownInTheLargestUnitBelow1024() {
        assertEquals("", FileStorage.formatSize(0))
        // 1536 is 1.5 × 1024, which gives one decimal and no space before the unit. Zero bytes
        // gives no text at all.
        assertEquals("1.5KB", FileStorage.formatSize(1536))
        assertEquals("2.0MB", FileStorage.formatSize(2L * 1048576))
    }
}
