/*
 * Draws "HELLO WORLD" in black on white into an 800 x 200 bitmap. That bitmap becomes the only
 * content of a PDFBox page of the same size, so the page has pixels and no text operators. The
 * app's engine then opens the saved file, renders page 0 back into a bitmap, and the search's
 * extractor must find "HELLO" exactly once in those pixels.
 */
package app.search

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.core.InstanceHolder
import app.services.StartupRegistry
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A scanned page, drawn by the engine, is OCRed by the extractor the search finds through ServiceLoader. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrSearchTest {
    @After
    fun tearDown() = StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh

    @Test
    fun aScannedPageIsFoundBySearch() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // PDFBox on Android must have its resource loader initialised with a context before
        // documents are built.
        PDFBoxResourceLoader.init(app)
        val scan = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888).also {
            Canvas(it).apply { drawColor(Color.WHITE); drawText("HELLO WORLD", 40f, 120f, Paint().apply { textSize = 72f; color = Color.BLACK }) }
        }
        val file = File(app.cacheDir, "scan.pdf")
        PDDocument().use { d ->
            val page = PDPage(PDRectangle(800f, 200f)).also { d.addPage(it) }
            // LosslessFactory keeps the scan's pixels exact, and the image covers the whole page
            // from 0,0 to 800 x 200.
            PDPageContentStream(d, page).use { it.drawImage(LosslessFactory.createFromImage(d, scan), 0f, 0f, 800f, 200f) }
            d.save(file)
        }
        val document = InstanceHolder.instance.openDocumentFromPath(file.path, null)
        val page = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888)
        // The render area matches the bitmap, so the OCR sees the page at one page unit per pixel.
        InstanceHolder.instance.renderPageToBitmap(document, page, 0, 0, 0, 800, 200)
        // runBlocking makes the test thread wait for findMatches, and both !! checks fail the test
        // if no extractor or no result comes back.
        val matches = runBlocking { PageSearchResult().extractor!!.findMatches(page, 0, "HELLO", 0) }!!
        assertEquals(1, matches.size)
    }
}
