/*
 * Draws "HELLO WORLD" in black on a white bitmap and checks OcrTextExtractor against it.
 * recognizeText must return the words, and findMatches must find the lowercase query "hello" once.
 * The second test checks that the first match's box covers several letters, not just the first.
 * runBlocking lets each test call the extractor and wait for its results.
 */
package app.ocr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrTextExtractorTest {
    @Test
    fun recognisesAndFindsPrintedWords() = runBlocking {
        val page = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(page)
        canvas.drawColor(Color.WHITE)
        // The baseline is at x 40, y 120, and the text is 72 px tall, so the words sit well inside
        // the 800 x 200 bitmap.
        canvas.drawText("HELLO WORLD", 40f, 120f, Paint().apply { textSize = 72f; color = Color.BLACK })
        val extractor = OcrTextExtractor()
        assertEquals("HELLO WORLD", extractor.recognizeText(page, 0, 0)?.trim())
        val matches = extractor.findMatches(page, 0, "hello", 0)!!
        assertEquals(1, matches.size)
    }

    @Test
    fun aMatchOfSeveralLettersIsHighlightedWhole() = runBlocking {
        val page = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { textSize = 72f; color = Color.BLACK }
        Canvas(page).apply { drawColor(Color.WHITE); drawText("HELLO WORLD", 40f, 120f, paint) }
        val rect = OcrTextExtractor().findMatches(page, 0, "hello", 0)!![0].rect[0] as RectF
        // With 72 px letters, a box around the H alone would be narrower than the measured width
        // of "HEL".
        assertTrue("$rect", rect.width() > paint.measureText("HEL")) // all five letters, not the H alone
    }
}
