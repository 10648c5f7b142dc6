/*
 * Checks that the add sheet's create action writes a one-page PDF into the library, records it in
 * FileRepository, and starts PdfActivity for it. The action runs directly against MainActivity
 * once the main looper is idle. Its callback hands back the new row, which the test then checks on
 * disk, in the repository, and through the activity Robolectric recorded as started.
 */
package app.action2

import android.os.Looper
import app.repository.FileRepository
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The add sheet's "Create" makes a one-page blank PDF in the library and opens it. */
@RunWith(RobolectricTestRunner::class)
class CreateEmptyPdfActionTest {
    @After
    fun tearDown() = StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh

    @Test
    fun createAddsABlankOnePagePdfAndOpensIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work that setup queued on the main thread before the action starts.
        shadowOf(Looper.getMainLooper()).idle()
        var row: FileTable? = null
        // The callback receives the created row; a value of any other type fails the cast.
        runBlocking { CreateEmptyPdfAction().execute(null, activity, null) { row = it as FileTable } }
        PDDocument.load(File(row!!.path!!)).use { assertEquals(1, it.numberOfPages) }
        // Reading the row back by id proves it was stored with the same path.
        assertEquals(row!!.path, runBlocking { FileRepository.getById(row!!.id) }?.path)
        assertEquals(PdfActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
