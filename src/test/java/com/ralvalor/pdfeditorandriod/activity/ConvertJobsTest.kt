/*
 * Builds real input files in the cache directory (solid-colour PNGs, a two-page text PDF), drives
 * FileToPdfActivity or PDFConvertActivity, and reads the output back with PDFBox or Apache POI.
 * WorkManager is swapped for a test instance with a synchronous executor, so a job runs inline
 * once the test driver marks its constraints met. converted ties the flow together: it waits for
 * the screen's work name, releases that unique work, waits for the screen to finish, and loads the
 * library row whose id is the work name. setUp must run before any screen is built, and tearDown
 * closes activities and resets the static startup tasks.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.action2.ConvertPdfAction
import app.activity.closeActivities
import app.annotation.isOnScreen
import app.annotation.until
import app.repository.FileRepository
import app.services.StartupRegistry
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.ralvalor.pdfeditorandriod.databinding.DialogConvertBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localserver.ConvertService
import localserver.LocalServer
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Images to PDF through FileToPdfActivity and ConvertToPDFWorker (android.graphics.pdf.PdfDocument);
 * a PDF to the format picked in the convert dialog, through PDFConvertActivity and the convert service.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConvertJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        PDFBoxResourceLoader.init(app)
        // FileProvider keeps a static map of path roots per authority, but each Robolectric test
        // gets a fresh data directory, so the private field is reached by reflection and emptied
        // before uris are built.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() } // roots of an earlier test's data dir
        // A SynchronousExecutor runs enqueued work on the thread that releases it, so the output
        // exists as soon as setAllConstraintsMet returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() {
        closeActivities()
        StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh
    }

    /**
     * Writes a 40 x 30 PNG filled with one colour and returns its file.
     */
    private fun image(name: String, colour: Int) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Polls up to 300 times, each time advancing the main looper clock by 100 ms and sleeping 100
     * ms of real time for background threads. On timeout it returns quietly, and the next
     * assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** The library row that [screen]'s work fills, once the work has run (its constraints met) and the screen closed. */
    private fun converted(screen: android.app.Activity, workName: () -> String?): FileTable {
        // The name is set only after the screen enqueues its job, and the same string is the
        // library row id, which is why it is parsed with toLong below.
        idleUntil { workName() != null }
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(workName()!!).get()
            .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
        // After its work completes, the screen finishes itself, so isFinishing marks the point
        // where the row is complete.
        idleUntil { screen.isFinishing }
        return runBlocking { FileRepository.getById(workName()!!.toLong()) }!!
    }

    @Test
    fun threeImagesGiveAThreePagePdfInTheChosenOrder() {
        val files = listOf("red" to Color.RED, "green" to Color.GREEN, "blue" to Color.BLUE)
            .map { (name, colour) -> image("$name.png", colour).let { FileTable(path = it.path, name = it.name, type = ImageFile()) } }
        val activity = Robolectric.buildActivity(FileToPdfActivity::class.java, Intent().putParcelableArrayListExtra("files", ArrayList(files))).setup().get()
        val list = activity.mDataBind.contentList
        // the user drags the first image past the other two: the list's touch helper moves it a row at a time
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(activity.adapter!!.itemTouchHelper) as ItemTouchHelper.Callback
        // View holders for rows 0, 1 and 2, which start in red, green, blue order.
        val (red, green, blue) = (0..2).map { list.findViewHolderForAdapterPosition(it)!! }
        // onMove(red, green) swaps the first two rows, giving green, red, blue.
        callback.onMove(list, red, green)
        // Then onMove(red, blue) moves red into the last row, giving green, blue, red, which is
        // the order asserted below.
        callback.onMove(list, red, blue)
        activity.mDataBind.moveText.performClick()
        val row = converted(activity) { activity.workName }
        // The finished job opens the produced PDF in PdfActivity; Robolectric only records that
        // start, and this reads it.
        assertEquals(PdfActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        PDDocument.load(File(row.path!!)).use { pdf ->
            val colours = pdf.pages.map { page ->
                val image = page.resources.let { it.getXObject(it.xObjectNames.single()) as PDImageXObject }
                // Each page's media box matches the 40 x 30 source image in points.
                assertEquals(40f to 30f, page.mediaBox.width to page.mediaBox.height)
                // PDFBox's createInputStream gives the decoded samples, so the first three bytes
                // are the top-left pixel's R, G and B; masking with 0xff turns signed bytes into
                // 0..255.
                val rgb = image.stream.createInputStream().use { it.readNBytes(3) }.map { it.toInt() and 0xff } // the first pixel
                Color.rgb(rgb[0], rgb[1], rgb[2])
            }
            assertEquals(listOf(Color.GREEN, Color.BLUE, Color.RED), colours)
        }
    }

    @Test
    fun aPdfConvertsToTheXlsxPickedInTheConvertDialog() {
        // Two letter-size pages, each with "Page i" in 20 pt Helvetica at (72, 700).
        val pdf = File(app.cacheDir, "sheet.pdf").apply {
            PDDocument().use { d ->
                for (i in 1..2) PDPage().also { page ->
                    d.addPage(page)
                    PDPageContentStream(d, page).use { it.beginText(); it.setFont(PDType1Font.HELVETICA, 20f); it.newLineAtOffset(72f, 700f); it.showText("Page $i"); it.endText() }
                }
                d.save(this)
            }
        }
        // insert returns the new row id, which is written back into the same FileTable so the
        // action works on a stored row.
        val row = FileTable(path = pdf.path, name = pdf.name, type = PdfFile()).apply { id = runBlocking { FileRepository.insert(this@apply) } }
        // MainActivity is created first, so an activity exists for the convert dialog to show
        // over.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        runBlocking { ConvertPdfAction(listOf(row)).execute(listOf(row), app, null, null) } // the more dialog's "convert" tap
        var dialog: DialogConvertBinding? = null
        idleUntil {
            // Scans the running DialogX dialogs for a BottomDialog whose custom view carries a
            // DialogConvertBinding; the lambda assigns it to the outer variable.
            dialog = BaseDialog.getRunningDialogList().firstNotNullOfOrNull { (it as? BottomDialog)?.customView?.let { v -> DataBindingUtil.getBinding<DialogConvertBinding>(v) } }
            dialog != null
        }
        dialog!!.rvContent.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // "Microsoft Excel (*.xlsx)"
        dialog!!.tvConvert.performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can still
        // pop it.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("pdf2xlsx", intent.getStringExtra("type"))
        // Robolectric records the started intent but does not launch it, so the test builds
        // PDFConvertActivity from that intent itself.
        val screen = Robolectric.buildActivity(PDFConvertActivity::class.java, intent).setup().get()
        until { screen.progressDialog?.dataBinding?.okText?.isOnScreen() == true } // the progress dialog shows its percent and OK
        // The local convert service keeps its files under cacheDir/service; use closes the server
        // as soon as converted has returned the output row.
        val out = ConvertService(File(app.cacheDir, "service")).addTo(LocalServer()).start().use { converted(screen) { screen.workName } }
        XSSFWorkbook(File(out.path!!)).use { book ->
            assertEquals(listOf("Page 1", "Page 2"), (0 until book.numberOfSheets).map { book.getSheetAt(it).getRow(0).getCell(0).stringCellValue })
        }
    }
}
