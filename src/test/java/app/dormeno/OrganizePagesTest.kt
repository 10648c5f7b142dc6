package app.dormeno

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import app.activity.closeActivities
import app.annotation.isOnScreen
import app.annotation.until
import app.document.ActionDispatcher
import app.font.charset.AnnotationDefaults
import app.docs.FileStorage
import app.repository.FileRepository
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The viewer's page organiser rotates, deletes, moves, extracts and inserts pages through its own buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrganizePagesTest {
    @After
    fun tearDown() {
        closeActivities()
        StartupRegistry.tasks.clear()
    }

    /** Page n of the 4-page test PDF is 100 * (n + 1) points wide, so widths tell the pages apart. */
    private fun widths(doc: PDDocument) = doc.pages.map { it.mediaBox.width.toInt() }

    private lateinit var activity: PdfActivity
    private lateinit var mode: DormeNoMode

    /** Opens a 4-page PDF of the library in PdfActivity, as the Files tab does, taps the page count (into annotate mode) and picks "organize pages" as the header's tool list and mode dialog do; its bar's buttons are whole on screen. */
    private fun organiser(): FileTable {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        val file = File(FileStorage.rootDir, "four.pdf")
        PDDocument().use { doc -> for (n in 1..4) doc.addPage(PDPage(PDRectangle(100f * (n + 1), 400f))); doc.save(file) }
        val row = FileTable(path = file.path).apply { id = runBlocking { FileRepository.insert(this@apply) } }
        val intent = Intent(RuntimeEnvironment.getApplication(), PdfActivity::class.java).putExtra("files", row)
        activity = Robolectric.buildActivity(PdfActivity::class.java, intent).setup().get()
        until { activity.mDataBind.pdfView.pageCount == 4 && activity.editModeActive } // the latter once the first page is drawn
        activity.headerBinding.pageCountText.performClick() // openEditModel: the edit modes' bar
        until { activity.headerBinding.annotationBinding.root.height > 0 }
        mode = activity.toolManager.modes.filterIsInstance<DormeNoMode>().single()
        ActionDispatcher(5, activity.headerBinding, activity)(mode)
        until { mode.adapter.itemCount == 4 && activity.mDataBind.rvView.findViewHolderForAdapterPosition(3) != null }
        settle() // the thumbnails are drawn, as a user sees the pages before tapping
        assertTrue(mode.dormeNoBinding.run { listOf(vwAdd, vwDelete, vwExtract, vwRotate, vwSelect, ivRedoUndo) }.all { it.isOnScreen() })
        return row
    }

    /** Taps the thumbnails so that exactly the given positions are selected, then lets what the taps started finish, as a user sees the rows redrawn before the next tap. */
    private fun select(vararg positions: Int) {
        val grid = activity.mDataBind.rvView
        for (i in 0 until mode.adapter.itemCount) {
            if (mode.adapter.items[i].selected != (i in positions)) grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        settle()
    }

    /** Lets the rows' redraws finish; each hops between the threads: its bind on the background thread, its view's update on the main one, the thumbnail's render on the background thread, the bitmap shown on the main one. */
    private fun settle() {
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); app.pdf.load.awaitBackgroundThread() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Rotates page 2 with the rotate button, then deletes the page at [position] with the delete button. */
    private fun rotateThenDelete(position: Int) {
        select(1)
        mode.dormeNoBinding.vwRotate.performClick()
        until { mode.adapter.items[1].degree == 90f }
        select(position)
        mode.dormeNoBinding.vwDelete.performClick()
        until { mode.adapter.itemCount == 3 && mode.document!!.pageCount == 3 }
    }

    @Test
    fun rotateDeleteMoveThenSaveWritesTheNewOrder() {
        val file = File(organiser().path!!)
        rotateThenDelete(3)
        // a drag of page 3 onto page 1, as the grid's ItemTouchHelper hands it to the organiser's callback
        val grid = activity.mDataBind.rvView
        val dragged = grid.findViewHolderForAdapterPosition(2)!!
        mode.dragHelper.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG)
        val target = grid.findViewHolderForAdapterPosition(0)!!
        if (mode.dragHelper.onMove(grid, dragged, target)) mode.dragHelper.onMoved(grid, dragged, 2, target, 0, 0, 0)
        mode.dragHelper.clearView(grid, dragged)
        app.pdf.load.awaitBackgroundThread() // the move runs on the viewer's background thread
        assertEquals(listOf(400 to 0, 200 to 0, 300 to 90), saved(file)) // widths and rotations
    }

    /** Closes the viewer, which saves the changed document, and answers the saved pages' widths and rotations. */
    private fun saved(file: File): List<Pair<Int, Int>> {
        activity.finish()
        until { !AnnotationDefaults.autoSaveEnabled } // the save clears the flag once the file is written
        return PDDocument.load(file).use { doc -> doc.pages.map { it.mediaBox.width.toInt() to it.rotation } }
    }

    @Test
    fun extractingPagesOneAndTwoAddsATwoPagePdfToTheLibrary() {
        val row = organiser()
        select(0, 1)
        mode.dormeNoBinding.vwExtract.performClick()
        until { BaseDialog.getRunningDialogList().isNotEmpty() }
        val sheet = (BaseDialog.getRunningDialogList().last() as BottomDialog).customView!!
        assertEquals("1-2", sheet.findViewById<TextView>(R.id.tv_range)!!.text.toString())
        sheet.findViewById<View>(R.id.tv_save)!!.performClick()
        var extracted: FileTable? = null
        until { extracted = runBlocking { FileRepository.getById(row.id + 1) }; extracted != null }
        assertEquals(listOf(200, 300), PDDocument.load(File(extracted!!.path!!)).use { widths(it) })
    }

    @Test
    fun theOrganiserRefusesAnExtractOfNoPageAndADeleteOfEveryPage() {
        organiser()
        select()
        val dialogs = BaseDialog.getRunningDialogList().size
        val extract = mode.dormeNoBinding.vwExtract // a tap, as a finger gives it: the button is off with nothing selected
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) extract.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialogs, BaseDialog.getRunningDialogList().size) // no extract sheet
        mode.dormeNoBinding.vwSelect.performClick() // select all
        mode.dormeNoBinding.vwDelete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, mode.actionHistory.size) // no delete was made (each one is recorded for undo)
        assertEquals(4, mode.adapter.itemCount)
        assertEquals(4, mode.document!!.pageCount)
    }

    @Test
    fun undoTakesBackTheDeleteThenTheRotation() {
        val file = File(organiser().path!!)
        rotateThenDelete(1)
        mode.dormeNoBinding.ivRedoUndo.performClick()
        until { mode.adapter.itemCount == 4 && mode.document!!.pageCount == 4 }
        mode.dormeNoBinding.ivRedoUndo.performClick()
        until { mode.adapter.items[1].degree == 0f }
        assertEquals(listOf(200 to 0, 300 to 0, 400 to 0, 500 to 0), saved(file))
    }

    @Test
    fun addInsertsABlankPageOfTheSelectedPagesSizeAfterIt() {
        val file = File(organiser().path!!)
        mode.dormeNoBinding.vwAdd.performClick() // page 1 is selected, as the page shown when the organiser opened
        until { mode.adapter.itemCount == 5 && mode.document!!.pageCount == 5 }
        activity.onBackPressedDispatcher.onBackPressed() // back leaves the organiser, not the viewer
        assertEquals(null, activity.toolManager.currentMode)
        assertEquals(false, activity.isFinishing)
        assertEquals(listOf(200, 200, 300, 400, 500), saved(file).map { it.first })
    }
}
