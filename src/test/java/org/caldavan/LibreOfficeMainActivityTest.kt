/*
 * Checks the office preview for a spreadsheet opened from the library. The test writes a two-sheet
 * workbook with Apache POI and stores it as a FileTable row through FileRepository. It then has
 * DocFile open that row from a plain activity, and builds LibreOfficeMainActivity from the intent
 * that the call started. It waits for the preview text, checks that the sheet tabs list Q1 and Q2,
 * and checks that tapping Q2 switches the shown text.
 */
package org.caldavan

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.activity.ActivityHolder
import app.base2.AppContext
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.DocFile
import java.io.File
import kotlinx.coroutines.runBlocking
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pending until KndBaseDbActivity, FileRepository, DocFile and the merged data binding mapper compile: the office preview. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibreOfficeMainActivityTest {
    @Test
    fun aSpreadsheetFromTheLibraryListsItsSheetsAndShowsTheTappedOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // AppContext is initialised before the repository and DocFile calls below.
        AppContext.init(app)
        val file = File(app.filesDir, "quarters.xlsx")
        file.outputStream().use { out ->
            XSSFWorkbook().apply {
                createSheet("Q1").createRow(0).createCell(0).setCellValue("first quarter")
                createSheet("Q2").createRow(0).createCell(0).setCellValue("second quarter")
            }.write(out)
        }
        val table = FileTable(path = file.path, name = file.name)
        val library = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The preview intent is read from this activity's shadow below, so the start is expected
        // to go through an activity registered in ActivityHolder.
        ActivityHolder.activities += library
        runBlocking {
            // The id returned by insert is stored in the row before the row is opened.
            table.id = FileRepository.insert(table)
            DocFile().openFileItem(table)
        }
        val office = Robolectric.buildActivity(LibreOfficeMainActivity::class.java, shadowOf(library).nextStartedActivity)
            .setup().get()
        val shown = office.mDataBind.layerView
        // Polls up to 100 times at 50 ms intervals, about five seconds, idling the main looper
        // each round until the preview shows text.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown.text.isNotEmpty()) break
            Thread.sleep(50)
        }
        // The first sheet is shown by default.
        assertEquals("first quarter", shown.text.toString())
        val parts = office.mDataBind.bottomRecyclerView
        // Reads the labels of the bottom list's children in order.
        assertEquals(listOf("Q1", "Q2"), (0 until parts.childCount).map { (parts.getChildAt(it) as TextView).text.toString() })
        parts.getChildAt(1).performClick()
        // The switch is checked right after the click, without idling the looper again.
        assertEquals("second quarter", shown.text.toString())
    }
}
