/*
 * Covers importing shared PDFs through FileImportActivity, converting a docx to PDF and a PDF to
 * PNGs or a docx, refusing a non-image, closing the convert screen on an unreadable file, and
 * previewing an image. Inputs are written to the cache directory and shared as FileProvider uris.
 * Output is checked on disk, in the database's path column and through the next started activity.
 * WorkManager runs synchronously and is released by the test driver, and the local convert server
 * runs from setUp to tearDown. converted waits for a screen's unique work, releases it, waits for
 * the screen to close and loads the row whose id is the work name.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.activity.closeActivities
import app.repository.FileRepository
import app.docs.FileStorage
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.FileDatabase
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile
import com.ralvalor.pdfeditorandriod.utils.file.PdfFile
import com.ralvalor.pdfeditorandriod.utils.file.WordFile
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localserver.ConvertService
import localserver.LocalServer
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Import shared files, convert documents to PDF and a PDF to other formats, preview an image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImportConvertTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * JUnit builds a new test instance per method, so each test has its own server, started in
     * setUp and closed in tearDown.
     */
    private val server = ConvertService(File(app.cacheDir, "service")).addTo(LocalServer())

    @Before
    fun setUp() {
        PDFBoxResourceLoader.init(app)
        // The static FileProvider root cache is cleared through reflection so uris resolve against
        // this test's data directory.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() } // roots of an earlier test's data dir
        // Work enqueued by a screen stays pending until the test driver marks its constraints met,
        // then runs inline on the synchronous executor.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        server.start()
    }

    @After
    fun tearDown() {
        closeActivities()
        server.close()
        StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh
    }

    /** A PDF whose page i says "Page i". */
    private fun pdf(name: String, pages: Int) = File(app.cacheDir, name).also { f ->
        PDDocument().use { d ->
            for (i in 1..pages) PDPage().also { page ->
                d.addPage(page)
                // Writes "Page i" in 20 pt Helvetica at (72, 700), so text extraction and
                // conversion find one line per page.
                PDPageContentStream(d, page).use { it.beginText(); it.setFont(PDType1Font.HELVETICA, 20f); it.newLineAtOffset(72f, 700f); it.showText("Page $i"); it.endText() }
            }
            d.save(f)
        }
    }

    /** A content uri for [file], as another app shares it. */
    private fun shared(file: File): Uri = FileProvider.getUriForFile(app, "${app.packageName}.fileProvider", file)

    /**
     * Up to 300 rounds, each with 100 ms of looper time and 100 ms of real sleep for worker
     * threads. It returns without failing on timeout, so callers assert afterwards.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    /**
     * Reads the path column of FileTable straight from the database. generateSequence ends when
     * moveToNext returns false, because takeIf then yields null, and use closes the cursor.
     */
    private fun libraryPaths(): List<String> = FileDatabase.getInstance().query("SELECT path FROM FileTable", null).use { c ->
        generateSequence { c.takeIf { it.moveToNext() } }.map { it.getString(0) }.toList()
    }

    @Test
    fun sharingTwoPdfsImportsBothIntoTheLibrary() {
        // Deleting earlier copies means the later length and path checks can only pass if this
        // import wrote the files.
        val imported = listOf("a.pdf", "b.pdf").map { File(FileStorage.rootDir, it).apply { delete() } } // the root outlives a test
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(shared(pdf("a.pdf", 1)), shared(pdf("b.pdf", 2))))
        // Confirms the manifest routes ACTION_SEND_MULTIPLE of application/pdf to
        // FileImportActivity.
        assertEquals(FileImportActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(FileImportActivity::class.java, intent).setup().get()
        // The adapter's models are filled asynchronously from the shared uris.
        waitFor { activity.adapter?.models?.size == 2 }
        assertEquals(2, activity.adapter?.models?.size)
        activity.mDataBind.moveText.performClick()
        waitFor { activity.isFinishing }
        imported.forEach { assertTrue(it.path, it.length() > 0 && it.path in libraryPaths()) }
        // b.pdf was built with two pages, so the page count shows the second file's content
        // arrived intact.
        PDDocument.load(imported[1]).use { assertEquals(2, it.numberOfPages) }
    }

    /** The library row that [screen]'s work fills, once the screen has opened it and closed. */
    private fun converted(screen: android.app.Activity, workName: () -> String?): FileTable {
        waitFor { workName() != null }
        // the test scheduler runs the work once its constraints (storage, network) are declared met
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(workName()!!).get().forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
        waitFor { screen.isFinishing }
        // The work name doubles as the id of the library row the job filled.
        return runBlocking { FileRepository.getById(workName()!!.toLong()) }!!
    }

    /**
     * Pops the next recorded activity start and returns its class name, or null; each call
     * consumes one entry.
     */
    private fun opened() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun aDocxConvertsToAPdfWithItsText() {
        val docx = File(app.cacheDir, "report.docx").apply {
            // A docx with a single paragraph holding one run of text.
            XWPFDocument().use { d -> d.createParagraph().createRun().setText("Quarterly report"); outputStream().use { d.write(it) } }
        }
        val files = arrayListOf(FileTable(path = docx.path, name = docx.name, type = WordFile()))
        val activity = Robolectric.buildActivity(FileToPdfActivity::class.java, Intent().putParcelableArrayListExtra("files", files)).setup().get()
        val row = converted(activity) { activity.workName }
        assertEquals(PdfActivity::class.java.name, opened())
        PDDocument.load(File(row.path!!)).use { assertTrue(PDFTextStripper().getText(it).contains("Quarterly report")) }
        assertTrue("the source document stays", docx.exists())
    }

    /**
     * Builds a two-page two.pdf and opens PDFConvertActivity with the conversion type as both the
     * title and type extras, then waits for the resulting row.
     */
    private fun convertPdf(type: String): FileTable {
        val files = arrayListOf(FileTable(path = pdf("two.pdf", 2).path, name = "two.pdf", type = PdfFile()))
        val intent = Intent().putParcelableArrayListExtra("files", files).putExtra("title", type).putExtra("type", type)
        val activity = Robolectric.buildActivity(PDFConvertActivity::class.java, intent).setup().get()
        return converted(activity) { activity.workName }
    }

    @Test
    fun aPdfThatCannotBeReadClosesTheConvertScreen() {
        // A file uri for a file that is never created, so reading it fails.
        val gone = FileTable(uri = Uri.fromFile(File(app.cacheDir, "gone.pdf")), name = "gone.pdf", type = PdfFile())
        val intent = Intent().putParcelableArrayListExtra("files", arrayListOf(gone)).putExtra("title", "pdf2docx").putExtra("type", "pdf2docx")
        val activity = Robolectric.buildActivity(PDFConvertActivity::class.java, intent).setup().get()
        waitFor { activity.isFinishing }
        assertTrue("the screen closes instead of keeping its progress dialog open", activity.isFinishing)
    }

    @Test
    fun aTwoPagePdfConvertsToTwoPngs() {
        val row = convertPdf("pdf2png")
        assertEquals(ImagePreViewActivity::class.java.name, opened())
        // The first page's image is the row's path and the second adds "_2" before the extension,
        // for example x.png and x_2.png.
        val pages = listOf(File(row.path!!), File(row.path!!.replace(".png", "_2.png")))
        pages.forEach { assertTrue(it.path, android.graphics.BitmapFactory.decodeFile(it.path).width > 0 && it.path in libraryPaths()) }
    }

    @Test
    fun aPdfConvertsToADocxWithItsText() {
        val row = convertPdf("pdf2docx")
        val text = File(row.path!!).inputStream().use { XWPFDocument(it).paragraphs.joinToString("\n") { p -> p.text } }
        assertTrue(text, text.contains("Page 1") && text.contains("Page 2"))
    }

    @Test
    fun convertingWithNoImageIsRefused() {
        val notImage = shared(File(app.cacheDir, "notes.txt").apply { writeText("no image") })
        // No MIME type is set, so only the content of the stream decides whether it is an image.
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(notImage))
        val activity = Robolectric.buildActivity(FileToPdfActivity::class.java, intent).setup().get()
        waitFor { ShadowToast.getLatestToast() != null }
        // Robolectric keeps the last toast; its view is a TextView holding the message.
        assertEquals(app.getString(R.string.un_image_format), (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text?.toString())
        assertEquals(0, activity.adapter?.models?.size)
        // The row count is taken before the tap so the final assertion shows nothing was added.
        val rows = libraryPaths().size
        activity.mDataBind.moveText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No work name means no job was enqueued.
        assertEquals(null, activity.workName)
        assertEquals(rows, libraryPaths().size)
    }

    @Test
    fun openingAnImageShowsItInThePreview() {
        val png = File(app.cacheDir, "photo.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        // insert returns the id and getById reads back the full stored row, which the preview
        // receives as its extra.
        val row = runBlocking { FileRepository.getById(FileRepository.insert(FileTable(path = png.path, name = png.name, type = ImageFile()))) }
        val activity = Robolectric.buildActivity(ImagePreViewActivity::class.java, Intent().putExtra("files", row)).setup().get()
        waitFor { activity.mDataBind.imageView.drawable != null }
        // For any uniform scale of a 40 x 30 image, width times 3 equals height times 4, for
        // example 80 x 60 gives 240 = 240.
        activity.mDataBind.imageView.drawable.let { assertEquals(it.intrinsicWidth * 3, it.intrinsicHeight * 4) } // the 40 x 30 image, scaled
    }
}
